/*
 * Sets up a three-flag question: one country name is shown and three image views receive flags,
 * one of which belongs to that name. randomNumber, from 0 to 2, chooses the slot for the correct
 * flag pathFlag[position]; the wrong flags nombreFalse[0] and nombreFalse[1] fill the remaining
 * slots in cyclic order after it. For each slot the constructor records the matching name in
 * flagTexts and marks the correct slot in flagSelected, which callers read through getFlagTexts,
 * isSelected and getSelections to judge the player's pick.
 */
package com.tortezo.image_manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageUnPaysTroisDrapeau {

	/**
	 * Each slot has its own pair: slot 0 uses flag0Animation and flag0FadeAnimation, and likewise
	 * for slots 1 and 2; the text pair animates the country name.
	 */
	private Animation flag0Animation,flag0FadeAnimation,flag1Animation,flag2Animation,flag1FadeAnimation,flag2FadeAnimation,textAnimation,textFadeAnimation;
	/**
	 * flagTexts[i] is the country name of the flag put in drapeau[i]; flagSelected[i] is true only
	 * for the slot holding the correct flag.
	 */
	private String[] flagTexts;
	private boolean[] flagSelected;
	private Context context;

	/**
	 * For randomNumber 0 to 2, drapeau needs at least three views and nombreFalse at least two
	 * entries, and position and both nombreFalse entries must index pathFlag and paysText, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public ImageUnPaysTroisDrapeau(final int randomNumber,final TextView pays,final ImageView[] drapeau, int[] pathFlag, int position, String[] paysText,int[] nombreFalse,Context context) {
		this.context=context;
		flagSelected=new boolean[3];
		flagTexts=new String[3];

		/*--------------------CHARGEMENT DES ANIMATIONS--------------------*/
		flag0Animation=AnimationUtils.loadAnimation(context, R.anim.cr12reverse);
		flag2Animation= AnimationUtils.loadAnimation(context, R.anim.cr3);
		flag2FadeAnimation= AnimationUtils.loadAnimation(context,R.anim.fade_in_x_3);
		flag0FadeAnimation= AnimationUtils.loadAnimation(context,R.anim.fade_in_x_1);
		flag1Animation= AnimationUtils.loadAnimation(context, R.anim.slide);
		flag1FadeAnimation= AnimationUtils.loadAnimation(context,R.anim.fade_in);
		textAnimation= AnimationUtils.loadAnimation(context, R.anim.bounce);
		textFadeAnimation= AnimationUtils.loadAnimation(context,R.anim.zoom_in);
		/*----------------------------------------------------------------*/

		/*--------------------CHARGEMENT UTILISATION IMAGELOADER--------------------*/
		final ImageLoader imageLoader=ImageLoader.getInstance();
		/*--------------------------------------------------------------------------*/

		/*---------------------------AFFICHAGE DES DRAPEAUX A COTE DES TEXTES-------------------------------------*/
		switch (randomNumber) {
		// Correct flag in slot 0; the wrong flags go to slots 1 and 2.
		case 0:

			startAnimationIfEnabled(pays, textAnimation);
			pays.setText(paysText[position]);
			startAnimationIfEnabled(pays, textFadeAnimation);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[position]);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[nombreFalse[0]]);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[nombreFalse[1]]);
			
			Log.e("CUSTOMMMMMMMMMMMM", "############");

			startAnimationIfEnabled(drapeau[0], flag0FadeAnimation);
			// Loads are asynchronous: each callback sets only its own slot's bitmap when decoding
			// ends, so the three images may appear in any order and after their animations start.
			imageLoader.loadImage("drawable://"+pathFlag[position], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[0].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[0], flag0FadeAnimation);
			// The name is recorded at once, whenever the bitmap arrives.
			flagTexts[0]=paysText[position];

			startAnimationIfEnabled(drapeau[0], flag0Animation);
			startAnimationIfEnabled(drapeau[1], flag1Animation);
			imageLoader.loadImage("drawable://"+pathFlag[nombreFalse[0]], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[1].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[1], flag1FadeAnimation);
			flagTexts[1]=paysText[nombreFalse[0]];

			startAnimationIfEnabled(drapeau[2], flag2Animation);
			imageLoader.loadImage("drawable://"+pathFlag[nombreFalse[1]], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[2].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[2], flag2FadeAnimation);
			flagTexts[2]=paysText[nombreFalse[1]];

			flagSelected[0]=true;
			flagSelected[1]=false;
			flagSelected[2]=false;
			break;
		// Correct flag in slot 1; nombreFalse[0] goes to slot 2 and nombreFalse[1] wraps round to
		// slot 0.
		case 1:

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[position]);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[nombreFalse[0]]);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[nombreFalse[1]]);

			startAnimationIfEnabled(pays, textAnimation);
			pays.setText(paysText[position]);
			startAnimationIfEnabled(pays, textFadeAnimation);
			startAnimationIfEnabled(drapeau[1], flag1Animation);
			imageLoader.loadImage("drawable://"+pathFlag[position], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[1].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[1], flag1FadeAnimation);
			flagTexts[1]=paysText[position];

			startAnimationIfEnabled(drapeau[2], flag2Animation);
			imageLoader.loadImage("drawable://"+pathFlag[nombreFalse[0]], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[2].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[2], flag2FadeAnimation);
			flagTexts[2]=paysText[nombreFalse[0]];


			startAnimationIfEnabled(drapeau[0], flag0FadeAnimation);
			imageLoader.loadImage("drawable://"+pathFlag[nombreFalse[1]], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[0].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[0], flag0Animation);
			flagTexts[0]=paysText[nombreFalse[1]];

			flagSelected[0]=false;
			flagSelected[1]=true;
			flagSelected[2]=false;
			break;
		// Correct flag in slot 2; the wrong flags wrap round to slots 0 and 1.
		case 2:

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[position]);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[nombreFalse[0]]);

			System.out.println("PATH DRAWABLE --> "+"drawable://"+pathFlag[nombreFalse[1]]);

			startAnimationIfEnabled(pays, textAnimation);
			pays.setText(paysText[position]);
			startAnimationIfEnabled(pays, textFadeAnimation);
			startAnimationIfEnabled(drapeau[2], flag2Animation);
			imageLoader.loadImage("drawable://"+pathFlag[position], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[2].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[2], flag2FadeAnimation);
			flagTexts[2]=paysText[position];

			startAnimationIfEnabled(drapeau[0], flag0FadeAnimation);
			imageLoader.loadImage("drawable://"+pathFlag[nombreFalse[0]], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[0].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[0], flag0Animation);
			flagTexts[0]=paysText[nombreFalse[0]];
				
			startAnimationIfEnabled(drapeau[1], flag1Animation);
			imageLoader.loadImage("drawable://"+pathFlag[nombreFalse[1]], new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
					drapeau[1].setImageBitmap(loadedImage);
				}
			});
			startAnimationIfEnabled(drapeau[1], flag1FadeAnimation);
			flagTexts[1]=paysText[nombreFalse[1]];

			flagSelected[0]=false;
			flagSelected[1]=false;
			flagSelected[2]=true;
			break;
		// Any other randomNumber sets nothing: flagTexts stays all null and flagSelected all
		// false, so isSelected returns false for every slot.
		default:
			break;
		}
	}

	/**
	 * Builds a LoadPreferences on every call and starts the animation only when its isAnimation()
	 * is true.
	 */
	void startAnimationIfEnabled(View view,Animation animate){
		LoadPreferences loadPreferences=new LoadPreferences(context, "nothing");
		if(loadPreferences.isAnimation()){
			view.startAnimation(animate);
		}
	}

	/**
	 * Returns the internal array itself, so a caller's changes are seen by this object.
	 */
	public String[] getFlagTexts() {
		return flagTexts;
	}

	/**
	 * i must be 0, 1 or 2; other values throw ArrayIndexOutOfBoundsException.
	 */
	public boolean isSelected(int i) {
		return flagSelected[i];
	}
	public boolean[] getSelections() {
		return flagSelected;
	}
}
