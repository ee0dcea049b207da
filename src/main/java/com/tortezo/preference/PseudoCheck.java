/*
 * Validates a nickname typed in an EditText: empty text, or text starting with a space, is
 * rejected with a toast, and anything else is saved under the "Pseudo" key through
 * SavePreferences. Every branch clears the field afterwards, and the four String parameters are
 * the caller's toast and hint texts.
 */
package com.tortezo.preference;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

public class PseudoCheck {

	private Context context;
	private SavePreferences savePreferences;

	
	public PseudoCheck(Context context) {
		
		this.context = context;
		savePreferences = new SavePreferences(context);
		
	}
	
	public void checkPseudo(EditText pseudo, String messageRedefinition, String hintPseudo, String spacePseudo, String votrePseudo){
		
		if(pseudo.getText().toString().equals("")){
			Toast.makeText(context, messageRedefinition, Toast.LENGTH_SHORT).show();
			pseudo.setText("");
			pseudo.setHint(hintPseudo);
		}else if(pseudo.getText().toString().startsWith(" ")){
			
			Toast.makeText(context, spacePseudo, Toast.LENGTH_SHORT).show();
			pseudo.setText("");
			pseudo.setHint(hintPseudo);

			
		}else{
		
			savePreferences.saveString("Pseudo", pseudo.getText().toString());
			// Showing the accepted nickname as the hint keeps it visible once the text is cleared
			// two lines below.
			pseudo.setHint(pseudo.getText().toString());
			Toast.makeText(context, votrePseudo+" "+pseudo.getText().toString(), Toast.LENGTH_SHORT).show();
			pseudo.setText("");
		}
	
	}
	
	
	
	
}
