/*
 * Fragment that shows the incident-type legend by inflating legends_types_layout without attaching
 * it, leaving placement in the container to the fragment manager.
 */
package com.zalnevan.dgt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LegendsTypesFragment extends Fragment {
    
    public LegendsTypesFragment() {}

    @Override
    public View onCreateView(
    		LayoutInflater inflater, 
    		ViewGroup container, 
    		Bundle savedInstanceState) {
    	
    	return inflater.inflate(
    			R.layout.legends_types_layout, container, false);  	
    }
    
}
