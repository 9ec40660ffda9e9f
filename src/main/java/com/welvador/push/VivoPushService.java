/*
 * Extends vivo's OpenClientPushMessageReceiver without overriding anything, so all behavior is
 * inherited.
 */
package com.welvador.push;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushService extends OpenClientPushMessageReceiver {
}
