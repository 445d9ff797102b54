/*
 * Holds one traffic incident whose fields Gson fills from JSON. @SerializedName picks the JSON key
 * where it differs from the field name; for example, level is read from "province" and dateText
 * from "fecha". describe() assembles a Spanish sentence from the category, cause, road, location,
 * kilometre range, direction and date. The getters feed map code such as MarkerIconFactory, which
 * reads iconCode and level. setMarkerOptions lets an incident carry the marker built for it.
 */
package com.zalnevan.dgt;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Locale;

public class Incident {
	
	private String id;
	
	@SerializedName("causa_extendida")
	private String causeExtended;
	
	private String cause;

	@SerializedName("datetime")
	private Date datetime;	
	
	@SerializedName("fecha")
	private String dateText;
	private String timeText;
	
	@SerializedName("km_inicio")
	private String kmStart;
	
	@SerializedName("km_fin")
	private String kmEnd;
	
	private String locationName;
	private String locationRef;
	private String roadCode;
	private String roadName;
	private String direction;
	@SerializedName("province")
	private String level;
	private String warningText;
	private String subtype;
	
	@SerializedName("comunidadSlug")
	private String communitySlug;
	private String category;
	private String iconCode;
	private double lat;
	private double lng;
	
	private MarkerOptions markerOptions;
		
	/**
	 * Pieces are appended in a fixed order. For example, category "Accidente", cause "Choque",
	 * road "A-6", locationName "Madrid", locationRef "null", km "10" to "12", direction
	 * "Creciente" and no date give "Accidente por Choque en la carretera A-6 a la altura de Madrid
	 * desde el km 10 al 12 en sentido creciente. Pulsa para +info". direction is dereferenced, so
	 * it must be non-null.
	 */
	public String describe() {

		StringBuilder messageBuilder = new StringBuilder();
		
		// The five listed categories are left out of the sentence; any other category gets the
		// "<category> por " prefix.
		if (	! "Otros".equals(category)
				&& ! "Meteorol\u00f3gico".equals(category)
				&& ! "Obras".equals(category)
				&& ! "Otras Incidencias".equals(category)
				&& ! "Seguridad Vial".equals(category)) {
			messageBuilder.append(category).append(" por ");
		}
		
		// Cause
		if (causeExtended != null) {
			messageBuilder.append(causeExtended);
		} else {
			messageBuilder.append(cause);
		}

		// Road
		messageBuilder.append(" en la carretera ").append(roadName);

		// Location ref & name
		if ("null".equals(locationRef) || "null".equals(locationName)) {
			
			// Both are null
			if ("null".equals(locationRef) && "null".equals(locationName)) {
				// don't append anything
			} else {
				
				// one is not null
				messageBuilder.append(" a la altura de ");
				
				// Location fields are compared with the literal text "null", not Java null, so
				// that text marks an absent value; at this point exactly one of the two holds it.
				if (!"null".equals(locationName)) {
					messageBuilder.append(locationName);
				}
				
				if (!"null".equals(locationRef)) {
					messageBuilder.append(" (").append(locationRef).append(")");
				}
				
			}
			
		} else {
			// both are not null
			messageBuilder
				.append(" a la altura de ")
				.append( locationName)
				.append(" (").append(locationRef).append(")");
		}
		
		// Km info
		messageBuilder
			.append(" desde el km ") 
			.append(kmStart)
			.append(" al ")
			.append(kmEnd)
			.append(" en sentido ")
			.append( direction.toLowerCase(Locale.getDefault()));
		
		// Pulsa para más info
		messageBuilder.append(". Pulsa para +info");

		// Time & date
		if (dateText != null && timeText != null) {
			// Date and time are added only when both are present.
			messageBuilder.append(". Fecha ").append(dateText).append(" a las ").append(timeText);
		}

		return messageBuilder.toString();
		
	}
		
	public void setMarkerOptions(MarkerOptions markerOptions) {
		this.markerOptions = markerOptions; 
	}
	
	public String getWarningMessage() {
		return "Advertencia: " + warningText;
	}
	
	public String getId() {
		return id;
	}

	public String getRoadCode() {
		return roadCode;
	}
	
	public String getLevel() {
		return level;
	}
	
	public String getCategory() {
		return category;
	}
	
	public Date getDatetime() {
		return datetime;
	}

	public String getCommunitySlug() {
		return communitySlug;
	}
	
	public String getSubtype() {
		return subtype;
	}

	public String getIconCode() {
		return iconCode;
	}
	
	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public MarkerOptions getMarkerOptions() {
		return markerOptions;
	}

}
