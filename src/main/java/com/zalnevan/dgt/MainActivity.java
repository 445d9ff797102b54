/*
 * The main screen shows a navigation drawer that swaps the content area between a map and two
 * legend fragments, or starts the settings activity. onCreate opens the map and starts a
 * background fetch of incident JSON from the server URL stored in preferences. The map and the
 * incidents can arrive in either order, so onMapReady and onPostExecute both call showIncidents,
 * which draws only once both exist. markerIncidents links each drawn marker back to its incident
 * so a tapped info window can show that incident's warning.
 */
package com.zalnevan.dgt;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.zalnevan.dgt.settings.PreferencesActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends ActionBarActivity
	implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

	// Read by DrawerToggle at each drawer event
	Activity activity;
	/**
	 * Starts as the activity's label and is then set by selectItem to the chosen drawer label.
	 */
	CharSequence title;
	/**
	 * Keeps the activity's label from onCreate; nothing here changes it afterwards.
	 */
	CharSequence drawerTitle;

	/**
	 * Must line up with the positions selectItem switches on, because the label at the chosen
	 * index becomes the title.
	 */
	String[] drawerItems;
	DrawerLayout drawerLayout;
	ListView drawerList;
	DrawerToggle drawerToggle;

	MarkerIconFactory markerIconFactory = new MarkerIconFactory();
	
	// Null until the incidents are loaded
	List<Incident> incidents;
	GoogleMap map;
	/**
	 * Keys are the Marker objects returned by addMarker, so the map is rebuilt each time
	 * showIncidents draws.
	 */
	HashMap<Marker, Incident> markerIncidents = new HashMap<Marker, Incident>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_layout);

		activity = this;
		title = drawerTitle = this.getTitle();

		drawerItems = this.getResources().getStringArray(R.array.drawer_items);
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerList = (ListView)findViewById(R.id.left_drawer);
		drawerList.setAdapter(new ArrayAdapter<String>(
			this, android.R.layout.simple_list_item_1, drawerItems));
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
			R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Before any marker is drawn
		markerIconFactory.setContext(this);

		// Opens the map first; its onMapReady may come before or after the fetch ends.
		this.selectItem(0);

		// Uses the stored server URL, or the default_server_url string when none is stored.
		new IncidentsTask().execute(PreferenceUtils.getStringPreference(
			this, "pref_key_server_url", this.getString(R.string.default_server_url)));

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens and closes the drawer
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/**
	 * 0 map, 1 types legend, 2 levels legend, 3 settings.
	 */
	void selectItem(int position) {

		// Settings is a separate activity, so the current fragment, checked item and title stay as
		// they are.
		if (position == 3) {
			this.startActivity(new Intent(this, PreferencesActivity.class));
		} else {

			Fragment fragment;
			if (position == 1) {
				fragment = new LegendsTypesFragment();
			} else if (position == 2) {
				fragment = new LegendsLevelsFragment();
			} else {
				// Each map selection makes a new fragment, and its onMapReady draws the loaded
				// incidents again.
				SupportMapFragment mapFragment = new SupportMapFragment();
				mapFragment.getMapAsync(this);
				fragment = mapFragment;
			}

			this.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, fragment)
				.commit();

			drawerList.setItemChecked(position, true);
			// For example, position 1 makes the second drawer label the title.
			title = drawerItems[position];
			this.getSupportActionBar().setTitle(title);
		}

		// Runs on every branch, settings included.
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		map.setOnInfoWindowClickListener(this);
		this.showIncidents();
	}

	// Adds the loaded incidents' markers to the map shown
	void showIncidents() {

		// If the map is ready first, incidents is still null and onPostExecute calls back later.
		// If the incidents load first, onMapReady calls back.
		if (map == null || incidents == null) {
			return;
		}

		// Clearing both keeps the map and the lookup in step when a new map fragment calls this
		// again.
		map.clear();
		markerIncidents.clear();
		for (Incident incident : incidents) {
			markerIncidents.put(map.addMarker(incident.getMarkerOptions()), incident);
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Shows the tapped marker's incident warning as a long toast.
		Toast.makeText(this, markerIncidents.get(marker).getWarningMessage(), Toast.LENGTH_LONG)
			.show();
	}

	// Fetches and parses the incidents off the main thread; null when that fails
	class IncidentsTask extends AsyncTask<String, Void, IncidentList> {

		@Override
		protected IncidentList doInBackground(String... urls) {
			try {
				// Only the first URL is read, and its bytes are decoded as UTF-8.
				Reader reader = new InputStreamReader(new URL(urls[0]).openStream(), "UTF-8");
				try {
					return new Gson().fromJson(reader, IncidentList.class);
				} finally {
					// The finally block closes the stream even when Gson throws.
					reader.close();
				}
			} catch (Exception exception) {
				// Any failure (bad URL, network or JSON) becomes null, which onPostExecute
				// reports.
				return null;
			}
		}

		@Override
		protected void onPostExecute(IncidentList incidentList) {

			// A missing list is treated as a failure too, and incidents stays null so
			// showIncidents stays a no-op.
			if (incidentList == null || incidentList.getIncidents() == null) {
				Toast.makeText(MainActivity.this, R.string.load_error, Toast.LENGTH_SHORT).show();
				return;
			}

			// AsyncTask runs this on the main thread, where the map callbacks also run.
			incidents = incidentList.getIncidents();
			for (Incident incident : incidents) {
				// Options are built once per incident and kept on it, so each later redraw reuses
				// them.
				incident.setMarkerOptions(new MarkerOptions()
					.position(new LatLng(incident.getLat(), incident.getLng()))
					.title(incident.getRoadCode())
					.snippet(incident.describe())
					.icon(markerIconFactory.getMarkerIcon(incident)));
			}
			showIncidents();
		}

	}

}
