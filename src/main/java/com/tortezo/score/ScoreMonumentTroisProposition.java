/*
 * Fragment whose table ScoreLocal fills from the stored scores of the fragment_six game type,
 * using R.color.mauve for the header row.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.geothegame.R;

public class ScoreMonumentTroisProposition extends Fragment {

	private ScoreLocal scoreLocal;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_monument_trois_proposition, container, false);
		
		TableLayout tableLayout = (TableLayout)view.findViewById(R.id.table_layout);
		
		
		// fragment_six is one of the three types that ScoreLocal shows in four columns, without
		// the pseudo column.
		scoreLocal = new ScoreLocal(getActivity(), getString(R.string.fragment_six), tableLayout, getResources().getColor(R.color.mauve));
		scoreLocal.display();
		
		return view;
		


}

}
