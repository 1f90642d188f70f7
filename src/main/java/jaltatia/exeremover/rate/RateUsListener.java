package jaltatia.exeremover.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class RateUsListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;

    RateUsListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {       
        try {
            Uri uri = Uri.parse("market://details?id=com.example.exeremover");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Toast.makeText(context, "Android Market Not Installed", Toast.LENGTH_SHORT).show();
        }
        
        // Dismissal runs after the try, so it happens whether or not the launch worked.
        this.dialog.dismiss();
    }    
}
