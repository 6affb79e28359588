/*
 * Builds the app's main screen as a tab host with four tabs: Home, Reminder, Simran Length and
 * More. Each tab runs its own activity through an intent. After all the tabs are added, every tab
 * indicator gets the same normal background. displayTabContent can later switch to a tab by index
 * and give that tab the icon drawable as its background. When a TAB extra is present, it is read
 * into tabIndex.
 */
package com.soldevik.isimran;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;

public class iSimran extends TabActivity{
	TabHost tabhost = null;
	
	int tabIndex=-1;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_layout);
		Bundle extras = getIntent().getExtras();
		if(extras !=null){
			tabIndex = extras.getInt("TAB");
		}
		
		tabhost = getTabHost();
		Resources res = getResources();
		Intent home_intent = new Intent(this, iSimranHome.class);
		TabSpec tabspec = tabhost.newTabSpec("Home")
							.setIndicator("Home", res.getDrawable(R.drawable.my_tab_button))
							.setContent(home_intent);

		tabhost.addTab(tabspec);
		
		Intent reminder_intent = new Intent(this, iSimranReminder.class);
		tabspec = tabhost.newTabSpec("Reminder")
							.setIndicator("Reminder", res.getDrawable(R.drawable.reminder_tab))
							.setContent(reminder_intent);
		tabhost.addTab(tabspec);
		
		Intent length_intent = new Intent(this, iSimranDuration.class);
		tabspec = tabhost.newTabSpec("Simran Length")
							.setIndicator("Simran Length", res.getDrawable(R.drawable.length_tab))
							.setContent(length_intent);
		tabhost.addTab(tabspec);
		
		Intent more_intent = new Intent(this, iSimranMore.class);
		tabspec = tabhost.newTabSpec("More")
							.setIndicator("More", res.getDrawable(R.drawable.feed_tab))
							.setContent(more_intent);
		tabhost.addTab(tabspec);		
		
		// Runs after all four addTab calls, so the widget's child count covers every tab
		// indicator.
		setTabBackgrounds();
	}
	
	private void setTabBackgrounds(){
		TabWidget tw = tabhost.getTabWidget();
		tabhost.getCurrentTabView();
		
		for(int i=0;i<tw.getChildCount();i++)
			tw.getChildAt(i).setBackgroundResource(R.drawable.button_back_normal);
	}
	
		/**
		 * Does nothing until onCreate has set tabhost. Positions follow the order in which the
		 * tabs were added, with Home at 0 and More at 3.
		 */
		public void displayTabContent(int pos){
		try{
			
		if(tabhost!=null)
		{
			tabhost.setCurrentTab(pos);
			tabhost.getCurrentTabView().setBackgroundResource(R.drawable.icon);
			
		}
	}catch (Exception e) {
	}

	}	
		
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}	
}
