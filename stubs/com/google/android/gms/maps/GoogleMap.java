// Stand-in for Google Maps' GoogleMap (play-services-maps is not served here, and the real map needs
// Google Play services): it hands out markers and draws nothing, so there is nothing to clear or tap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public final Marker addMarker(MarkerOptions options) {
		return new Marker();
	}

	public final void clear() {
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
	}

}
