/*
 * Copies a row checkbox's state into the FileItem that FileListAdapter.getView stored as the box's
 * tag, so deletion sees each row's choice.
 */
package jaltatia.exeremover;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener
    implements android.view.View.OnClickListener
{

    final FileListAdapter adapter;

    CheckBoxClickListener(FileListAdapter filelistadapter)
    {
        super();
        adapter = filelistadapter;
    }

    public final void onClick(View view)
    {
        CheckBox cb = (CheckBox)view;
        FileItem item = (FileItem)cb.getTag();
        item.checked = cb.isChecked();
    }
}
