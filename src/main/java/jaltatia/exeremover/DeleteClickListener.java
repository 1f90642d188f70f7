/*
 * Handles the Delete button: it checks whether any item in FileList's adapter is checked, then
 * either opens a Yes/No confirmation or shows a "Nothing is Selected" toast.
 */
package jaltatia.exeremover;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class DeleteClickListener
    implements android.view.View.OnClickListener
{

    final FileList fileList;

    DeleteClickListener(FileList filelist)
    {
        super();
        fileList = filelist;
    }

    public final void onClick(View view)
    {
        // Ask for confirmation only when at least one item is checked
        ArrayList arraylist = fileList.adapter.items;
        // The loop runs over the whole list even after a hit. The exit test at the top decides the
        // outcome once i passes the end. An empty list goes straight to the toast.
        boolean anyChecked = false;
        int i = 0;
        do
        {
            if(i >= arraylist.size())
            {
                if(anyChecked)
                {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fileList);
                    builder.setTitle("sure ...");
                    builder.setMessage("Are you sure you want to delete Files?");
                    builder.setIcon(fileList.getResources().getDrawable(R.drawable.question));
                    // Both handlers get this listener, which gives them FileList and its adapter.
                    builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
                    builder.setNegativeButton("No", new CancelDeleteListener(this));
                    builder.show();
                    return;
                } else
                {
                    Toast.makeText(fileList, "Nothing is Selected", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if(((FileItem)arraylist.get(i)).checked)
                anyChecked = true;
            i++;
        } while(true);
    }
}
