/*
 * Builds a score table inside a TableLayout from an app-private text file named after the game
 * type. display first calls loadFile, which reads every line, sizes parallel column arrays to one
 * entry per record (line count divided by 4 or 5) and fills them by each line's "+1" to "+5"
 * prefix. display then adds a header row and one TableRow per record: five columns for most game
 * types, four for fragment_six, fragment_seven and fragment_eight. A second-column value starting
 * with "o" paints its row in R.color.vert_anglais, other rows are white, and text sizes follow the
 * device's screen-size bucket.
 */
package com.tortezo.score;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tortezo.geothegame.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreLocal  {
	
	
	
	/**
	 * Scratch references reassigned for each new cell; only the last cell created stays
	 * referenced.
	 */
	private TextView headerCell, cellView;	
	private TableLayout table;
	/**
	 * One TableRow per record, allocated by loadFile with the same length as the column arrays; it
	 * stays null if the file was missing.
	 */
	private TableRow[] rows; 
	private TableRow headerRow;

	private String gameType;
	/**
	 * headerColor comes from the constructor; rowColor is recomputed for each data row before it
	 * is applied.
	 */
	private int headerColor, rowColor;
	private Context context;
	
	/**
	 * Parallel arrays indexed by record number: entry i of each array belongs to table row i.
	 */
	private String[] firstColumn, secondColumn, thirdColumn, fourthColumn,
            fifthColumn, headers;
	
	private boolean fiveColumns = false;
	private boolean highlight = false;
	

	private Typeface typeface;
	
	
	
	/**
	 * Stores the target table and header color; nothing is read or drawn until display is called.
	 */
	public ScoreLocal(Context context, String gameType, TableLayout table, int headerColor) {
		
		this.context = context;
		this.table = table;
		this.gameType = gameType;
		this.headerColor = headerColor;
		
		// An Arabic default locale gets the ArabicNaskh.ttf font for headers and cells; every
		// other language gets CaviarDreams_BoldItalic.ttf.
		if(Locale.getDefault().getLanguage().equals("ar")){
			
			typeface=Typeface.createFromAsset(context.getAssets(), "ArabicNaskh.ttf");
			
		}else{
			typeface=Typeface.createFromAsset(context.getAssets(), "CaviarDreams_BoldItalic.ttf");
		}
		

		
	}
    
    
   
    
    public void display(){
    	
    	loadFile();
    	
    	// Tables for fragment_six, fragment_seven and fragment_eight leave out the pseudo column;
    	// any other game type, for example fragment_five, gets five columns.
    	if(!gameType.equals(context.getString(R.string.fragment_six))
    			&&!gameType.equals(context.getString(R.string.fragment_seven))
    			&&!gameType.equals(context.getString(R.string.fragment_eight))){
    		
    		fiveColumns = true;
    		
            // When the score file does not exist, loadFile leaves rows and the columns null, so
            // the header is added and the NullPointerException from rows.length is caught here,
            // leaving a header-only table. A null second-column entry also throws at that row,
            // while the rows already added stay in the table.
            try{
                
                buildFiveColumnHeader();
                fillFiveColumnRows();
                
            }catch(NullPointerException i){
                
                i.printStackTrace();
                
            }
    		
    	}else{
    		
    		fiveColumns = false;
    		
    		try{
                
                buildFourColumnHeader();
                fillFourColumnRows();
                
            }catch(NullPointerException i){
                
                i.printStackTrace();
                
            }
    		
    	}
    	
    	
    	
    	
    	
    	
    }
    
    
    /**
     * Reads the score file named after the game type; each line is prefixed
     * with "+1" to "+5" to give its column.
     */
    private void loadFile(){
    	
    	 // The readers are declared outside the try so the finally block can close them.
    	 BufferedReader bufferedReader = null;
    	 
         InputStream input = null;
         
         InputStreamReader inputStreamReader = null;
         
         // Holds every line of the file in order, including lines with none of the five prefixes;
         // all of them count toward the record total.
         List<String> arrayList = new ArrayList<String>();
    	
         try {
                    
                    // openFileInput opens a file in the app's private internal storage, and it
                    // throws FileNotFoundException, caught at the end, when no file has that name.
                    if((input = context.openFileInput(gameType)) != null){
                         
                          try {
                                
                    inputStreamReader = new InputStreamReader(input);
                                bufferedReader = new BufferedReader(inputStreamReader);
                    
                                  

                                   String line;
                                    try {
                                          while((line = bufferedReader.readLine()) != null){                      
                                                
                                                arrayList.add(line);
                                                
                                          }
                                      } catch (IOException e1) {
                                    e1.printStackTrace();
                                } 
                                  
                          } finally {                      
                                
                                try {
                                      // The arrays are only allocated once the whole file has been
                                      // read, because their length comes from the total line
                                      // count; if the reader was never created they stay null.
                                      if(bufferedReader != null){
                                            
                                            bufferedReader.close();
                                            input.close();
                                            inputStreamReader.close();
                                           
                                           if(gameType.equals(context.getString(R.string.fragment_six))
                                        		   ||gameType.equals(context.getString(R.string.fragment_seven))
                                        		   ||gameType.equals(context.getString(R.string.fragment_eight))){
                                        	   
                                        	   // Four lines per record here: 12 lines give 3 rows,
                                        	   // and 13 lines still give 3 because the division
                                        	   // truncates.
                                        	   thirdColumn = new String[arrayList.size()/4];
                                               
                                               firstColumn = new String[arrayList.size()/4];
                                               
                                               fourthColumn = new String[arrayList.size()/4];
                                               
                                               secondColumn = new String[arrayList.size()/4];
                                               
                                               fifthColumn = new String[arrayList.size()/4];
                                               
                                               rows = new TableRow[arrayList.size()/4];
                                        	   
                                           }else{
                                        	   
                                        	   // Five lines per record: 10 lines give 2 rows.
                                        	   thirdColumn = new String[arrayList.size()/5];
                                               
                                               firstColumn = new String[arrayList.size()/5];
                                               
                                               secondColumn = new String[arrayList.size()/5];
                                               
                                               fourthColumn = new String[arrayList.size()/5];
                                               
                                               fifthColumn = new String[arrayList.size()/5];
                                               
                                               rows = new TableRow[arrayList.size()/5];
                                              
                                           }
                                             
                                              }
                                    } catch (IOException e) {
                                         
                                          e.printStackTrace();
                                    }
                                
                          } 
                    } 
                    
                
                          // One write index per prefix (j for +1, k for +2, m for +3, n for +4, u
                          // for +5), so the third "+1" line lands in row 2 however the prefixes
                          // are interleaved in the file.
                          int j=0, k=0, m=0, n=0;
                          int u=0;
                          
                          for( int i=0; i<arrayList.size(); i++ ) 
                          {

                                // substring(2) drops the two-character prefix, so "+3120" stores
                                // "120"; lines matching no prefix fall through every branch and
                                // store nothing.
                                if( arrayList.get(i).startsWith("+1" ))
                                {          
                                	
                                	
                                	System.out.println(arrayList.get(i).substring(2) );
                                	firstColumn[j] =  arrayList.get(i).substring(2);
                                      
                                      j++;
                                	
                                      
                                }
                                else if( arrayList.get(i).startsWith("+2" )) 
                                {
                                      highlight = true;
                                      secondColumn[k] =  arrayList.get(i).substring(2);
                                      
                                      k++;
                                      
                                }
                                else if( arrayList.get(i).startsWith("+3" ))
                                {
                                      thirdColumn[m] =  arrayList.get(i).substring(2);
                                      
                                      m++;
                                      
                                }
                                else if( arrayList.get(i).startsWith("+4" ))
                                {                      
                                      
                                      fourthColumn[n] =  arrayList.get(i).substring(2);
                                      
                                      n++;
                                      
                                }
                                else if( arrayList.get(i).startsWith("+5" ))
                                {                      
                                      
                                	
                                	fifthColumn[u] =  arrayList.get(i).substring(2);
                                      
                                	u++;
                                      
                                }
                                
                                highlight = false;
                                
                               
                          }
                        
                    
             } catch (FileNotFoundException e) {
                   
                     // Reached when no scores were ever saved under this game type; the arrays
                     // stay null and the catch in display handles it.
                     Log.d("FCHIER INEXISTANT", "TRUE");
                    e.printStackTrace();
             }
    	
    }
    
    
    
    
    @SuppressWarnings("deprecation")
	private void fillFiveColumnRows(){
        

        // rows.length equals the column arrays' length, so every index i below is in range for
        // them.
        for(int i=0; i<rows.length; i++){
            
            
        	rows[i] = new TableRow(context);
           
        	cellView = new TextView(context);
           
        	cellView.setText(firstColumn[i]);
            
        	rows[i].addView(cellView);
            
        	styleCell(cellView);
            
        	cellView = new TextView(context);
            
            // The "o" marker sets the row color and is stripped from the shown text: "oPlayer"
            // displays as "Player" on an R.color.vert_anglais row, while "Player" shows on a white
            // row.
            if(secondColumn[i].startsWith("o")){
                
                rowColor = context.getResources().getColor(R.color.vert_anglais);
                cellView.setText(secondColumn[i].substring(1));
                
            }else{
                
                rowColor = Color.WHITE;
                cellView.setText(secondColumn[i]);
               
            }
          
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            
            cellView = new TextView(context);
          
            cellView.setText(thirdColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            cellView = new TextView(context);
            
            cellView.setText(fourthColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            
            cellView = new TextView(context);
            
            cellView.setText(fifthColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
           
            // Colored after all five cells are added, using the rowColor chosen from this row's
            // second column.
            rows[i].setBackgroundColor(rowColor);
            
            // Rows are appended below the header row that display added first, in file order.
            table.addView(rows[i]);
            
            
        }
        
    }
    
    
	private void styleCell(TextView cellView) {
		
		
		// Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size bucket: normal
		// screens get 18sp text, small ones 12sp, and large, extra-large or undefined ones 20sp,
		// all with 15px padding.
		if( (context.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
					Configuration.SCREENLAYOUT_SIZE_NORMAL) {

		    cellView.setTypeface(typeface);   
		    cellView.setTextSize(18);
		    cellView.setTextColor(Color.BLACK);
			cellView.setPadding(15, 15, 15, 15);
		    
			
		} else if( (context.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
					Configuration.SCREENLAYOUT_SIZE_SMALL) {

		    
		    cellView.setTypeface(typeface);   
		    cellView.setTextSize(12);
		    cellView.setTextColor(Color.BLACK);
			cellView.setPadding(15, 15, 15, 15);
			
		} else{
			
			cellView.setTypeface(typeface);   
		    cellView.setTextSize(20);
		    cellView.setTextColor(Color.BLACK);
			cellView.setPadding(15, 15, 15, 15);
			
		    
		}
		
		
	}


    
    
    private void setHeaderSize(TextView headerCell) {
		
		// Same size buckets as styleCell: header text is 27sp on normal screens, 14sp on small
		// ones and 30sp otherwise.
		if( (context.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
					Configuration.SCREENLAYOUT_SIZE_NORMAL) {

			headerCell.setTextSize(27);

		} else if( (context.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
					Configuration.SCREENLAYOUT_SIZE_SMALL) {
		    
			headerCell.setTextSize(14);

		} else {

			headerCell.setTextSize(30);
			
		}
		
			
	}


	
	
	@SuppressWarnings("deprecation")
	private void fillFourColumnRows(){
        

        // Same loop shape as fillFiveColumnRows, but the cells come from the first, third, fourth
        // and fifth columns in that order.
        for(int i=0; i<rows.length; i++){
            
            
            rows[i] = new TableRow(context);
            
            cellView = new TextView(context);

            cellView.setText(firstColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            
            cellView = new TextView(context);

            cellView.setText(thirdColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            
            cellView = new TextView(context);
              
            cellView.setText(fourthColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            
            cellView = new TextView(context);
        
            
            cellView.setText(fifthColumn[i]);
            
            rows[i].addView(cellView);
            
            styleCell(cellView);
            
         
            // secondColumn is not shown in this layout, yet its "o" marker still chooses
            // R.color.vert_anglais over white for the row.
            if(secondColumn[i].startsWith("o")){
                
                rowColor = context.getResources().getColor(R.color.vert_anglais);
                
            }else{
                
                rowColor = Color.WHITE;
                
            }
            
            rows[i].setBackgroundColor(rowColor);
            
            table.addView(rows[i]);
            
            
        }
        
    }
    
    
    
    @SuppressWarnings("deprecation")
	private void buildFiveColumnHeader(){
        
		headerRow = new TableRow(context);
        
        // The labels follow the cell order of fillFiveColumnRows: rang_du_joueur, pseudo, or,
        // argent, bronze.
        headers = new String[5];

        headers[0] = context.getString(R.string.rang_du_joueur);
        
        headers[1] = context.getString(R.string.pseudo);
        
        headers[2] = context.getString(R.string.or);
        
        headers[3] = context.getString(R.string.argent);
        
        headers[4] = context.getString(R.string.bronze);
    
        
        // One TextView per label, each padded 15px with black text in the font chosen by locale.
        for(int i=0; i<5; i++){
        
        	headerCell = new TextView(context);
           
        	headerCell.setPadding(15, 15, 15, 15);
           
        	headerCell.setText(headers[i]);
            
        	rowColor = context.getResources().getColor(R.color.turquoise_color);
            
        	headerRow.addView(headerCell);
            
            headerCell.setTypeface(typeface);
            setHeaderSize(headerCell);
            headerCell.setTextColor(Color.BLACK);
            // The header background is the color passed to the constructor, so each fragment's
            // table gets its own header color.
            headerRow.setBackgroundColor(headerColor);
            
        }
        
        table.addView(headerRow);
        
    }
    
    
    
    @SuppressWarnings("deprecation")
	private void buildFourColumnHeader(){
        
		headerRow = new TableRow(context);
        
		// Four labels, matching fillFourColumnRows, which has no pseudo column.
		headers = new String[4];

        headers[0] = context.getString(R.string.rang_du_joueur);
        
        headers[1] = context.getString(R.string.or);
        
        headers[2] = context.getString(R.string.argent);
        
        headers[3] = context.getString(R.string.bronze);
        
        rowColor = context.getResources().getColor(R.color.turquoise_color);
        
        for(int i=0; i<4; i++){
        
        	headerCell = new TextView(context);
           
        	headerCell.setPadding(15, 15, 15, 15);
           
        	headerCell.setText(headers[i]);
            
        	headerRow.addView(headerCell);
            

        	headerCell.setTypeface(typeface);
            headerCell.setTextSize(30);
            // setHeaderSize runs after the fixed 30 and sets the final size for the screen bucket.
            setHeaderSize(headerCell);
            headerCell.setTextColor(Color.BLACK);
            headerRow.setBackgroundColor(headerColor);
           
            
        }
        
        // Added before any data row, so it stays the table's first row.
        table.addView(headerRow);
        
        
	}
    
    
}
