package com.welvador.nfunc.widget.SelectTableTextView;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The menu a SelectableTextView shows over selected text; CustomActionMenuCallBack receives it to
 * add its own items. Nothing in the app calls that callback yet, so no member is used.
 */
public class ActionMenu extends LinearLayout {

    public ActionMenu(Context context) {
        super(context);
    }
}
