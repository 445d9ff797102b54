/*
 * Fragment that shows the level legend; its view is legends_levels_layout, inflated with
 * attachToRoot false so the fragment manager adds it to the container.
 */
package com.zalnevan.dgt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LegendsLevelsFragment extends Fragment {
    
    /**
     * The public no-argument constructor lets the framework re-create the fragment.
     */
    public LegendsLevelsFragment() {}

    @Override
    public View onCreateView(
	    LayoutInflater inflater, 
		ViewGroup container, 
		Bundle savedInstanceState) {
    	
    	return inflater.inflate(
			R.layout.legends_levels_layout, container, false);  	
    }
    
}
