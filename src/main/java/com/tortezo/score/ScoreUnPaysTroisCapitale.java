/*
 * Score tab that inflates its layout, finds table_layout and lets a ScoreLocal fill it with the
 * blue-green colour before the view is returned.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.geothegame.R;

public class ScoreUnPaysTroisCapitale extends Fragment {
	
	/**
	 * Replaced by a new ScoreLocal each time the view is created.
	 */
	private ScoreLocal scoreLocal;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_score_primates, container, false);
		
		// The cast requires table_layout in this layout to be a TableLayout.
		TableLayout tableLayout = (TableLayout)view.findViewById(R.id.table_layout);
		
		
		// fragment_two is both tab title and score file name. It is not a four-column type, so
		// five columns are built.
		scoreLocal = new ScoreLocal(getActivity(), getString(R.string.fragment_two), tableLayout, getResources().getColor(R.color.bleu_vert));
		scoreLocal.display();
		
		return view;
		

		
	}

}
