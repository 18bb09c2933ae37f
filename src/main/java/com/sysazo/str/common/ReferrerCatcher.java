/*
 * Forwards any received intent that carries extras to listeners inside the app. It renames the
 * intent's action to ACTION_UPDATE_DATA and resends the same intent through LocalBroadcastManager.
 * Local receivers must register for that action to get the data.
 */
package com.sysazo.str.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.SerializedName;

public class ReferrerCatcher extends BroadcastReceiver {
    @SerializedName("ACTION_UPDATE_DATA")
    public static final String ACTION_UPDATE_DATA = "ACTION_UPDATE_DATA";
    @SerializedName("REFERRER")
    public static final String REFERRER = "referrer";
    @SerializedName("FROM")
    public static final String FROM = "from";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are not forwarded. The warning then logs "null", since
        // getExtras() returned null.
        if(intent.getExtras() != null){
            intent.setAction(ACTION_UPDATE_DATA);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }else {
            Log.w("ReferrerCatcher", "onReceive: Referer is: "+ intent.getExtras());
        }
    }
}
