/*
 * Shows a long toast built from toast_template, holding the message in a font picked by device
 * language and placed a given distance below the top. showMessage builds and shows a separate
 * Toast on each call, not this object.
 */
package com.tortezo.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortezo.geothegame.R;

import java.util.Locale;

/** Shows a custom toast at the top of the screen. **/
@SuppressLint("ViewConstructor")
public class ToastMaker extends Toast
{
	private Activity activity;

	private Typeface typeface;

	public ToastMaker(Context context, Activity activity)
	{
		super(context);
		this.activity = activity;
	}

	public void showMessage(String message, int position)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_template, null);

		TextView text = (TextView) layout.findViewById(R.id.toast_text);
		text.setText(message);
		
		// Arabic locales get their own font; every other language uses BorisBlackBloxxDirty.
		if (Locale.getDefault().getLanguage().equals("ar"))
		{
			// The typeface is loaded from assets on every call and stored in the field, which is
			// overwritten each time.
			typeface = Typeface.createFromAsset(activity.getAssets(),
					"ArabicRiyadh.ttf");
		}
		else
		{
			typeface = Typeface.createFromAsset(activity.getAssets(),
					"BorisBlackBloxxDirty.ttf");
		}
		
		text.setTypeface(typeface);
		
		Toast toast = new Toast(activity.getApplicationContext());
		// position is the vertical offset in pixels below the top edge; 0 puts the toast flush
		// against the top.
		toast.setGravity(Gravity.TOP, 0, position);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
