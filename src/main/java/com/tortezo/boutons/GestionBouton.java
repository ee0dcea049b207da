/*
 * Puts a new question on three answer buttons and remembers which one is right. The constructor
 * resets each button's background, writes the correct text at the index given by randomNumber and
 * the two wrong texts at the other two, and plays an exit and an enter slide around each text
 * change. The labels and correctFlags arrays keep the same order as the buttons. The activity
 * later reads these arrays through isAnswerCorrect, getLabels and getCorrectFlags.
 */
package com.tortezo.boutons;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;

public class GestionBouton 
{
	private Context context;
	/**
	 * Holds one entry per button: true only at the index of the correct answer. It stays all false
	 * if randomNumber is not 0, 1 or 2.
	 */
	private boolean[] correctFlags;
	/**
	 * Holds the text shown on each button, in button order. It stays all null if no case of the
	 * switch matches.
	 */
	private String[] labels;
	private Animation firstButtonExitAnimation,thirdButtonEnterAnimation,thirdButtonExitAnimation,firstButtonEnterAnimation,secondButtonEnterAnimation,secondButtonExitAnimation;
	
	/**
	 * Expects bouton to hold at least three buttons and nombreFalse at least two indexes into
	 * paysText. For example, randomNumber 1, position 7 and nombreFalse {3,9} give button 0 =
	 * paysText[9], button 1 = paysText[7], button 2 = paysText[3], and flags {false,true,false}.
	 */
	public GestionBouton(int randomNumber,Button[] bouton,int position,String[] paysText,int [] nombreFalse,Context context)
	{
		this.context=context;
		correctFlags = new boolean[3];
		labels = new String[3];
		firstButtonExitAnimation 	= AnimationUtils.loadAnimation(context, R.anim.slide_out_left_side2);
		thirdButtonEnterAnimation 	= AnimationUtils.loadAnimation(context, R.anim.slide_in_top_side2);
		thirdButtonExitAnimation 	= AnimationUtils.loadAnimation(context, R.anim.slide_out_left_side);
		firstButtonEnterAnimation 	= AnimationUtils.loadAnimation(context, R.anim.slide_in_left_side);
		secondButtonEnterAnimation 	= AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_side2);
		secondButtonExitAnimation 	= AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom_side);
		for(int count=0;count<3;count++)
		{
			bouton[count].setBackgroundResource(R.drawable.boutonstyle);
		}
		
		    // randomNumber is the index of the button that gets the right answer
		    switch (randomNumber) 
		    {
		    case 0:
		    	labels[0]=paysText[position];
				labels[1]=paysText[nombreFalse[0]];
				labels[2]=paysText[nombreFalse[1]];
		    	// Both slides are started in the same call, one right after the other, so only the
		    	// second is left running on the view.
		    	playAnimation(bouton[0],firstButtonExitAnimation);
		    	bouton[0].setText(paysText[position]);
		    	playAnimation(bouton[0],firstButtonEnterAnimation);
		    	playAnimation(bouton[1],secondButtonExitAnimation);
		    	bouton[1].setText(paysText[nombreFalse[0]]);
		    	playAnimation(bouton[1],secondButtonEnterAnimation);
		    	playAnimation(bouton[2],thirdButtonExitAnimation);
		    	bouton[2].setText(paysText[nombreFalse[1]]);
		    	playAnimation(bouton[2],thirdButtonEnterAnimation);
		    	correctFlags[0]=true;
		    	correctFlags[1]=false;
		    	correctFlags[2]=false;
		        break;
		    case 1:
		    	labels[1]=paysText[position];
				labels[2]=paysText[nombreFalse[0]];
				labels[0]=paysText[nombreFalse[1]];
				playAnimation(bouton[1],secondButtonExitAnimation);
		    	bouton[1].setText(paysText[position]);
		    	playAnimation(bouton[1],secondButtonEnterAnimation);
		    	playAnimation(bouton[2],thirdButtonExitAnimation);
		    	bouton[2].setText(paysText[nombreFalse[0]]);
		    	playAnimation(bouton[2],thirdButtonEnterAnimation);
		    	playAnimation(bouton[0],firstButtonExitAnimation);
		    	bouton[0].setText(paysText[nombreFalse[1]]);
		    	playAnimation(bouton[0],firstButtonEnterAnimation);
		    	correctFlags[0]=false;
		    	correctFlags[1]=true;
		    	correctFlags[2]=false;
		        break;
		    case 2:
		    	labels[2]=paysText[position];
				labels[1]=paysText[nombreFalse[0]];
				labels[0]=paysText[nombreFalse[1]];
				playAnimation(bouton[2],thirdButtonExitAnimation);
		    	bouton[2].setText(paysText[position]);
		    	playAnimation(bouton[2],thirdButtonEnterAnimation);
		    	playAnimation(bouton[1],secondButtonExitAnimation);
		    	bouton[1].setText(paysText[nombreFalse[0]]);
		    	playAnimation(bouton[1],secondButtonEnterAnimation);
		    	playAnimation(bouton[0],firstButtonExitAnimation);
		    	bouton[0].setText(paysText[nombreFalse[1]]);
		    	playAnimation(bouton[0],firstButtonEnterAnimation);
		    	correctFlags[0]=false;
		    	correctFlags[1]=false;
		    	correctFlags[2]=true;
		        break;
		    }
		    
	}
	
	/**
	 * Reads the animation preference on every call, so a change to that setting applies to the
	 * next question without rebuilding this object.
	 */
	void playAnimation(View view,Animation animate)
	{
		LoadPreferences loadPreferences = new LoadPreferences(context, "nothing");
		
		if(loadPreferences.isAnimation())
		{
			view.startAnimation(animate);
		}
	}
	/**
	 * Any index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isAnswerCorrect(int buttonIndex)
	{
		return correctFlags[buttonIndex];
	}
	/**
	 * Returns the array this object holds, not a copy, so a caller that writes into it changes
	 * this object's state.
	 */
	public String [] getLabels()
	{
		return labels;
	}
	public boolean [] getCorrectFlags()
	{
		return correctFlags;
	}
	
    

}
