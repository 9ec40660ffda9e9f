/*
 * Sets up the Umeng analytics SDK. It turns logging off, then logs each declared field of
 * UMConfigure with its type under the "yzgapp" tag, then initialises for a phone device, enables
 * multi-process events and sets automatic page collection.
 */
package com.welvador.nfunc.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

public class UmengUtils {

    public static void UmengInit(Context context){
        UMConfigure.setLogEnabled(false);

        try {
            Class classes =    Class.forName("com.umeng.commonsdk.UMConfigure");
           Field[] fields = classes.getDeclaredFields();
           for (Field f :fields){
               Log.e("yzgapp","ff="+f.getName()+"   "+f.getType().getName());
           }

        } catch (ClassNotFoundException e) {
            // If the class lookup fails, the stack trace is printed and initialisation still goes
            // ahead.
            e.printStackTrace();
        }
        UMConfigure.init(context,UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setProcessEvent(true);  //支持多进程打点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
