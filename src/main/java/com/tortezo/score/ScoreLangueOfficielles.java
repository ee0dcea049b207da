/*
 * Fragment whose view is a table that ScoreLocal fills from the locally stored scores of the
 * fragment_five game type, with R.color.jaune as the header row color.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.geothegame.R;

public class ScoreLangueOfficielles extends Fragment {

	
	private ScoreLocal scoreLocal;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_score_langue, container, false);
		
		TableLayout tableLayout = (TableLayout)view.findViewById(R.id.table_layout);
		
		
		// fragment_five is not fragment_six, seven or eight, so ScoreLocal builds the five-column
		// table that includes the pseudo column.
		scoreLocal = new ScoreLocal(getActivity(), getString(R.string.fragment_five), tableLayout, getResources().getColor(R.color.jaune));
		scoreLocal.display();
		
		return view;
		


}

}
