/*
 * Builds a score tab. It inflates the layout, finds its table, and hands the activity, the
 * vitesseDeLecture string, the table and the yellow colour to a ScoreLocal, which fills the rows
 * before the view is returned.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.geothegame.R;

public class ScoreUnDrapeauTroisPays extends Fragment {
	private ScoreLocal scoreDisplay;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Not attached here; the fragment manager inserts the returned view into the container.
		View rootView = inflater.inflate(R.layout.scorevitessedelecture,
				container, false);

		// The cast requires score_table in this layout to be a TableLayout; any other view type
		// throws ClassCastException here.
		TableLayout scoreTable = (TableLayout) rootView
				.findViewById(R.id.score_table);

		// getActivity() is non-null inside onCreateView because the fragment is attached by then.
		scoreDisplay = new ScoreLocal(getActivity(),
				getString(R.string.vitesseDeLecture),
				scoreTable, this.getResources()
						.getColor(R.color.yellow));

		// Refills the table on every view creation, including after the view is destroyed and
		// rebuilt.
		scoreDisplay.display();

		return rootView;
	}
}
