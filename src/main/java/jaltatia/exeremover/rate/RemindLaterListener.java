/*
 * Closes the dialog on "Remind me later" and writes no preference, unlike "No, thanks".
 */
package jaltatia.exeremover.rate;

import android.app.Dialog;
import android.view.View;

final class RemindLaterListener implements View.OnClickListener {
    private final Dialog dialog;

    RemindLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
