/*
 * Caches one list row's views so FileListAdapter.getView finds them through the row's tag instead
 * of searching again.
 */
package jaltatia.exeremover;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder
{

    CheckBox checkBox;
    final FileListAdapter adapter;
    TextView fileNameView;
    TextView filePathView;

    ViewHolder(FileListAdapter filelistadapter)
    {
        super();
        adapter = filelistadapter;
    }
}
