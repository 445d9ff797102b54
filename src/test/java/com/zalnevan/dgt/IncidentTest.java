/*
 * Checks the text that Incident.describe builds from Gson-read fields. Gson accepts the
 * single-quoted JSON used here.
 */
package com.zalnevan.dgt;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class IncidentTest {

	/**
	 * MarkerIconFactoryTest also uses this to build incidents.
	 */
	static Incident incident(String json) {
		return new Gson().fromJson(json, Incident.class);
	}

	/**
	 * The trailing comma lets each case append its own fields.
	 */
	private static final String ROAD =
		"'roadName':'A-1','km_inicio':'1','km_fin':'2','direction':'NORTE',";

	@Test
	public void describeChoosesPrefixCauseLocationAndDate() {
		// The literal string 'null' for locationName and locationRef counts as absent. With
		// category Obras, only the cause leads the text.
		assertEquals("obras en la carretera A-1 desde el km 1 al 2 en sentido norte. Pulsa para +info",
			incident("{" + ROAD + "'category':'Obras','cause':'obras',"
				+ "'locationName':'null','locationRef':'null'}").describe());

		// Retención puts the category first and the extended cause after "por". A date is added
		// because both fecha and timeText are present.
		assertEquals("Retención por alcance en la carretera A-1 a la altura de Madrid (M)"
				+ " desde el km 1 al 2 en sentido norte. Pulsa para +info. Fecha 01/03 a las 10:00",
			incident("{" + ROAD + "'category':'Retención','cause':'choque','causa_extendida':'alcance',"
				+ "'locationName':'Madrid','locationRef':'M','fecha':'01/03','timeText':'10:00'}").describe());

		// fecha without timeText adds no date, and a 'null' locationRef drops the parentheses.
		assertEquals("x en la carretera A-1 a la altura de Madrid desde el km 1 al 2 en sentido norte."
				+ " Pulsa para +info",
			incident("{" + ROAD + "'category':'Otros','cause':'x','locationName':'Madrid',"
				+ "'locationRef':'null','fecha':'01/03'}").describe());

		// A 'null' locationName with a real locationRef still writes the phrase, with an empty
		// name before "(M)".
		assertEquals("x en la carretera A-1 a la altura de  (M) desde el km 1 al 2 en sentido norte."
				+ " Pulsa para +info",
			incident("{" + ROAD + "'category':'Obras','cause':'x','locationName':'null',"
				+ "'locationRef':'M'}").describe());
	}

}
