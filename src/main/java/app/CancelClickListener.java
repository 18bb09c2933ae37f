/*
 * Dismisses the dialog it was given when the attached view is clicked; the stored activity is kept
 * alongside it but onClick touches only the dialog.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The selector dialog's cancel button: closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
