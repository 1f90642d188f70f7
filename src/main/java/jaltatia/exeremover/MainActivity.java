/*
 * Builds the main screen as three icon-only tabs, Scan, About and Rate. Each tab hosts its own
 * activity through an Intent: HomeActivity, AboutActivity and RateUs.
 */
package jaltatia.exeremover;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class MainActivity extends TabActivity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		TabHost tabHost = getTabHost();

		TabHost.TabSpec spec = tabHost.newTabSpec("Scan");
		// The empty label leaves the drawable as the tab's only indicator.
		spec.setIndicator(
				"",
				getResources().getDrawable(R.drawable.icon_home_tab));
		Intent firstIntent = new Intent(this, HomeActivity.class);
		spec.setContent(firstIntent);

		TabHost.TabSpec spec1 = tabHost.newTabSpec("About");
		spec1.setIndicator(
				"",
				getResources().getDrawable(R.drawable.icon_info_tab));
		Intent secondIntent = new Intent(this, AboutActivity.class);
		spec1.setContent(secondIntent);

		TabHost.TabSpec spec2 = tabHost.newTabSpec("Rate");
		spec2.setIndicator(
				"",
				getResources()
						.getDrawable(R.drawable.icon_rating_tab));
		Intent thirdIntent = new Intent(this, RateUs.class);
		spec2.setContent(thirdIntent);

		// The first tab added becomes the current one, so Scan shows on launch.
		tabHost.addTab(spec);
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
	}
}
