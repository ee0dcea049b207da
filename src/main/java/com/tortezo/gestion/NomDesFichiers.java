package com.tortezo.gestion;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
* Cette classe lit le nom des fichiers (des images) dans un fichiers textes et les envoient sous forme de tableau d'identifiants.
*<p/>
 */

public class NomDesFichiers extends ContextWrapper 
{
	/**
	 * Les identifiants.
	 */
	private int[] identifiants;
	
	/**
	 * Constructeur, grâce à ces paramètres le fichier sera ouvert dans les assets.
	 * Chaque ligne lue est le nom d'une ressource drawable.
	 * @param pathRepertoireNomFichier Le nom du fichier, sans l'extension
	 * @param pathAssetDossier Le répertoire du fichier dans les assets
	 * @param nombreDeLigne est le nombre de ligne
	 */
	public NomDesFichiers(String pathRepertoireNomFichier,String pathAssetDossier,int nombreDeLigne,Context context)
	{
		super(context);
		try 
		{
			 // Les types InputStream et AssetManager servent à importer le répertoire assets.
	        AssetManager ast = this.getAssets();
	        // Exactly nombreDeLigne lines are read, one drawable name each, so the file needs at
	        // least that many lines. getIdentifier returns 0 for a name with no matching drawable.
	        InputStream is = ast.open(pathAssetDossier+"/"+pathRepertoireNomFichier+".txt");
	        InputStreamReader isReader = new InputStreamReader(is);
	        BufferedReader buffR = new BufferedReader(isReader);
	        // Allocated only after the file opened, so if the asset cannot be opened,
	        // getIdentifiants() returns null.
	        identifiants = new int[nombreDeLigne];
	        for(int i = 0; i<nombreDeLigne; i++)
	        	this.identifiants[i] = getResources().getIdentifier(buffR.readLine(), "drawable", getPackageName());
			buffR.close();
			is.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	} 
    /**
     * Renvoi les identifiants du fichier texte.
     * @return Les identifiants
     */
    public int[] getIdentifiants()
    {
    	return identifiants;
    }
}
