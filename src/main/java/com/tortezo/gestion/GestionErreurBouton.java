/*
 * Sets the text of three buttons and their background colours after a 100 ms delay, through a
 * Handler tied to the constructing thread's Looper. The first true entry of the boolean array,
 * checked in order 0, 1, 2, picks the button that gets the bouton_erreur colour. The other two
 * buttons get the bouton_bonne_reponse colour.
 */
package com.tortezo.gestion;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import com.tortezo.geothegame.R;

/**
 * Gère la couleur et l'affichage des boutons lorsque l'utilisateur se trompe dans une question.
 */
public class GestionErreurBouton 
{
	/**
	 * Le handler.
	 */
	private Handler handler;
	
	/**
	 * La tache.
	 */
	private Runnable tache;
	
	/**
	 * La couleur des boutons.
	 */
	private int couleur;
	
	
	
	
	public GestionErreurBouton(final Button[] bouton,final boolean[] update,final String[] reponse,final Context context)
	{
		// couleur is shared with the task and must hold the bouton_erreur colour when the task
		// starts, because each branch paints the flagged button first.
		couleur = context.getResources().getColor(R.drawable.bouton_erreur);
		handler = new Handler();
		
		handler.post(tache);

		tache = new Runnable()
	    	{
				public void run()
	    		{
					if(update[0] == true)
	    			{
	    				for(int i = 0; i<3; i++)
	    				{
	    					if(i == 1)
	    					{
	    						couleur = context.getResources().getColor(R.drawable.bouton_bonne_reponse);
	    					}
	    			
	    					bouton[i].setText(reponse[i]);
	    					bouton[i].setBackgroundColor(couleur);
	    				}
	    			}
	    			else if(update[1] == true)
	    			{
	    			
	    				// u counts passes, so for flag 1 button 1 gets the starting colour, then
	    				// button 2 and, through the i = 0 jump, button 0 get the other colour
	    				// before the break.
	    				for( int i = 1, u = 1 ; i<3 ; i++)
	    				{
	    					bouton[i].setText(reponse[i]);
	
	    					if(u == 2)
	    					{
	    						couleur = context.getResources().getColor(R.drawable.bouton_bonne_reponse);
	    						bouton[i].setBackgroundColor(couleur);
	    					}
	    					if(i==2)
							{
	    						i = 0;
	    						bouton[i].setText(reponse[i]);
	    						bouton[i].setBackgroundColor(couleur);
	    						break;
							}
	    					bouton[i].setBackgroundColor(couleur);
	    					u++;
	    				}
	    			}
	    			else if(update[2] == true)
	    			{
	    			
	    				for(int i = 2; i>=0 ; i--)
	    				{
	
	    					if(i == 1)
	    					{
	    						couleur = context.getResources().getColor(R.drawable.bouton_bonne_reponse);
	    					}
	    			
	    					bouton[i].setText(reponse[i]);
	    					bouton[i].setBackgroundColor(couleur);
	    				}
	    			}
	    			// Puts back the starting colour so a later run paints the flagged button the
	    			// same way.
	    			couleur = context.getResources().getColor(R.drawable.bouton_erreur);
	    		}
			};
			handler.postDelayed(tache,100);  
	}
	
}
