package com.welvador.nfunc.widget.SelectTableTextView;

/**
 * The menu handed to CustomActionMenuCallBack.onCreateCustomActionMenu; no caller adds to it yet.
 */
public class ActionMenu {
}
