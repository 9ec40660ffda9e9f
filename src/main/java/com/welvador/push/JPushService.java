/*
 * Extends JPush's JCommonService without overriding anything, so all behavior is inherited.
 */
package com.welvador.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
