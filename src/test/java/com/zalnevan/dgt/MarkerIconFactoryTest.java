/*
 * Tests MarkerIconFactory's colour pair for each level name, the bitmap it draws and its cache of
 * icons.
 */
package com.zalnevan.dgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MarkerIconFactoryTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void levelsGetTheirColoursAndOthersGrey() {
		// The arrays run in parallel. The unknown "azul" and null both fall back to the same grey
		// pair.
		String[] levels = {"blanco", "amarillo", "verde", "rojo", "negro", "azul", null};
		int[] borders = {0xFFEDEDED, 0xFFF5E100, 0xFF00BB00, 0xFFEE0000, 0xFF222222, 0xFFAAAAAA, 0xFFAAAAAA};
		int[] fills = {0xFFDDDDDD, 0xFFE1D100, 0xFF00AA00, 0xFFCC0000, 0xFF333333, 0xFF888888, 0xFF888888};
		for (int i = 0; i < levels.length; i++) {
			assertEquals(borders[i], MarkerIconFactory.borderColorFor(levels[i]));
			assertEquals(fills[i], MarkerIconFactory.fillColorFor(levels[i]));
		}
		MarkerIconFactory factory = new MarkerIconFactory();
		factory.setContext(RuntimeEnvironment.getApplication());
		// For "rojo", the point at 22,6 is expected to take the fill colour and 22,2 the border
		// colour.
		Bitmap marker = factory.drawMarker(R.drawable.ico_obras, "rojo");
		assertEquals(0xFFCC0000, marker.getPixel(22, 6));
		assertEquals(0xFFEE0000, marker.getPixel(22, 2));
	}

	@Test
	public void iconsAreCachedPerCodeAndLevel() {
		MarkerIconFactory factory = new MarkerIconFactory();
		factory.setContext(RuntimeEnvironment.getApplication());
		// The level is read from the province field here.
		String works = "{'iconCode':'ico-obras','province':'rojo'}";

		// The same code and level give the same descriptor. A different code, or no level, gives
		// another one.
		assertSame(factory.getMarkerIcon(IncidentTest.incident(works)),
			factory.getMarkerIcon(IncidentTest.incident(works)));
		assertNotSame(factory.getMarkerIcon(IncidentTest.incident(works)),
			factory.getMarkerIcon(IncidentTest.incident("{'iconCode':'ico-cono','province':'rojo'}")));
		assertNotSame(factory.getMarkerIcon(IncidentTest.incident(works)),
			factory.getMarkerIcon(IncidentTest.incident("{'iconCode':'ico-obras'}")));
	}

}
