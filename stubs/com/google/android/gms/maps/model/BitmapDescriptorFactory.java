// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps is not served here).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	// Keeps a copy, as the real one hands the image over: callers may draw on the bitmap again
	public static BitmapDescriptor fromBitmap(Bitmap image) {
		return new BitmapDescriptor(image.copy(image.getConfig(), false));
	}

}
