package com.welvador.nfunc.bean;

/**
 * One item of user/get_new_functions_list: {title, date, url}; expand is this side's state.
 */
public class NewFunctionBean {
    private String title;
    private String date;
    /** The picture that shows the function. */
    private String url;
    private boolean expand;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
