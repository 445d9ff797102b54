// Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not served here): holds a marker
// image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	// Transient, so that Gson, which reads Incident and its MarkerOptions, skips it
	final transient Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
