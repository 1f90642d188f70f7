/*
 * Runs the scan chosen by the Type extra and shows the results as a checkable list with select-all
 * and delete controls. onCreate starts InternalScanTask and/or ExternalScanTask. These fill
 * foundFiles and the static foundCount in the background and call refreshList when done, which
 * builds a FileListAdapter and shows the controls. DeleteClickListener and ConfirmDeleteListener
 * then act on the adapter's items and restart this activity. Saved state carries executed, the
 * count, the type and the found list, so a recreated screen redraws the results without scanning
 * again.
 */
package jaltatia.exeremover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class FileList extends Activity implements
		CompoundButton.OnCheckedChangeListener{
	private AdView adView;
	FileListAdapter adapter;
	/**
	 * Static, so both scan tasks add to the same count and it outlives this instance.
	 * onBackPressed and ConfirmDeleteListener set it back to 0 before a new scan counts.
	 */
	static int foundCount;
	ProgressDialog scanDialog, sdScanDialog;
	/**
	 * Set by refreshList. While it is true, onCreate starts no scan.
	 */
	boolean executed = false;
	boolean memoryCardMounted = false;
	File sdCardRoot;
	ArrayList<FileItem> foundFiles = new ArrayList<FileItem>();
	String statusText = "";
	String storageType = "";
	CheckBox selectAllBox;
	Button deleteButton;
	/**
	 * InternalScanTask compares these with the names of entries directly under the root only.
	 */
	String[] skipDirectories = { "proc", "root", "data", "cache", "sdcard",
			"system", "config", "dev", "sys", "acct", "sbin", "etc", "mnt" };

	TextView totalFilesView;
	TextView summaryText;
	TextView EmptyMessage;
	ListView fileListView;

	public void onBackPressed() {
		super.onBackPressed();
		foundCount = 0;
	}

	/**
	 * Applies the select-all state to every item, then rebuilds the adapter so each row's checkbox
	 * shows the new flag. An empty list leaves nothing to change.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			ArrayList<FileItem> items = this.adapter.items;
			for (int i = 0; i < items.size(); ++i) {
				items.get(i).checked = true;
				refreshList();
			}
		} else {
			ArrayList<FileItem> items = this.adapter.items;
			for (int i = 0; i < items.size(); ++i) {
				items.get(i).checked = false;
				refreshList();
			}
		}
	}

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setContentView(R.layout.list_files);

		this.totalFilesView = ((TextView) findViewById(R.id.TotalFilesCount));
		this.summaryText = ((TextView) findViewById(R.id.textView2));
		this.EmptyMessage = ((TextView) findViewById(R.id.textView1));
		this.fileListView = ((ListView) findViewById(R.id.list));
		this.selectAllBox = ((CheckBox) findViewById(R.id.cbAll));
		this.deleteButton = ((Button) findViewById(R.id.btnDelete));
		 adView = (AdView) this.findViewById(R.id.adView);
		adView.a(new com.google.android.gms.ads.c().a());
		selectAllBox.setVisibility(View.INVISIBLE);
		this.deleteButton.setVisibility(View.INVISIBLE);
		this.summaryText.setVisibility(View.INVISIBLE);
		this.EmptyMessage.setVisibility(View.INVISIBLE);
		// getBoolean gives false when the key is absent, so a bundle saved before any result falls
		// through to a new scan. refreshList inside this branch sets executed, which stops the
		// scan below.
		if (icicle != null && icicle.getBoolean("executed")) {
			// Recreated, as on rotation: show what the first scan found instead of scanning again.
			storageType = icicle.getString("type");
			foundCount = icicle.getInt("COUNT");
			foundFiles = (ArrayList<FileItem>) icicle.getSerializable("files");
			refreshList();
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			memoryCardMounted = true;
		}

		Intent mIntent = getIntent();
		String type = mIntent.getStringExtra("Type");

		// A Type other than these three starts nothing and leaves the controls hidden.
		if (!executed) {
			if (type.equals("Internal")) {
				new InternalScanTask(this).execute("");
				storageType = "Internal";
			} else if (type.equals("External")) {
				// Without a card no task runs and refreshList is never called, so the list
				// controls stay hidden and only the toast appears.
				if (memoryCardMounted) {
					new ExternalScanTask(this).execute("");
					storageType = "External";
				} else {
					Toast.makeText(this, "Memory Card not available",
							Toast.LENGTH_SHORT).show();
				}
			} else if (type.equals("Both")) {
				// Both tasks write into the same foundFiles and foundCount. Each calls refreshList
				// when it finishes.
				new InternalScanTask(this).execute("");
				if (memoryCardMounted) {
					new ExternalScanTask(this).execute("");
				} else
					Toast.makeText(this, "Memory Card not available",
							Toast.LENGTH_SHORT).show();
				// Set even when only the internal scan ran, so a restart after deleting asks for
				// Both again.
				storageType = "Both";
			}
		}

		this.deleteButton = ((Button) findViewById(R.id.btnDelete));
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));
		this.selectAllBox.setOnCheckedChangeListener(this);
	}

	protected void onDestroy() {
		this.adView.a();
		super.onDestroy();
	}

	protected void onPause() {
		this.adView.b();
		if (scanDialog != null)
			scanDialog.dismiss();
		if (sdScanDialog != null)
			sdScanDialog.dismiss();
		super.onPause();
	}

	/**
	 * Called after onCreate, so these values replace what onCreate left. onSaveInstanceState
	 * writes them out again later.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		foundCount = savedInstanceState.getInt("COUNT");
		executed = savedInstanceState.getBoolean("executed");
	}

	protected void onResume() {
		super.onResume();
		this.adView.c();
	}

	/**
	 * These keys must match the ones read in onCreate and onRestoreInstanceState.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("executed", executed);
		outState.putInt("COUNT", foundCount);
		outState.putString("type", storageType);
		outState.putSerializable("files", foundFiles);
	}

	/**
	 * The adapter copies foundFiles, but the FileItem objects are shared, so checked flags survive
	 * a rebuild. A foundCount of 0 shows only the empty message. Otherwise the controls and the
	 * count appear. Once a list is shown, a re-created screen shows it again instead of scanning.
	 */
	final void refreshList() {
		executed = true;
		// A new adapter is made from the current foundFiles on every call. In a Both scan, the
		// second task's call therefore shows the combined hits.
		adapter = new FileListAdapter(this, this, foundFiles);
		this.fileListView.setAdapter(adapter);
		this.fileListView.setOnItemClickListener(new ItemInfoListener(this));
		// foundCount, not foundFiles.size(), picks which controls appear. The scan tasks raise
		// both together.
		if (foundCount == 0) {
			this.selectAllBox.setVisibility(View.INVISIBLE);
			this.deleteButton.setVisibility(View.INVISIBLE);
			this.summaryText.setVisibility(View.INVISIBLE);
			this.EmptyMessage.setVisibility(View.VISIBLE);
			this.EmptyMessage
					.setText("We didn't find any exe file which behaves like Virus.");
		}else{
			this.selectAllBox.setVisibility(View.VISIBLE);
			this.deleteButton.setVisibility(View.VISIBLE);
			this.summaryText.setVisibility(View.VISIBLE);
			this.EmptyMessage.setVisibility(View.VISIBLE);
			this.totalFilesView.setText(" " + foundCount);		}

	}
}
