package jaltatia.exeremover;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jaltatia.exeremover.rate.RateDialog;

public class RateUs extends Activity implements View.OnClickListener {
	Button rateButton;

	@Override
	public void onClick(View v) {
		RateDialog.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateus);
		// Opens the rating dialog as soon as the tab is created, unless "No, thanks" was tapped
		// before. The button opens it again on demand.
		if (!getSharedPreferences(RateDialog.PREFS, MODE_PRIVATE).getBoolean("dontshowagain", false))
			RateDialog.show(this);
		rateButton = (Button) findViewById(R.id.rate);
		rateButton.setText("Take a Moment to Rate us");
		rateButton.setOnClickListener(this);
	}
}
