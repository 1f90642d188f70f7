/*
 * Turns the found FileItems into list rows with the file name and a checkbox. getView recycles
 * rows through a ViewHolder kept in the row's tag, and ties each checkbox to its FileItem, which
 * CheckBoxClickListener then updates.
 */
package jaltatia.exeremover;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

final class FileListAdapter extends ArrayAdapter {

	final FileList fileList;
	ArrayList items;

	public FileListAdapter(FileList fileList1, Context context,
			ArrayList arraylist) {
		super(context, R.layout.list_row, arraylist);
		// A separate list holding the same FileItem objects, so the delete listeners read the
		// flags the checkboxes set.
		items = new ArrayList();
		fileList = fileList1;
		items.addAll(arraylist);
	}

	public final View getView(int position, View convertView,
			ViewGroup viewgroup) {
		ViewHolder vh;
		View rowView = convertView;
		Log.v("ConvertView", String.valueOf(position));
		if (rowView == null) {
			LayoutInflater vi = (LayoutInflater) fileList
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = vi.inflate(R.layout.list_row, null);
			vh = new ViewHolder(this);
			vh.fileNameView = (TextView) rowView.findViewById(R.id.fileName);
			vh.filePathView = (TextView) rowView.findViewById(R.id.filePath);
			vh.checkBox = (CheckBox) rowView.findViewById(R.id.chkDelete);
			
			rowView.setTag(vh);
			// Attached once per inflated row. The listener finds the current item through the
			// box's tag, so a recycled row needs no new listener.
			vh.checkBox.setOnClickListener(new CheckBoxClickListener(this));
		} else {
			vh = (ViewHolder) rowView.getTag();
		}
		FileItem item = (FileItem) items.get(position);
		vh.fileNameView.setText(item.name);
		// The path appears only in the item dialog.
		vh.filePathView.setVisibility(View.GONE);
		// setChecked does not fire the click listener, so refilling a recycled row leaves the item
		// flags as they are.
		vh.checkBox.setChecked(item.checked);
		vh.checkBox.setTag(item);
		return rowView;
	}

}
