/*
 * Holds a list of Incident objects, returned as stored by getIncidents.
 */
package com.zalnevan.dgt;

import java.util.List;

public class IncidentList {

	private List<Incident> incidents;

	public List<Incident> getIncidents() {
		return incidents;
	}

}
