/*
 * Lists incident kinds, each paired with the icon code string that MarkerIconFactory compares with
 * an incident's icon code to choose a drawable.
 */
package com.zalnevan.dgt;

enum IncidentType {
	
	OBRAS("ico-obras"),
	CALZADA_MAL_ESTADO("ico-desnivel"),
	SEMAFORO("ico-semaforo"),
	NIEBLA("ico-niebla"),
	MANIFA("ico-manifa"),
	RETENCION("ico-retencion"),
	CONO("ico-cono"),
	PROHIBIDO("ico-prohibido"),
	DESPRENDIMIENTOS("ico-desprendimientos"),
	INUNDACIONES("ico-lluvia"),
	ACCIDENTE("ico-accidente"),
	AVERIA("ico-averia"),
	ACEITE("ico-aceite"),
	OTRAS("ico-otras");

	/**
	 * Read by MarkerIconFactory.iconResourceFor when matching an incident's icon code.
	 */
	String iconName;
	
	IncidentType(String iconName) {
		this.iconName = iconName;
	}
	
}
