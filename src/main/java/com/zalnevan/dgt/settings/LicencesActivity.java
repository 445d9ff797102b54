/*
 * Screen that shows the app version and the licence text. onCreate enables the Up button on Ice
 * Cream Sandwich and later, inflates the layout, and reads versionName from PackageManager,
 * falling back to "N/A". It renders both texts as HTML and makes links in the licence text
 * tappable. onPostCreate fades both views in on the same API levels, and the Up item finishes the
 * activity.
 */
package com.zalnevan.dgt.settings;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalnevan.dgt.R;

public class LicencesActivity extends FragmentActivity {

	TextView licencesText;
	TextView versionText;
	
	/**
	 * Called only when SDK_INT is at least ICE_CREAM_SANDWICH; the Up control it shows arrives in
	 * onOptionsItemSelected as android.R.id.home.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void enableHomeUp() {
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Both views start transparent and fade to full opacity together over 1000 ms after a 250 ms
	 * delay.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void animateIn() {
		
		licencesText.setAlpha(0);
		licencesText
			.animate()
			.alpha(1)
			.setStartDelay(250)
			.setDuration(1000);
		
		versionText.setAlpha(0);
		versionText
			.animate()
			.alpha(1)
			.setStartDelay(250)
			.setDuration(1000);
					
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.enableHomeUp();
		}

		this.setContentView(R.layout.licences_layout);

		// These lookups must follow setContentView, which creates the views.
		versionText = (TextView)findViewById(R.id.app_version);
		licencesText = (TextView)findViewById(R.id.licencesTextView);

		PackageManager packageManager = this.getPackageManager();
		String packageName = this.getPackageName();

		String versionName;
		// Flag 0 requests basic package info; if the package name is not found, the version text
		// shows "N/A".
		try {
			versionName = packageManager.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException exception) {
			versionName = "N/A";
		}

		// The template takes versionName as its format argument and is rendered as HTML.
		versionText.setText(Html.fromHtml(this.getString(R.string.about_version_template, versionName)));
		licencesText.setText(Html.fromHtml(getString(R.string.licences_text)));
		// LinkMovementMethod lets links in the HTML licence text respond to taps.
		licencesText.setMovementMethod(new LinkMovementMethod());

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button closes this screen and returns to the previous activity.
		case android.R.id.home:
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);

		// The fade starts after onCreate has filled in both texts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.animateIn();
		}

	}

}
