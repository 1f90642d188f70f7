/*
 * When run, it starts MainActivity and finishes the splash activity, so Back from the tabs does
 * not return there.
 */
package jaltatia.exeremover;

import android.content.Intent;

final class SplashRunnable implements Runnable {

	final splash splash;

	SplashRunnable(splash Splash1) {
		splash = Splash1;
	}

	public final void run() {
		Intent startTabs = new Intent(splash
				.getApplicationContext(),
				MainActivity.class);

		splash.startActivity(startTabs);
		splash.finish();
	}
}
