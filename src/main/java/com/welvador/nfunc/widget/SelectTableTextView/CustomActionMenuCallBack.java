/*
 * Declares hooks for filling an ActionMenu and for handling a clicked item's title and text.
 */
package com.welvador.nfunc.widget.SelectTableTextView;

public interface CustomActionMenuCallBack {
    boolean onCreateCustomActionMenu(ActionMenu actionMenu);
    //自定义点击回调
    void onCustomActionItemClicked(String actionItemTitle, String text);
}
