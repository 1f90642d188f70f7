/*
 * Handles the "No, thanks" button by writing a true "dontshowagain" flag to the RateDialog.PREFS
 * preferences and then closing the dialog.
 */
package jaltatia.exeremover.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class NoThanksListener implements View.OnClickListener {
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;

    NoThanksListener(Dialog dialog) {
    	this.dialog = dialog;
    	// The editor is taken once, at construction, from the dialog's own context.
    	this.editor = dialog.getContext().getSharedPreferences(RateDialog.PREFS, Context.MODE_PRIVATE).edit();
    }

    @Override
    public final void onClick(View v) {
        if (editor != null) {
        	editor.putBoolean("dontshowagain", true);
        	// commit() writes the flag synchronously before the dialog closes.
        	editor.commit();
        }
        dialog.dismiss();
    }
}
