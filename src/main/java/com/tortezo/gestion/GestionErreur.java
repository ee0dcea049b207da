/*
 * Sets the text of three text views from the given labels and colours them after a 100 ms delay,
 * through a Handler tied to the Looper of the thread that builds the object. The first true entry
 * of the boolean array, checked in order 0, 1, 2, picks the view that keeps blue, and the other
 * two turn red.
 */
package com.tortezo.gestion;

import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

/**
 * Gere l'affichage des reponses si l'utilisateur fait une erreur sur la bonne réponse.
 */
public class GestionErreur extends Thread
{
	/**
	 * La couleur de l'erreur.
	 */
	private int couleurErreur = Color.BLUE;
	
	/**
	 * Le handler.
	 */
	private Handler handler = new Handler();
	
	/**
	 * La tache.
	 */
	private Runnable tache;

	
	public GestionErreur(final String[] paysReponse,final TextView[] reponse,final boolean[] update)
	{   
		handler.post(tache);

		tache = new Runnable()
	    {
			public void run()
	    	{
	    		// Only the first true flag counts; if none is true, no view is changed.
	    		if(update[0] == true)
	    		{
	    			for(int i = 0; i<3; i++)
	    			{
	    				if(i == 1)
	    				{
	    					couleurErreur = Color.RED;
	    				}
	    			
	    				reponse[i].setText(paysReponse[i]);
	    				reponse[i].setTextColor(couleurErreur);
	    			}
	    		}
	    		else if(update[1] == true)
	    		{
	    			
	    			// For flag 1, view 1 is painted blue, then view 2 and, through the i = 0 jump,
	    			// view 0 are painted red.
	    			for( int i = 1, u = 1 ; i<3 ; i++)
	    			{
	    				reponse[i].setText(paysReponse[i]);
	
	    				if(u == 2)
	    				{
	    					couleurErreur = Color.RED;
	    					reponse[i].setTextColor(couleurErreur);
	    				}
	    				if(i==2)
						{
	    					i = 0;
	    					reponse[i].setText(paysReponse[i]);
	    					reponse[i].setTextColor(couleurErreur);
	    					break;
						}
	    				reponse[i].setTextColor(couleurErreur);
	    				u++;
	    			}
	    		}
	    		else if(update[2] == true)
	    		{
	    			
	    			for(int i = 2; i>=0 ; i--)
	    			{
	
	    				if(i == 1)
	    				{
	    					couleurErreur = Color.RED;
	    				}
	    			
	    				reponse[i].setText(paysReponse[i]);
	    				reponse[i].setTextColor(couleurErreur);
	    			}
	    		}
	    		// Resets the shared colour so a later run of the task starts from blue again.
	    		couleurErreur = Color.BLUE;
	    	}
	    };
	    handler.postDelayed(tache,100);    
	}
}
