/*
 * Handles the "Yes" button of the delete confirmation by working on the checked items of
 * FileList's current adapter and then replacing the FileList screen with a new one of the same
 * storage type.
 */
package jaltatia.exeremover;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

final class ConfirmDeleteListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeleteClickListener parentListener;

    ConfirmDeleteListener(DeleteClickListener deleteclicklistener)
    {
        parentListener = deleteclicklistener;
    }

    /**
     * Deletes every checked path and says whether all of them went, then restarts FileList with
     * the same Type so the next scan starts fresh.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s;
        // Stays true only if every delete succeeds. For example, with three checked files where
        // the second fails, it goes true, false, false. The compound &= still calls delete() after
        // a failure, so every checked file gets its attempt.
        boolean deleted = true;
        ArrayList arraylist = parentListener.fileList.adapter.items;
        for(int j = 0; j < arraylist.size(); j++)
            if(((FileItem)arraylist.get(j)).checked) {
            	s = ((FileItem)arraylist.get(j)).path;
                deleted &= (new File(s)).delete();
            }

        Toast.makeText(parentListener.fileList.getApplicationContext(), deleted ? "Deleted Successfully" : "Some files could not be deleted", Toast.LENGTH_SHORT).show();
        Intent startScan = new Intent(parentListener.fileList, FileList.class);
        startScan.putExtra("Type", parentListener.fileList.storageType);
        parentListener.fileList.startActivity(startScan);
        // Reset because the count is static and the new FileList's scan adds to it. startActivity
        // only queues the launch, so this still runs before the new onCreate.
        FileList.foundCount = 0;
        parentListener.fileList.finish();
        // If the box was checked, this fires FileList.onCheckedChanged, which clears every item's
        // flag.
        parentListener.fileList.selectAllBox.setChecked(false);
    }
}
