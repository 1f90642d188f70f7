/*
 * Shows the splash layout, then runs SplashRunnable on the main thread 2000 ms later; AppTest
 * shows that it opens MainActivity and finishes this screen.
 */
package jaltatia.exeremover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen. Shows its layout, then SplashRunnable opens the tabs after a short delay.
 */
public class splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new SplashRunnable(this), 2000);
	}
}
