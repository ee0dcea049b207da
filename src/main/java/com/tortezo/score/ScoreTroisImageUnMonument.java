/*
 * Fragment that inflates the image-and-monument score layout and hands its score table, the
 * activity, the level name string and the green colour to a ScoreLocal.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.geothegame.R;

public class ScoreTroisImageUnMonument extends Fragment {

	private ScoreLocal scoreDisplay;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.scoretroisimageunmonument,
				container, false);
		
		TableLayout scoreTable=(TableLayout)rootView.findViewById(R.id.score_table);
		
		scoreDisplay = new ScoreLocal(
				getActivity(),
				getString(R.string.ImageUnMonumentLevel),
				scoreTable,
				this.getResources().getColor(R.color.green));
		
		// Runs inside onCreateView, so the table is filled again each time the fragment's view is
		// recreated.
		scoreDisplay.display();
		
		return rootView;
	}
}
