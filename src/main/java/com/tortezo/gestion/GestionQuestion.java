package com.tortezo.gestion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
* Cette classe extrait les réponses correcte, les réponses à affichées et le 
* nombre de questions. Elle permet ainsi de manipuler leurs valeurs, pour les utiliser par la suite. 
*<p/>
*/
@SuppressLint("UseSparseArrays") public class GestionQuestion 
{
	/**
	 * Le nombre de questions.
	 */
	private int nombreDeQuestions = 0;
	
	/**
	 * Les réponses.
	 */
	private HashMap<Integer,String[]> reponsesParQuestion;
	
	/**
	 * Les réponses correctes. 
	 */
	private String[] reponsesCorrectes;
	
	
	/**
	 * Constructeur, grâce à ces paramètres le fichier de la langue courante sera ouvert dans les assets.
	 * Les réponses seront ainsi lues et extrait grâce aux différents caractère aux début des lignes.
	 * @param pathMotifFichier Le répertoire des fichiers dans les assets.
	 * @param pathRepertoirNomFichier Le nom du fichier, sans l'extension.
	 */
	public GestionQuestion(String pathMotifFichier,String pathRepertoirNomFichier,Context context)
	{
		// Only fr, ar and es have their own folder; every other locale reads the en file. Example:
		// "quiz", "capitales" and a French locale open "quiz/fr/capitales.txt".
		String language;
		if(Locale.getDefault().getLanguage().equals("fr") == true)
		{
			language = "fr";
		}
		else if(Locale.getDefault().getLanguage().equals("ar") == true)
		{
			language = "ar";
		}
		else if(Locale.getDefault().getLanguage().equals("es") == true)
		{
			language = "es";
		}
		else
		{
			language = "en";
		}
		reponsesParQuestion = new HashMap<Integer,String[]>();
		BufferedReader br = null;
		InputStreamReader isReader = null;
		String[] tableauDeReponse = new String[3];
		 
		String sCurrentLine;
		
		ArrayList<String> list = new ArrayList<String>();
		boolean isSave = false;
        
        AssetManager ast = context.getAssets();
        InputStream is = null;
        
		try
		{
			is = ast.open(pathMotifFichier+"/"+language+"/"+pathRepertoirNomFichier+".txt");
			isReader = new InputStreamReader(is);
		}
		catch (IOException e1) 
		{
			e1.printStackTrace();
		}

		try 
		{
			 br = new BufferedReader(isReader);
			 // Each line starting with "+" or " +" is one correct answer and counts as one
			 // question.
			 for(int m = 0;(sCurrentLine = br.readLine()) != null;m++)
			 {
				System.out.println(sCurrentLine);
	                
				list.add(sCurrentLine);
			
				if(list.get(m).startsWith("+") || list.get(m).startsWith(" +"))
					nombreDeQuestions++;
			 }

		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
					is.close();
					isReader.close();
				
					// Sized from that count, so reponsesCorrectes holds one entry per "+" line, in
					// file order.
					reponsesCorrectes = new String[nombreDeQuestions];
					System.out.println("LENGHT : "+reponsesCorrectes.length);
				}
			}
			catch(IOException ex){
			   ex.printStackTrace();
			}
		}

		 
		 int u=0;
		 // A "*" or " *" line opens a triple made of itself and the next two lines. The marker is
		 // cut from the first line only. Triples are keyed 0, 1, 2 and so on in file order. Every
		 // "*" line needs two lines after it, or get(i+k) throws IndexOutOfBoundsException.
		 for(int i = 0,v=0 ; i< list.size(); i++)
		 {
			 if(!list.get(i).startsWith("+") && !list.get(i).startsWith(" +"))
			 {
				 // The two following lines are visited again by this loop, so they must not start
				 // with "*", " *", "+" or " +".
				 if(list.get(i).startsWith("*")||list.get(i).startsWith(" *"))
				 {	
					for(int k = 0;k<3;k++)
					{	
						if(k==0)
							if(list.get(i).startsWith("*"))
								tableauDeReponse[k] = list.get(i+k).substring(1);
							else
								tableauDeReponse[k] = list.get(i+k).substring(2);
						else
							tableauDeReponse[k] = list.get(i+k);
					}	
					isSave = true;
				 }
				 
			 }
			 else
			 {
				 if(list.get(i).startsWith("+"))
					 reponsesCorrectes[v] = list.get(i).substring(1);
				 else
					 reponsesCorrectes[v] = list.get(i).substring(2);
				 v++;
			 }
			 
			 if(isSave)
			 {
				 reponsesParQuestion.put(u, tableauDeReponse);
				 // A new array per triple keeps the stored triples from sharing one array.
				 tableauDeReponse = new String[3];
				 isSave = false;
				 u++;

			 }
			 
		}	
	}
	
	/**
	 * Renvoi les réponses correctes [reponsesCorrectes].
	 */
	public String[] getReponsesCorrectes()
	{
		return reponsesCorrectes;
	}
	
	/**
	 * Renvoi les réponses grâce à un HashMap triés en fonction du nombre de question [reponsesParQuestion]
	 */
	public HashMap<Integer,String[]> getReponsesParQuestion()
	{

		return reponsesParQuestion;
	}
	
	/**
	 * Renvoi le nombreDeQuestions
	 * @return le Nombre De Questions
	 */

	public int getNombreDeQuestions() 
	{
		return nombreDeQuestions;

	}

}
