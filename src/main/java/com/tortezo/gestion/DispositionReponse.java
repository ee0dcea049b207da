package com.tortezo.gestion;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;

import java.util.HashMap;

/**
 * Cette classe gère les animations des réponses lors du lancement d'une nouvelle question.<br/>
 * Elle indique par la même occasion quel est le bon bouton.
 */
public class DispositionReponse 
{
	/**
	 * Les réponses affichés dans l'ordre de l'affichage.
	 */
	private String[] reponsesAffichees;
	
	/**
	 * Le générateur de nombre aléatoire.
	 */
	private GestionNombreAleatoire generateur ;
	
	/**
	 * Les réponses à la question.
	 */
	private String[] reponses;
	
	/**
	 * L'animation de la question terminée 
	 */
	private Animation animFinQuestion;
	
	/**
	 * L'animation du premier bouton terminé
	 */
	private Animation animFinBouton0;
	
	/**
	 * L'animation du deuxième bouton terminé
	 */
	private Animation animFinBouton1;
	
	/**
	 * L'animation du troisième bouton terminé
	 */
	private Animation animFinBouton2;
	
	/**
	 * L'animation du premier bouton commencé.
	 */
	private Animation animDebutBouton0;
	
	/**
	 * L'animation du deuxième bouton commencé.
	 */
	private Animation animDebutBouton1;
	
	/**
	 * L'animation du troisième bouton commencé.
	 */
	private Animation animDebutBouton2;
	
	/**
	 * L'animation de la question commencé.
	 */
	private Animation animDebutQuestion;
	
	/**
	 * Pour chaque bouton, true si la bonne réponse
	 * y est affichée.
	 */
	private boolean[] estReponseCorrecte;
	
	/**
	 * Le contexte.
	 */
	private Context context;
	
