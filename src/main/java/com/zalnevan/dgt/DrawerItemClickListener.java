/*
 * Forwards the position of a tapped drawer list item to MainActivity.selectItem; the item id and
 * view are ignored.
 */
package com.zalnevan.dgt;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity mainActivity;
	
	DrawerItemClickListener(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mainActivity.selectItem(position);
	}
	
}
