/*
 * Fragment that inflates the one-country-three-flags score layout and hands its score table, the
 * activity, the level name string and the blue colour to a ScoreLocal.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.geothegame.R;

public class ScoreUnPaysTroisDrapeaux extends Fragment {

	private ScoreLocal scoreDisplay;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.scoreunpaystroisdrapeaux,
				container, false);
		
		TableLayout scoreTable=(TableLayout)rootView.findViewById(R.id.score_table);
		
		scoreDisplay = new ScoreLocal(
				getActivity(),
				getString(R.string.OnePaysThreeFlags),
				scoreTable,
				this.getResources().getColor(R.color.blue));
		
		// Runs only after the table lookup, because ScoreLocal receives the table from this
		// freshly inflated view.
		scoreDisplay.display();
		
		return rootView;
	}

}
