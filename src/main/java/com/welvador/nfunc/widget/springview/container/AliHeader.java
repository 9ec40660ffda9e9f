package com.welvador.nfunc.widget.springview.container;

import android.content.Context;

/** Header with a logo (0 for none) and, if showText, the pull state in words. */
public class AliHeader extends BaseHeader {
    public AliHeader(Context context, int logoRes, boolean showText) {
        super(context, logoRes, showText);
    }
}
