package com.welvador.nfunc.widget.springview.container;

import android.content.Context;

/** Header (or footer) showing the pull state in words. */
public class DefaultHeader extends BaseHeader {
    public DefaultHeader(Context context) {
        super(context, 0, true);
    }
}
