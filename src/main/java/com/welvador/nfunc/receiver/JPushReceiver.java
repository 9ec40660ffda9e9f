/*
 * Subclasses the JPush message receiver with an empty body, adding no behaviour of its own.
 */
package com.welvador.nfunc.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver
{
	
}
