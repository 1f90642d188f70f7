/*
 * Builds and shows a rating prompt in code, with no layout file: a message above three stacked
 * buttons.
 */
package jaltatia.exeremover.rate;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jaltatia.exeremover.R;

/**
 * Each button gets its own listener, and each listener dismisses the same Dialog instance.
 */
public final class RateDialog {
    /** The preferences file where "No, thanks" stores "dontshowagain". */
    public static final String PREFS = "rate";

    /**
     * Creates a new Dialog on every call, and nothing here checks "dontshowagain", so callers must
     * read PREFS themselves before showing it.
     */
    public static void show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate EXE Remover");
        
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        TextView textView = new TextView(context);
        textView.setText("If you enjoy using EXE Remover, please take a moment to rate it. Thanks for your support!");
        textView.setTextColor(context.getResources().getColor(R.color.white));
        // setWidth takes pixels, so the text keeps a fixed 240 px width on every screen density.
        textView.setWidth(240);
        textView.setPadding(4, 0, 4, 10);
        linearLayout.addView(textView);
        
        Button rate = new Button(context);
        rate.setText("Rate us");
        // This listener also receives the context, because it starts an activity rather than only
        // closing the dialog.
        rate.setOnClickListener(new RateUsListener(context, dialog));
        linearLayout.addView(rate);

        Button remindMeLater = new Button(context);
        remindMeLater.setText("Remind me later");
        remindMeLater.setOnClickListener(new RemindLaterListener(dialog));
        linearLayout.addView(remindMeLater);
        
        Button noThanks = new Button(context);
        noThanks.setText("No, thanks");
        noThanks.setOnClickListener(new NoThanksListener(dialog));
        linearLayout.addView(noThanks);
        
        // The content view must be set before show().
        dialog.setContentView(linearLayout);
        dialog.show();     
    }
}
