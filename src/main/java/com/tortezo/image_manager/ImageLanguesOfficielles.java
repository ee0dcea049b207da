/*
 * Places one flag image, picked by position in pathFlag, into drapeau through the Universal Image
 * Loader singleton, animating it with a slide and then a fade when the stored animation preference
 * is on. The text view is left as it is, and all the work happens in the constructor.
 */
package com.tortezo.image_manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLanguesOfficielles {

	private Animation slideInAnimation,fadeInAnimation;
	private Context context;
	
	public ImageLanguesOfficielles(final TextView langue, final ImageView drapeau, int[] pathFlag, int position, String[] paysText, Context context) {
		this.context=context;
		/*--------------------CHARGEMENT DES ANIMATIONS--------------------*/
		slideInAnimation= AnimationUtils.loadAnimation(context, R.anim.slide);
		fadeInAnimation= AnimationUtils.loadAnimation(context,R.anim.fade_in);
		/*----------------------------------------------------------------*/

		/*--------------------CHARGEMENT UTILISATION IMAGELOADER--------------------*/
		final ImageLoader imageLoader=ImageLoader.getInstance();
		/*--------------------------------------------------------------------------*/
		
		
		/*---------------------------AFFICHAGE DES DRAPEAUX A COTE DES TEXTES-------------------------------------*/
		startAnimationIfEnabled(drapeau, slideInAnimation);
		imageLoader.loadImage("drawable://"+pathFlag[position], new SimpleImageLoadingListener(){

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
				drapeau.setImageBitmap(loadedImage);
			}
		});
		startAnimationIfEnabled(drapeau, fadeInAnimation);
	}
	
	private void startAnimationIfEnabled(View view,Animation animate){
		// Reads the animation preference afresh on each call through LoadPreferences; when it is
		// off the view is left unanimated.
		LoadPreferences loadPreferences=new LoadPreferences(context, "nothing");
		if(loadPreferences.isAnimation()){
			view.startAnimation(animate);
		}
	}
}