	/**
	 * Index de la question choisie.
	 */
	private int indexBonneReponse;
	
	
	/**
	 * Builds one round: draws a question, shows its text and puts its three answers on the buttons
	 * so that reponses[0] lands on the button chosen by getOrdreReponse(). bouton needs at least
	 * three entries. lesReponses must hold a triple under the drawn question index, with the
	 * correct answer first.
	 */
	public DispositionReponse(Button[] bouton,TextView question,HashMap<Integer,String[]> lesReponses,String[] lesQuestions, String[] isTrueOrFalse,Context context)
	{
		this.context = context;
		estReponseCorrecte = new boolean[3];
		reponsesAffichees = new String[3];
		animFinBouton0 = AnimationUtils.loadAnimation(context, R.anim.flipbouton2);
		animDebutBouton2 = AnimationUtils.loadAnimation(context, R.anim.antirotate);
		animFinBouton2 = AnimationUtils.loadAnimation(context, R.anim.flipbouton0);
		animDebutBouton0 = AnimationUtils.loadAnimation(context, R.anim.goupdown);
		animDebutBouton1 = AnimationUtils.loadAnimation(context, R.anim.hide);
		animFinBouton1 = AnimationUtils.loadAnimation(context, R.anim.flipbouton3);
		
		animDebutQuestion = AnimationUtils.loadAnimation(context, R.anim.blindvertical);
		animFinQuestion = AnimationUtils.loadAnimation(context, R.anim.stretchvertical);
		generateur = new GestionNombreAleatoire(lesQuestions.length,isTrueOrFalse);
		
		Integer key = generateur.getIndexQuestion();
		indexBonneReponse = generateur.getIndexQuestion();
		// HashMap.get gives null when the drawn index has no entry, and the switch below then
		// fails on reponses[0].
		reponses = lesReponses.get(key);
		
		// Exit animation, text change, then entry animation on the same view; each start is
		// skipped when animations are turned off in the preferences.
		startAnimationSiActive(question, animFinQuestion);
		question.setText(lesQuestions[generateur.getIndexQuestion()]);
		startAnimationSiActive(question, animDebutQuestion);
			
		// All three buttons get the same background before any answer is placed, so no button
		// stands out.
		for(int i =0 ; i<3;i++)
			bouton[i].setBackgroundResource(R.drawable.iceanim);
		
		Log.d("RandomNumber",""+generateur.getOrdreReponse());
		
		Log.d("NombreAléatoire",""+generateur.getIndexQuestion());
		
		// getOrdreReponse() is always 0, 1 or 2, and the correct answer goes to that button.
		// Example: with 2, bouton[2] shows reponses[0], bouton[1] shows reponses[1] and bouton[0]
		// shows reponses[2].
		switch(generateur.getOrdreReponse())
		{
		//premier bouton
		case 0:
			reponsesAffichees[0] = reponses[0];
			reponsesAffichees[1] = reponses[1];
			reponsesAffichees[2] = reponses[2];
			
			//---------------- Afficher les Réponses
			startAnimationSiActive(bouton[0], animDebutBouton0);
			bouton[0].setText(reponses[0]);
			startAnimationSiActive(bouton[0], animFinBouton0);
			
			
			startAnimationSiActive(bouton[1], animDebutBouton1);
			bouton[1].setText(reponses[1]);
			startAnimationSiActive(bouton[1], animFinBouton1);
			
			startAnimationSiActive(bouton[2], animDebutBouton2);
			bouton[2].setText(reponses[2]);
			startAnimationSiActive(bouton[2], animFinBouton2);
			//------------------------------------------
			
			estReponseCorrecte[0] = true;
			estReponseCorrecte[1] = false;
			estReponseCorrecte[2] = false;
			
		break;
		//deuxième bouton
		case 1:
			// reponsesAffichees is indexed by button, so it must mirror the setText calls: here
			// buttons 0 and 1 swap reponses[1] and reponses[0].
			reponsesAffichees[1] = reponses[0];
			reponsesAffichees[2] = reponses[2];
			reponsesAffichees[0] = reponses[1];
			
			//---------- Afficher les réponses
			startAnimationSiActive(bouton[1], animDebutBouton1);
			bouton[1].setText(reponses[0]);
			startAnimationSiActive(bouton[1], animFinBouton1);
			
			
			startAnimationSiActive(bouton[0], animDebutBouton0);
			bouton[0].setText(reponses[1]);
			startAnimationSiActive(bouton[0], animFinBouton0);
			
			
			startAnimationSiActive(bouton[2], animDebutBouton2);
			bouton[2].setText(reponses[2]);
			startAnimationSiActive(bouton[2], animFinBouton2);
			//----------------------------------------
			
			estReponseCorrecte[0] = false;
			estReponseCorrecte[1] = true;
			estReponseCorrecte[2] = false;
			
			break;
		//troisième bouton
		case 2:
			reponsesAffichees[2] = reponses[0];
			reponsesAffichees[1] = reponses[1];
			reponsesAffichees[0] = reponses[2];
			
			//------------- Afficher les réponses
			startAnimationSiActive(bouton[2], animDebutBouton2);
			bouton[2].setText(reponses[0]);
			startAnimationSiActive(bouton[2], animFinBouton2);
			
			startAnimationSiActive(bouton[1], animDebutBouton1);
			bouton[1].setText(reponses[1]);
			startAnimationSiActive(bouton[1], animFinBouton1);
			
			
			startAnimationSiActive(bouton[0], animDebutBouton0);
			bouton[0].setText(reponses[2]);
			startAnimationSiActive(bouton[0], animFinBouton0);
			//---------------------------------------
			
			estReponseCorrecte[0] = false;
			estReponseCorrecte[1] = false;
			estReponseCorrecte[2] = true;
			break;
		}
	}

	
	/**
	 * Permet de savoir, pour chaque bouton, s'il affiche la réponse correcte.
	 * @return Pour chaque bouton, true s'il affiche la réponse correcte.
	 */

	public boolean[] getEstReponseCorrecte() {
		// The array itself is returned, with exactly one true entry, at the index given by
		// getOrdreReponse().
		return estReponseCorrecte;
	}


	/**
	 * Renvoi l'index de la question choisie.
	 * @return l'index de la question choisie.
	 */
	
	public int getIndexBonneReponse() {
		// This is the question index from the generator, not a button index.
		return indexBonneReponse;
	}

	/**
	 * 
	 * Permet de savoir si la réponse passé en paramètre est la réponse correcte.
	 * @param indexReponse L'index de la réponse.
	 * @return Si la réponse passé en paramètre est la réponse correcte.
	 */
	public boolean isReponseCorrecte(int indexReponse) {
		// indexReponse must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
		return estReponseCorrecte[indexReponse];
	}

	/**
	 * Renvoi les réponses dans l'ordre d'affichage (Celui des boutons).
	 * @return Les réponses dans l'ordre d'affichage.
	 */
	
	public String[] getReponsesAffichees()
	{
		return reponsesAffichees;
	}
	
	/**
	 * Lance l'animation si elle est activé.
	 * @param view La vue de l'animation
	 * @param anim L'animation
	 */
	private void startAnimationSiActive(View view,Animation anim)
	{
		// The preference is read again on every call, so a change applies to the next animation
		// started.
		LoadPreferences loader = new LoadPreferences(context, "nothing");
		if(loader.isAnimation())
		{
			view.startAnimation(anim);
		}
	}
}
