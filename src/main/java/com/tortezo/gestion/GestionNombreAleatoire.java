package com.tortezo.gestion;

import java.util.Random;

/**
 * Cette classe gère la création de nombre aléatoire.
 */

public class GestionNombreAleatoire 
{
	private int indexQuestion;
	
	/**
	 * Générateur de nombre aléatoire
	 */
	private Random random ;
	

	/**
	 * Ordre dans la quelle seront disposées les réponses
	 */
	private int ordreReponse;
	
	
	/**
	 * Tableau d'index de réponse
	 */
	private int[] nombresChoisis;
	
	/**
	 * Constructeur
	 * @param nombreDeLigne Le nombre de question à tirer parmi
	 * @param isTrueOrFalse Marque par "-" les questions pouvant être tirées
	 */
	
	public GestionNombreAleatoire(int nombreDeLigne,String[] isTrueOrFalse)
	{
		// nombreDeLigne must be positive: with zero or less, nextInt throws and the retry in the
		// catch throws the same exception out of the constructor. isTrueOrFalse needs at least
		// nombreDeLigne entries.
		random = new Random();
		ordreReponse = random.nextInt(3);
		try
		{
			indexQuestion = random.nextInt(nombreDeLigne);
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
			indexQuestion = random.nextInt(nombreDeLigne);
		}
		boolean suivant = false;
		// Scans down from the draw to the first row marked "-". If any row was skipped, a second
		// scan goes up from just above that row and takes the first "-" found there. Example:
		// marks at 2 and 7, draw 5: the down scan stops at 2, then the up scan moves it to 7. With
		// no mark at all, the index stays at the draw.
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
	 * <strong>Choisir deux nombres aléatoires.</strong>
	 * Choisi un deux nombres aléatoires, les nombres précédents sont passés en paramètre afin d'éviter la
	 * redondance.
	 * @param nombreAleatoirePrecedent Les nombres précédents.
	 * @param nombreDeLigne Le te tirage au sort est fonction du nombre de ligne.
	 */
	
	public void choisirNombresDifferents(int[] nombreAleatoirePrecedent,int nombreDeLigne) 
	{
		// Loops until both picks differ from each other, from indexQuestion and from both previous
		// numbers. At least two rows must lie outside those values, or it never ends.
		// nombreAleatoirePrecedent needs at least two entries. A new ordreReponse is also drawn.
		Random r = new Random();
		nombresChoisis = new int[2];
		ordreReponse = r.nextInt(3);
		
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
		while(nombresChoisis[0] == nombreAleatoirePrecedent[0] || nombresChoisis[0] == nombreAleatoirePrecedent[1] || 
			nombresChoisis[1] == nombreAleatoirePrecedent[0] ||
                nombresChoisis[1] == nombreAleatoirePrecedent[1] || nombresChoisis[0] == nombresChoisis[1] || 
                nombresChoisis[0] == indexQuestion || nombresChoisis[1] == indexQuestion);
	}
	
	/**
	 * <strong>Choisir deux nombres aléatoires</strong>.
	 * Choisi le tirage au sort, les deux index doivent être différents entre eux et de la question.
	 * @param nombreDeLigne Le te tirage au sort est fonction du nombre de ligne.
	 */
	
	public void choisirDeuxNombres(int nombreDeLigne)
	{
		// Needs nombreDeLigne of at least 3 (two rows besides the question), otherwise the loop
		// never ends.
		Random r = new Random();
		nombresChoisis = new int[2];
		ordreReponse = r.nextInt(3);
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
		}while(nombresChoisis[0] == nombresChoisis[1] || nombresChoisis[0] == indexQuestion || nombresChoisis[1] == indexQuestion);
	}
	
	/**
	 * Renvoie l'index de la question choisi
	 * @return L'index de la question.
	 */
	public int getIndexQuestion() {
		return indexQuestion;
	}


	/**
	 * Renvoie l'ordre des réponses ( Cette ordre permet de savoir quelle sera la bonne réponse, premier, deuxième ou troisième) 
	 * @return L'ordre des réponses.
	 */
	public int getOrdreReponse() {
		return ordreReponse;
	}

	/**
	 * Renvoie les index des réponses choisis par le tirage au sort.
	 * @return Les index des réponses choisis par le tirage au sort.
	 */
	public int[] getNombresChoisis() {
		// null until one of the choisir methods has run.
		return nombresChoisis;
	}
}
