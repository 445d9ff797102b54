/*
 * Turns an incident into a cached map marker icon: a disc filled and bordered in colours chosen by
 * level, with the incident-type icon drawn inside. setContext must run first, because initPaints
 * reads the display density to size everything and allocates the paints, the rectangle and the
 * single markerBitmap. getMarkerIcon looks up icon code plus level in markerCache. On a miss,
 * createMarkerIcon maps the icon code to a drawable through iconResourceFor, drawMarker paints it
 * onto markerBitmap, and BitmapDescriptorFactory wraps the result. Every drawMarker call draws
 * into and returns that same bitmap object.
 */
package com.zalnevan.dgt;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;

// Utility class for creating markers Bitmaps when creating a MarkerOptions out of an Incident
public class MarkerIconFactory {

	private Context context;

    /**
     * Keyed by icon code plus level. Entries are never removed, so each pair is drawn once for
     * the life of this factory.
     */
    private HashMap<String, BitmapDescriptor> markerCache = new HashMap<String, BitmapDescriptor>();
	
	// Drawing objects reused for every marker
	Bitmap markerBitmap;
	Paint fillPaint;
	Paint strokePaint;
	Paint bitmapPaint;
	Rect bitmapRect;
	
	// Sizes 
	private float density;
	private int iconSize;
	private int circleRadius;	
	private int centerX ;
	private int centerY;
	private int strokeWidth;	
	private int inset;
	private int outerSize;

	/**
	 * Maps a level name to an opaque ARGB border value; unknown names and null reach the last
	 * branch, since equals is called on the constants.
	 */
	public static int borderColorFor(String level) {
        if ("blanco".equals(level)) {
        	return 0xFFEDEDED; 
        } else if ("amarillo".equals(level)) {
        	return 0xFFF5E100; 
        } else if ("verde".equals(level)) {
        	return 0xFF00BB00; 
        } else if ("rojo".equals(level)) {
        	return 0xFFEE0000;
        } else if ("negro".equals(level)) {
        	return 0xFF222222; 
        } else {
        	return 0xFFaaaaaa; 
        }
		
	}
	
	/**
	 * Uses the same level names as borderColorFor and returns the fill value drawn inside the
	 * border, so the two lists should name the same levels.
	 */
	public static int fillColorFor(String level) {
        if ("blanco".equals(level)) {
        	return 0xFFdddddd; 
        } else if ("amarillo".equals(level)) {
        	return 0xFFE1D100; 
        } else if ("verde".equals(level)) {
        	return 0xFF00AA00; 
        } else if ("rojo".equals(level)) {
        	return 0xFFCC0000;
        } else if ("negro".equals(level)) {
        	return 0xFF333333; 
        } else {
        	return 0xFF888888; 
        }
	}
	
