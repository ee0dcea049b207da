package com.tortezo.gestion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortezo.score.ScoreLangueOfficielles;
import com.tortezo.score.ScoreMontagneEtVolcan;
import com.tortezo.score.ScoreMonumentTroisProposition;
import com.tortezo.score.ScorePrimate;
import com.tortezo.score.ScoreRongeur;
import com.tortezo.score.ScoreTroisImageUnMonument;
import com.tortezo.score.ScoreUnPaysTroisDrapeaux;
import com.tortezo.score.ScoreVitesseDeLecture;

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
	
	/**
	 * Position gives the score page in display order, 0 to 7. A new fragment is built on each
	 * call; FragmentPagerAdapter calls this only when it has no fragment stored for that position.
	 */
	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment;
		switch (position)
		{
		   	case 0:
		   		ScoreVitesseDeLecture vitesse = new ScoreVitesseDeLecture();
		   		fragment = vitesse;
		   		break;
		   		
		    case 1:
		        ScorePrimate unDrapeauTroisCapitale = new ScorePrimate();
		        fragment = unDrapeauTroisCapitale;
		        break;    
		    case 2:
		        ScoreRongeur uneCapitaleTroisDrapeau = new ScoreRongeur();
		        fragment = uneCapitaleTroisDrapeau;
		        break;
		        
		    case 3:
		        ScoreUnPaysTroisDrapeaux unPaysTroisDrapeaux = new ScoreUnPaysTroisDrapeaux();
		        fragment = unPaysTroisDrapeaux;
		        break;  
		          
		    case 4:
		    	ScoreLangueOfficielles langue = new ScoreLangueOfficielles();
		    	fragment = langue;
		        break;
		    	
		    case 5:
		    	ScoreMonumentTroisProposition monument3propo = new ScoreMonumentTroisProposition();
		    	fragment = monument3propo;
		    	break;
		    	
		    case 6:
		    	ScoreTroisImageUnMonument monument3Image = new ScoreTroisImageUnMonument();
		    	fragment = monument3Image;
		    	break;
		    	
		    case 7:
		    	ScoreMontagneEtVolcan montagne = new ScoreMontagneEtVolcan();
		    	fragment = montagne;
		    	break;
		    
		    // Not reached through the pager while getCount() returns 8, since the pager asks only
		    // for positions below the count.
		    default :
		    	fragment = null;
		}
		return fragment;
	}

	/**
	 * Must equal the number of cases in getItem: adding a page means adding a case and raising
	 * nombrePages.
	 */
	@Override
	public int getCount()
	{
		return nombrePages;
	}
}
