package com.welvador.nfunc.widget.springview.container;

import android.content.Context;

/** Footer showing, if showText, the pull state in words. */
public class AliFooter extends BaseHeader {
    public AliFooter(Context context) {
        this(context, true);
    }

    public AliFooter(Context context, boolean showText) {
        super(context, 0, showText);
    }
}
