// Stand-in for vivo push (com.vivo.push.sdk.OpenClientPushMessageReceiver): the SDK's receiver
// shell. No vivo push server here, so no message arrives; the app's subclass overrides nothing.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
