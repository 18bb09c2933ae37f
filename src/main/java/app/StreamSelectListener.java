package app;

import android.app.Activity;
import android.app.Dialog;

/**
 * A stream row was chosen: closes the selector dialog.
 */
public class StreamSelectListener implements Runnable {
    public final Activity activity;
    public final Dialog dialog;

    public StreamSelectListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
