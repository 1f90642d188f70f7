/*
 * Handles the "No" button of the delete confirmation by cancelling the dialog, so no file is
 * touched and checked flags stay.
 */
package jaltatia.exeremover;

import android.content.DialogInterface;

final class CancelDeleteListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeleteClickListener parentListener;

    CancelDeleteListener(DeleteClickListener deleteclicklistener)
    {
        parentListener = deleteclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
