package com.tortezo.gestion;

import android.util.Log;

import java.util.Random;

/**
 * Cette classe gère la création de nombre aléatoire.
 */

public class GestionNombreAleatoireLangue
{
	/**
	 * Générateur de nombre aléatoire
	 */
	private Random random ;
	
	/**
	 * Tableau d'index de réponse
	 */
	
	private int[] nombresChoisis;
	
	/**
	 * Ordre dans la quelle seront disposées les réponses
	 */
	
	private int ordreReponse;
	
	
	private int indexQuestion;
	
	/**
	 * Same question draw as GestionNombreAleatoire, with the same "-" marks and preconditions.
	 * ordreReponse is not drawn here and stays 0 until choisirNombresLangue runs.
	 */
	public GestionNombreAleatoireLangue(int nombreDeLigne,String[] isTrueOrFalse)
	{
		random = new Random();
		
		try
		{
			indexQuestion = random.nextInt(nombreDeLigne);
		}
		catch(IllegalArgumentException e)
		{
			System.out.println("nombreAleatoire = "+indexQuestion);
			e.printStackTrace();
			indexQuestion = random.nextInt(nombreDeLigne);
		}
		boolean suivant = false;
		for(int i = indexQuestion;i >= 0;i--)
        {
				if(isTrueOrFalse[i].equals("-") == true)
                {
                        indexQuestion = i;
                        break;
                }
                else
                        suivant = true;
        }
        if(suivant == true)
        {
        	for(int k =indexQuestion+1 ; k<nombreDeLigne ;k++)
            {
               	if(isTrueOrFalse[k].equals("-") == true)
                {
               		indexQuestion = k;
               		break;
                }
                
            }
        }
	}
	
	/**
	 * Choisi les réponses par rapport au nombre de ligne
	 * @param nombreDeLigne le nombre de lignes = nombre de questions
	 * @param langue le tableau des réponses
	 */
	
	public void choisirNombresLangue(int nombreDeLigne,String[] langue) 
	{
		// Besides distinct indices, the strings langue[indexQuestion] and the two picks must all
		// differ by equals, so no text is shown twice. If fewer than two rows hold values
		// different from the question's and from each other, the loop never ends. langue needs at
		// least nombreDeLigne entries.
		Random r = new Random();
		nombresChoisis = new int[2];
		
		ordreReponse = r.nextInt(3);
		Log.d("NombreDeLigne",""+nombreDeLigne);
		do
		{	
			try
			{
				nombresChoisis[0] = r.nextInt(nombreDeLigne);
				nombresChoisis[1] = r.nextInt(nombreDeLigne);
				
			}
			catch(IllegalArgumentException e)
			{
				e.printStackTrace();
				nombresChoisis[0] = r.nextInt(nombreDeLigne);
				nombresChoisis[1] = r.nextInt(nombreDeLigne);
			}
		}
		while(nombresChoisis[0] == nombresChoisis[1] || nombresChoisis[0] == indexQuestion 
				|| nombresChoisis[1] == indexQuestion || langue[indexQuestion].equals(langue[nombresChoisis[0]])
				|| langue[indexQuestion].equals(langue[nombresChoisis[1]]) || langue[nombresChoisis[1]].equals(langue[nombresChoisis[0]]));
	}
	
	/**
	 * Permet de revoir l'index pour la quesiton
	 * @return index de la question
	 */
	
	public int getIndexQuestion() {
		return indexQuestion;
	}


	/**
	 * Permet d'obtenir la vue sur laquelle la bonne réponse sera
	 * @return L'ordre des réponses.
	 */
	public int getOrdreReponse() {
		return ordreReponse;
	}

	/**
	 * Renvoie les Tableau d'index de réponse
	 * @return Les Tableau d'index de réponse
	 */
	public int[] getNombresChoisis() {
		return nombresChoisis;
	}
}
