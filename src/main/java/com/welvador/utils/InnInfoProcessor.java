package com.welvador.utils;

import android.content.Context;

import com.welvador.event.InnEvent;
import com.welvador.nfunc.utils.SharePreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * After the inn's settings change, tells the home tabs to reload the current inn.
 */
public class InnInfoProcessor {

    private final Context context;

    public InnInfoProcessor(Context context) {
        this.context = context;
    }

    /**
     * Sticky, so tabs not showing yet reload when they register.
     */
    public void updateInnInfo() {
        EventBus.getDefault().postSticky(new InnEvent(SharePreferencesUtils.getInnIdIndex()));
    }
}