	/**
	 * BitmapFactory.Options.inMutable exists from Honeycomb on, so drawMarker calls this only
	 * behind that SDK check; the bitmap is decoded mutable directly.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private Bitmap loadMutableBitmap(int bitmapRes) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inMutable = true;
		return BitmapFactory.decodeResource(context.getResources(), bitmapRes, opts);		
	}
	
	private void initPaints() {
		
		// Constants
		density = context.getResources().getDisplayMetrics().density;
		iconSize = (int)(45.0f * density);
		
	    circleRadius = (int)(20f * density);
		strokeWidth = (int)(3f * density);
	    centerX = (int)(density * 22.5f);
		centerY = (int)(density * 22.5f);		
		inset = (int)(8f * density);
		outerSize = (int)(36f * density);
		
		// Paint for the marker fill
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setAntiAlias(true);		
		
		// Paint for the border of the marker
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
			
		// Bitmap where the marker will be drawn		
		markerBitmap = Bitmap.createBitmap(
			iconSize, 
			iconSize, 		
			Bitmap.Config.ARGB_8888);
		
		// Copy the icon onto markerBitmap
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Target square for the type icon; drawMarker passes a null source rectangle, so the whole
		// icon is scaled into it.
		bitmapRect = new Rect(
			inset,
			inset,
			outerSize,
			outerSize
		);
				
	}
	
    // Mutable copy of the decoded resource for older API levels
    @TargetApi(Build.VERSION_CODES.FROYO)
	private Bitmap loadBitmapCopy(int bitmapRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(
        	context.getResources(), 
        	bitmapRes);
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }		
	
	/**
	 * The mapping is not always name for name; for example, "ico-lluvia" gives ico_inundaciones.
	 * OTRAS, unknown codes and null all reach the fallback.
	 */
	private int iconResourceFor(String iconName) {
		
		if (IncidentType.OBRAS.iconName.equals(iconName)) {
			return R.drawable.ico_obras;
		}
		
		if (IncidentType.CALZADA_MAL_ESTADO.iconName.equals(iconName)) {
			return R.drawable.ico_desnivel;
		}
		
		if (IncidentType.INUNDACIONES.iconName.equals(iconName)) {
			return R.drawable.ico_inundaciones;			
		}
		
		if (IncidentType.ACCIDENTE.iconName.equals(iconName)) {
			return R.drawable.ico_accidente;			
		}
		
		if (IncidentType.AVERIA.iconName.equals(iconName)) {
			return R.drawable.ico_averia;
		}
		
		if (IncidentType.NIEBLA.iconName.equals(iconName)) {
			return R.drawable.ico_niebla;
		}

		if (IncidentType.SEMAFORO.iconName.equals(iconName)) {
			return R.drawable.ico_semaforo;			
		}
		
		if (IncidentType.RETENCION.iconName.equals(iconName)) {
			return R.drawable.ico_retencion;			
		}
		
		if (IncidentType.CONO.iconName.equals(iconName)) {
			return R.drawable.ico_cono;			
		}
		
		if (IncidentType.PROHIBIDO.iconName.equals(iconName)) {
			return R.drawable.ico_prohibido;
		}
		
		if (IncidentType.DESPRENDIMIENTOS.iconName.equals(iconName)) {
			return R.drawable.ico_desprendimientos;
		}
		
		if (IncidentType.MANIFA.iconName.equals(iconName)) {
			return R.drawable.ico_manifa;			
		}
		
		if (IncidentType.ACEITE.iconName.equals(iconName)) {
			return R.drawable.ico_aceite;			
		}
			
		// Fallback icon
		return R.drawable.ico_interrogacion;			
		
	}
	
	public Bitmap drawMarker(int iconResource, String level) {

    	Bitmap markerIcon;
    	
    	// Picks the decoding path the running API level supports.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		markerIcon = loadMutableBitmap(iconResource);
    	} else {
    		markerIcon = loadBitmapCopy(iconResource);
    	}
    	
    	// The canvas draws into the shared markerBitmap in a set order: fill first, the border
    	// over it, then the icon on top.
    	Canvas canvas = new Canvas(markerBitmap);

		// Draw filled circle
    	fillPaint.setColor(fillColorFor(level));
		canvas.drawCircle(
			centerX, 
			centerY,
			circleRadius, 
			fillPaint);		
		
		// Draw border circle
		strokePaint.setColor(borderColorFor(level));
		canvas.drawCircle(
			centerX, 
			centerY,
			circleRadius, 
			strokePaint);		
		
		// Draw the incident type icon
		canvas.drawBitmap(
			markerIcon, 
			null, 
			bitmapRect, 
			bitmapPaint);
		
		// Callers receive the shared bitmap itself, whose pixels change on the next drawMarker
		// call.
		return markerBitmap;
		
	}
		
	/**
	 * Incidents with the same icon code and level share one icon; "ico-obras" with "rojo" uses the
	 * key "ico-obrasrojo".
	 */
	public BitmapDescriptor getMarkerIcon(Incident incident) {
		
		String color = incident.getLevel();
		String iconName = incident.getIconCode();
		// String concatenation turns a null icon code or level into the text "null" inside the
		// key.
		String iconKey = iconName + color; // assuming no false matches
		
    	BitmapDescriptor icon = markerCache.get(iconKey);
		
		// On a miss the icon is drawn once and stored, so later incidents with the same key skip
		// drawing.
		if (icon == null) {
			icon = createMarkerIcon(incident);
			markerCache.put(iconKey, icon);
		}
		
		return icon;
	}
	
    /**
     * Must be called before getMarkerIcon or createMarkerIcon; a later call re-reads the density
     * and allocates fresh drawing objects but keeps the cache.
     */
    public void setContext(Context context) {
        this.context = context;
        this.initPaints();
    }
	
	/**
	 * Always draws and never touches markerCache; getMarkerIcon is the cached entry point.
	 */
	public BitmapDescriptor createMarkerIcon(Incident incident) {

		String iconName = incident.getIconCode();
		String level = incident.getLevel();
		int iconResource = iconResourceFor(iconName);
		
		Bitmap markerImage = drawMarker(iconResource, level);
		
		return BitmapDescriptorFactory.fromBitmap(markerImage);

	}

}
