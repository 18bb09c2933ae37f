/*
 * Handles a tap on a StreamDetailAdapter row: it runs the adapter's onSelected callback and shows
 * a ConfirmDialog about an external player. On confirm it launches that player's package. It
 * passes either the raw url of the bound format under "YOUTUBE_URL", or a StreamInfo JSON built by
 * StreamDetailAdapter.toStreamInfo under "MovieDetails". When the player is not installed, it
 * opens the store listing, first through the market scheme and then through the web store page.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ui.widget.ConfirmDialog;

import com.google.gson.Gson;

import com.sysazo.str.common.StreamDetail;

public class StreamDetailClickListener implements View.OnClickListener {

    public final StreamDetailAdapter adapter;
    public final int position;
    /**
     * The format chosen at bind time, which is the first of the detail's formats; only its url
     * decides which extra is sent.
     */
    public final StreamDetail.FormatsEntity format;

    public StreamDetailClickListener(final StreamDetailAdapter adapter, final int position, StreamDetail.FormatsEntity format) {
        this.adapter = adapter;
        this.position = position;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        adapter.onSelected.run();
        new ConfirmDialog(adapter.activity, "Tiny Player", "All our content is supported by Tiny Player, " +
                "so we invite you to install the following Free Premium Player", "PLAY NOW", "BACK",
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Logs the whole StreamDetail at this position as JSON before
                            // launching.
                            Log.d("TAG_TEST",  "" + new Gson().toJson(adapter.details.get(position)));
                            String uri = "com.qaz.hdplayer";
                            // A null intent means the package cannot be launched, which routes to
                            // the store branch below.
                            Intent launchIntent = adapter.activity.getPackageManager().getLaunchIntentForPackage(uri);
                            if(launchIntent != null){
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                String url = format.getUrl();
                                // Line breaks are stripped before the url is tested and logged.
                                if (url != null && url.contains("\n")){
                                    url = url.replace("\n", "");
                                }
                                Log.d("TAG_TEST", url);
                                // YouTube links are passed as-is, other streams as a serialized StreamInfo
                                String key = "MovieDetails";
                                if(url != null && url.contains("www.youtube.com")){
                                    key = "YOUTUBE_URL";
                                }else{
                                    // Here url is replaced by JSON. toStreamInfo rereads the first
                                    // format from details at this position rather than using the
                                    // bound format, and strips line breaks again itself.
                                    url = new Gson().toJson(StreamDetailAdapter.toStreamInfo(adapter, adapter.details.get(position)));
                                    key = "MovieDetails";
                                }
                                launchIntent.putExtra(key, url);
                                adapter.activity.startActivity(launchIntent);
                            }else{
                                // Player not installed: open its store page
                                try {
                                    adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.qaz.hdplayer")));
                                } catch (ActivityNotFoundException anfe) {
                                    // Reached only when no app handles the market scheme; the web
                                    // page uses the same package id held in uri.
                                    adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(uri).toString())));
                                }
                            }
                        } catch (Exception e) {
                            // Failures are logged, not rethrown, so an index outside the list or a
                            // missing extension just leaves the player unlaunched.
                            Log.e(StreamDetailAdapter.class.getName(), e.getMessage(), e);
                        }
                    }
                }).show();
    }
}
