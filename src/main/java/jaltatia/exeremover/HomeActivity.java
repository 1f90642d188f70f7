/*
 * Offers the three scan choices and starts FileList with a Type extra of "Internal", "External" or
 * "Both". FileList's onCreate compares that extra with these exact strings to pick its scan tasks.
 * The card state is read once in onCreate and decides whether the SD card button is shown.
 */
package jaltatia.exeremover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class HomeActivity extends Activity implements View.OnClickListener {

	ImageView internalButton;
	ImageView sdCardButton;
	ImageView bothButton;
	/**
	 * A card mounted or removed later is not seen until this activity is created again.
	 */
	boolean sdCardMounted = false;

	@Override
	public void onClick(View v) {
		if (v == this.internalButton) {
			Intent startScan = new Intent(this, FileList.class);
			startScan.putExtra("Type", "Internal");
			startActivity(startScan);
		} else if (v == this.sdCardButton) {
			if (sdCardMounted) {
				Intent startScan = new Intent(this, FileList.class);
				startScan.putExtra("Type", "External");
				startActivity(startScan);

			} else {
				Toast.makeText(this, "Memory Card not available",
						Toast.LENGTH_SHORT).show();
			}
		} else if (v == this.bothButton) {
			// Allowed without a card. FileList then runs only the internal scan and shows the card
			// toast itself.
			Intent startScan = new Intent(this, FileList.class);
			startScan.putExtra("Type", "Both");
			startActivity(startScan);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			sdCardMounted = true;
		}
		this.internalButton = ((ImageView) findViewById(R.id.imgInternal));
		this.sdCardButton = ((ImageView) findViewById(R.id.imgSdCard));
		this.bothButton = ((ImageView) findViewById(R.id.imgBoth));

		// INVISIBLE keeps the button's space in the layout, so the other buttons stay where they
		// are.
		if (sdCardMounted == false)
			this.sdCardButton.setVisibility(View.INVISIBLE);

		this.internalButton.setOnClickListener(this);
		this.sdCardButton.setOnClickListener(this);
		this.bothButton.setOnClickListener(this);

	}
}
