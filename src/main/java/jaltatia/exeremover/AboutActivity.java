/*
 * Shows the about screen and opens the contact activity when the textView2 link is tapped;
 * onCreate must set linkView before onClick can compare the tapped view with it.
 */
package jaltatia.exeremover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity implements View.OnClickListener {

	TextView linkView;

	@Override
	public void onClick(View v) {
		if (v == linkView) {
			Intent contactIntent = new Intent(this, contact.class);
			startActivity(contactIntent);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		linkView = (TextView) findViewById(R.id.textView2);
		linkView.setOnClickListener(this);

	}
}
