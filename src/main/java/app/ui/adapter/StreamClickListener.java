/*
 * Handles a tap on one stream row of StreamSelectorAdapter: it first runs the adapter's onSelected
 * callback, then shows a ConfirmDialog asking the user to use an external player. Confirming
 * launches that player's package with the chosen StreamInfo serialized to JSON under the
 * "MovieDetails" extra. If the package is not installed, it opens the player's store listing
 * instead. The adapter supplies the activity and the stream list, and the row index is fixed when
 * the listener is created during binding.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ui.widget.ConfirmDialog;

import com.google.gson.Gson;

public class StreamClickListener implements View.OnClickListener {

    public final StreamSelectorAdapter adapter;
    /**
     * Index into adapter.streams, captured at bind time; it matches the tapped stream only while
     * the list keeps the same order.
     */
    public final int position;

    public StreamClickListener(final StreamSelectorAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Runs before the dialog appears, whether or not the user later confirms.
        adapter.onSelected.run();
        new ConfirmDialog(adapter.activity, "Tiny Player", "All our content is supported by Tiny Player, " +
                "so we invite you to install the following Free Premium Player", "PLAY NOW", "BACK",
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getLaunchIntentForPackage returns null when the package is not
                            // installed or has no launcher activity, and that null selects the
                            // store branch.
                            String uri = "com.qaz.hdplayer";
                            Intent launchIntent = adapter.activity.getPackageManager().getLaunchIntentForPackage(uri);
                            if(launchIntent != null){
                                // Starts the player in its own task rather than on top of this
                                // activity's task.
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.putExtra("MovieDetails", new Gson().toJson(adapter.streams.get(position)));
                                adapter.activity.startActivity(launchIntent);
                            }else{
                                // Player not installed: open its store page
                                try {
                                    // The market scheme opens the store app; if no app handles it,
                                    // startActivity throws ActivityNotFoundException and the web
                                    // store page is tried next.
                                    adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.qaz.hdplayer")));
                                } catch (ActivityNotFoundException anfe) {
                                    adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(uri).toString())));
                                }
                            }
                        } catch (Exception e) {
                            // Any other failure, including a position outside the list, is only
                            // logged under StreamSelectorAdapter's class name, so nothing is
                            // launched.
                            Log.e(StreamSelectorAdapter.class.getName(), e.getMessage(), e);
                        }
                    }
                }).show();
    }
}
