/*
 * Supplies the eight score pages of a ViewPager, building one score fragment for each position
 * from 0 to 7.
 */
package com.tortezo.gestion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortezo.score.ScoreLangueOfficielles;
import com.tortezo.score.ScoreMontagneEtVolcan;
import com.tortezo.score.ScoreMonumentTroisProposition;
import com.tortezo.score.ScoreUnPaysTroisCapitale;
import com.tortezo.score.ScoreUneCapitaleTroisDrapeaux;
import com.tortezo.score.ScoreTroisImageUnMonument;
import com.tortezo.score.ScoreUnPaysTroisDrapeaux;
import com.tortezo.score.ScoreUnDrapeauTroisPays;

/**
 * Le PagerAdapter des pages de scores.
 *<p/>
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter 
{
	/**
	 * Nombre de pages
	 */
	final int nombrePages = 8;

	public MyFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment;
		// FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
		// so each case builds a new instance; the case order sets the page order.
		switch (position)
		{
		   	case 0:
		   		fragment = new ScoreUnDrapeauTroisPays();
		   		break;
		   		
		    case 1:
		        fragment = new ScoreUnPaysTroisCapitale();
		        break;    
		    case 2:
		        fragment = new ScoreUneCapitaleTroisDrapeaux();
		        break;
		        
		    case 3:
		        fragment = new ScoreUnPaysTroisDrapeaux();
		        break;  
		          
		    case 4:
		    	fragment = new ScoreLangueOfficielles();
		        break;
		    	
		    case 5:
		    	fragment = new ScoreMonumentTroisProposition();
		    	break;
		    	
		    case 6:
		    	fragment = new ScoreTroisImageUnMonument();
		    	break;
		    	
		    case 7:
		    	fragment = new ScoreMontagneEtVolcan();
		    	break;
		    
		    // Positions outside 0 to 7 give null; getCount keeps the pager from asking for them.
		    default :
		    	fragment = null;
		}
		return fragment;
	}

	@Override
	public int getCount()
	{
		// Must match the number of cases above, so adding a page needs both a new case and a
		// larger count.
		return nombrePages;
	}
}
