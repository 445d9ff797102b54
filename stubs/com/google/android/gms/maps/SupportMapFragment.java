// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served here): an empty
// view whose map is the stand-in GoogleMap, handed to the callback when the view is made.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private OnMapReadyCallback callback;

	public void getMapAsync(OnMapReadyCallback callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		callback.onMapReady(new GoogleMap());
		return new View(getActivity());
	}

}
