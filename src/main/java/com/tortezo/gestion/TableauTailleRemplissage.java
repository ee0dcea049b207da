/*
 * Loads a localized text asset into an array holding one entry per line, read back through
 * getLines and getLineCount. The constructor picks a language folder, opens
 * path/language/titleContinent.txt from the assets, reads it once to learn the line count and a
 * second time to fill the array.
 */
package com.tortezo.gestion;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TableauTailleRemplissage extends ContextWrapper{

	private String lines[];
	private int lineCount;
	private String language;

	public TableauTailleRemplissage(String path,String titleContinent, Context baseContext) {

		super(baseContext);
		// Only "fr", "ar" and "es" are kept; any other language, such as "de", becomes "en", so
		// path "x" with titleContinent "Asie" opens "x/en/Asie.txt".
		if(Locale.getDefault().getLanguage().equals("fr")){
			this.language="fr";
		}
		else if(Locale.getDefault().getLanguage().equals("ar")){
			this.language="ar";
		}
		else if(Locale.getDefault().getLanguage().equals("es")){
			this.language="es";
		}
		else{
			this.language="en";
		}


		InputStream is;
		InputStreamReader isReader;
		BufferedReader buffR;

		try {
			AssetManager ast = getAssets();
			is = ast.open(path+"/"+ this.language +"/"+ titleContinent +".txt");
			isReader = new InputStreamReader(is);
			buffR = new BufferedReader(isReader);

			// First pass only counts the lines
			List<String> list = new ArrayList<String>();
			String line;
			while ((line = buffR.readLine()) != null) {
				list.add(line);
			}
			lines = new String[list.size()];
			lineCount = list.size();

			buffR.close();
			isReader.close();
			is.close();

			is = ast.open(path+"/"+ this.language +"/"+ titleContinent +".txt");
			buffR = new BufferedReader(new InputStreamReader(is));


			// Reads exactly as many lines as the first pass found, from a freshly opened stream.
			for(int i=0; i<lines.length; i++){
				lines[i] = buffR.readLine();
			}

			buffR.close();
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String[] getLines() {
		return lines;
	}

	public int getLineCount() {
		return lineCount;
	}

}
