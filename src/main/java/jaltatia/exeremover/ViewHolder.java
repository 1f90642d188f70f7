package jaltatia.exeremover;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Kept in a row's tag so recycled rows skip findViewById.
 */
final class ViewHolder
{

    CheckBox checkBox;
    final FileListAdapter adapter;
    TextView fileNameView;
    TextView filePathView;

    private ViewHolder(FileListAdapter filelistadapter)
    {
        super();
        adapter = filelistadapter;
    }


    ViewHolder(FileListAdapter filelistadapter, byte byte0)
    {
        this(filelistadapter);
    }
}
