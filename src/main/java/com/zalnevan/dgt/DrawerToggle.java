/*
 * Keeps the action bar in step with the navigation drawer. When the drawer opens, the title
 * becomes the activity's drawerTitle. When it closes, the title goes back to title and the bar is
 * shown. Both paths then invalidate the options menu so it is prepared again for the new state.
 */
package com.zalnevan.dgt;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.View;

class DrawerToggle extends  ActionBarDrawerToggle {

	final MainActivity mainActivity;
	
	/**
	 * Passes the drawer resources to the support ActionBarDrawerToggle and keeps mainActivity to
	 * reach its action bar and titles.
	 */
	DrawerToggle(
		final MainActivity mainActivity, 
		Activity activity, 
		DrawerLayout drawerLayout,
		int drawerImageRes, 
		int openDrawerContentDescRes, 
		int closeDrawerContentDescRes) {
		
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.mainActivity = mainActivity;
		
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		
		// Set the title on the action bar
		ActionBar actionBar = mainActivity.getSupportActionBar();
		
        actionBar.setTitle(mainActivity.drawerTitle);
        
        ActivityCompat.invalidateOptionsMenu(mainActivity.activity);
        
	}

	@Override
	public void onDrawerClosed(View view) {
		
		// Set the title on the action bar
		ActionBar actionBar = mainActivity.getSupportActionBar();
		
        actionBar.setTitle(mainActivity.title);
        
        // The bar is shown again on close; opening does not hide it here.
        actionBar.show();
        
        ActivityCompat.invalidateOptionsMenu(mainActivity.activity);
        
	}

}
