/*
 * Shows one quiz entry: the text at position in paysText goes into the text view, and the flag
 * drawable at the same position in pathFlag is loaded into the image view through the Universal
 * Image Loader singleton. Every animation start passes through startAnimationIfEnabled, so nothing
 * moves unless the stored animation preference is on. All the work happens in the constructor; the
 * object keeps only the context and the loaded animations.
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

public class ImageLangueOfficielles {

	private Animation slideInAnimation,fadeInAnimation,zoomInAnimation, bounceAnimation;
	private Context context;

	public ImageLangueOfficielles(final TextView pays,final ImageView drapeau, int[] pathFlag, int position, String[] paysText, Context context) {
		this.context=context;
		/*--------------------CHARGEMENT DES ANIMATIONS--------------------*/
		slideInAnimation= AnimationUtils.loadAnimation(context, R.anim.slide);
		fadeInAnimation= AnimationUtils.loadAnimation(context,R.anim.fade_in);
		zoomInAnimation= AnimationUtils.loadAnimation(context,R.anim.zoom_in);
		bounceAnimation= AnimationUtils.loadAnimation(context,R.anim.bounce);
		/*----------------------------------------------------------------*/

		/*--------------------CHARGEMENT UTILISATION IMAGELOADER--------------------*/
		final ImageLoader imageLoader=ImageLoader.getInstance();
		/*--------------------------------------------------------------------------*/

		/*---------------------------AFFICHAGE DES DRAPEAUX A COTE DES TEXTES-------------------------------------*/
		startAnimationIfEnabled(pays, bounceAnimation);
		pays.setText(paysText[position]);
		startAnimationIfEnabled(pays, zoomInAnimation);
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
		// A new LoadPreferences is built on each call, so the preference is read afresh before
		// every animation.
		LoadPreferences loadPreferences=new LoadPreferences(context, "nothing");
		if(loadPreferences.isAnimation()){
			view.startAnimation(animate);
		}
	}

}
