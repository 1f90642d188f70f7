/*
 * Shows the contact layout when started, and does nothing else.
 */
package jaltatia.exeremover;

import android.app.Activity;
import android.os.Bundle;

/**
 * Contact screen, opened from the About tab's link text.
 */
public class contact extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
	}
}
