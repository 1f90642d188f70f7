/*
 * OK handler for the file information dialog. It does nothing, because an AlertDialog button
 * already dismisses its dialog.
 */
package jaltatia.exeremover;

import android.content.DialogInterface;

final class InfoOkListener implements android.content.DialogInterface.OnClickListener
{

    final ItemInfoListener itemListener;

    InfoOkListener(ItemInfoListener iteminfolistener)
    {
        itemListener = iteminfolistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
