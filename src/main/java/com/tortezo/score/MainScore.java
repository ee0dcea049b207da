/*
 * Shows the local score tables in a swipeable ViewPager paired with eight action-bar tabs, and
 * keeps the two in sync both ways: swiping selects the tab at the same position, and selecting a
 * tab moves the pager to that page. Pages come from MyFragmentPagerAdapter, and tab positions map
 * straight to page indexes, so the tab order here has to match the adapter's page order.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.tortezo.geothegame.R;
import com.tortezo.gestion.MyFragmentPagerAdapter;

public class MainScore extends ActionBarActivity  {

	ActionBar actionBar;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_score);

		actionBar = getSupportActionBar();
		// Tabs only appear in the action bar in this navigation mode.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		viewPager = (ViewPager) findViewById(R.id.pager);

		FragmentManager fm = getSupportFragmentManager();

		ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				// Mirrors a swipe onto the tabs; the tab listener then calls setCurrentItem for
				// the page that is already showing.
				actionBar.setSelectedNavigationItem(position);
			}
		};

		viewPager.setOnPageChangeListener(pageChangeListener);

		MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(
				fm);
		// The adapter is attached before any tab is added, because adding the first tab selects it
		// and fires onTabSelected, which moves the pager.
		viewPager.setAdapter(fragmentPagerAdapter);
		actionBar.setDisplayShowTitleEnabled(true);

		ActionBar.TabListener tabListener = new ActionBar.TabListener() {

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

			}

			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				viewPager.setCurrentItem(tab.getPosition());

			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

			}
		};

		// The labels are the same fragment_* strings that the score fragments pass to ScoreLocal
		// as their game type, for instance fragment_five in ScoreLangueOfficielles.
		ActionBar.Tab tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_one))
				.setTabListener(tabListener);
		actionBar.addTab(tab);

		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_two))
				.setTabListener(tabListener);
		actionBar.addTab(tab);

		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_three))
				.setTabListener(tabListener);
		actionBar.addTab(tab);

		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_four))
				.setTabListener(tabListener);
		actionBar.addTab(tab);

		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_five))
				.setTabListener(tabListener);
		actionBar.addTab(tab);

		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_six))
				.setTabListener(tabListener);
		actionBar.addTab(tab);

		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_seven))
				.setTabListener(tabListener);
		actionBar.addTab(tab);
		
		tab = actionBar
				.newTab()
				.setText(getString(R.string.fragment_eight))
				.setTabListener(tabListener);
		actionBar.addTab(tab);
	}

}
