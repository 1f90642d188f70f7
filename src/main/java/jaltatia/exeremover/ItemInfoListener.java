/*
 * Shows a dialog with the tapped file's name and full path. refreshList installs a new instance
 * each time it sets a new adapter.
 */
package jaltatia.exeremover;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ItemInfoListener implements AdapterView.OnItemClickListener {

	final FileList fileList;

	ItemInfoListener(FileList fileList1) {
		fileList = fileList1;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// The item comes from the ArrayAdapter's own list, which holds the same FileItem objects
		// as the adapter's items copy.
		FileItem item = (FileItem) parent.getItemAtPosition(position);
		AlertDialog alertDialog = (new android.app.AlertDialog.Builder(
				fileList)).create();
		alertDialog.setTitle("Information...");
		alertDialog.setMessage("File : " + item.name + "\n\nFile Path : " + item.path);
		alertDialog.setButton("OK", new InfoOkListener(this));
		alertDialog.show();
	}

}
