/*
 * Runs MainActivity end to end under Robolectric. Each test stores a server URL, builds the
 * activity and waits for the fetch to end, then checks the markers, the error toast or the
 * drawer's screens. The closed-port tests make the fetch fail, so their map stays empty.
 */
package com.zalnevan.dgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sun.net.httpserver.HttpServer;
import com.zalnevan.dgt.settings.PreferencesActivity;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

// The start: MainActivity as the app runs it, its incidents served from stubs/incidents.json
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns once incidents loaded or a toast appeared (the failure path), or after 500 polls of
	 * 10 ms, about five seconds.
	 */
	private MainActivity start(String serverUrl) throws InterruptedException {
		// Stored before the build because onCreate reads it when it starts the fetch.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
			.edit().putString("pref_key_server_url", serverUrl).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Until the fetch has ended
		for (int i = 0; i < 500 && activity.incidents == null && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			// Sleeping gives the fetch thread time, and idling the main looper lets onPostExecute
			// run.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	/**
	 * Binding port 0 gets a free port; closing it leaves nothing listening there, so the fetch
	 * fails.
	 */
	private String closedPortUrl() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://localhost:" + socket.getLocalPort() + "/incidents.json";
	}

	@Test
	public void servedIncidentsBecomeMarkers() throws Exception {
		byte[] json = Files.readAllBytes(Paths.get("stubs/incidents.json"));
		// Port 0 lets the system choose a free port, which the URL then reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Every path gets the same file, so the root URL works.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, json.length);
			exchange.getResponseBody().write(json);
			exchange.close();
		});
		server.start();
		try {
			MainActivity activity = start("http://localhost:" + server.getAddress().getPort() + "/");

			// The served file holds three incidents, and each one becomes a marker.
			assertEquals(3, activity.markerIncidents.size());
			for (Incident incident : activity.markerIncidents.values()) {
				MarkerOptions options = incident.getMarkerOptions();
				assertEquals(incident.getRoadCode(), options.getTitle());
				assertEquals(incident.describe(), options.getSnippet());
				// assertSame holds only because the factory caches icons per code and level.
				assertSame(activity.markerIconFactory.getMarkerIcon(incident), options.getIcon());
				assertEquals(incident.getLat(), options.getPosition().latitude, 0);
				assertEquals(incident.getLng(), options.getPosition().longitude, 0);
			}
			assertEquals(40.4168, activity.incidents.get(0).getLat(), 0);

			// HashMap order is arbitrary, so this picks any marker.
			Marker marker = activity.markerIncidents.keySet().iterator().next();
			activity.onInfoWindowClick(marker);
			assertEquals(activity.markerIncidents.get(marker).getWarningMessage(),
				ShadowToast.getTextOfLatestToast());

			// Back on the map screen, the markers are added to it again
			activity.selectItem(1);
			// The new map fragment calls onMapReady when its view is made, and idling runs that
			// transaction.
			activity.selectItem(0);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(3, activity.markerIncidents.size());
			// The stub map returns a new Marker for each addMarker call, so the old key is gone.
			assertFalse(activity.markerIncidents.containsKey(marker));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failedFetchShowsMessage() throws Exception {
		MainActivity activity = start(closedPortUrl());

		// The failed fetch is the only source of a toast here.
		assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(activity.markerIncidents.isEmpty());
	}

	// Robolectric never draws, so the drawer's slide is advanced by hand
	private void settle(MainActivity activity) {
		// 300 steps of 16 ms come to about 4.8 seconds of simulated time.
		for (int i = 0; i < 300; i++) {
			activity.drawerLayout.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Test
	public void drawerSetsTitlesAndOpensScreens() throws Exception {
		// The closed port keeps the network out of this test; the map is the first screen shown.
		MainActivity activity = start(closedPortUrl());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
			instanceof SupportMapFragment);

		// The home item goes to the drawer toggle.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(activity);
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
		assertEquals(activity.drawerTitle, activity.getSupportActionBar().getTitle());

		activity.drawerLayout.closeDrawer(activity.drawerList);
		settle(activity);
		// "Mapa" is the first drawer label in these resources.
		assertEquals("Mapa", activity.getSupportActionBar().getTitle());

		activity.drawerList.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The types legend has 14 rows and the levels legend has 5.
		assertEquals(14, legendRows(activity, LegendsTypesFragment.class));
		assertEquals("Tipos de incidencia", activity.getSupportActionBar().getTitle());

		activity.drawerList.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, legendRows(activity, LegendsLevelsFragment.class));

		// Settings only records a started intent, so no looper idle is needed.
		activity.drawerList.performItemClick(null, 3, 3);
		assertEquals(PreferencesActivity.class.getName(),
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Counts the children of the fragment view's first child, after checking the fragment's class.
	 */
	private int legendRows(MainActivity activity, Class<?> fragmentClass) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(fragmentClass.isInstance(fragment));
		return ((ViewGroup)((ViewGroup)fragment.getView()).getChildAt(0)).getChildCount();
	}

}
