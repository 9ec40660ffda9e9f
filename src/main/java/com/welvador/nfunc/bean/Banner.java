package com.welvador.nfunc.bean;

/**
 * One picture of the workbench banner.
 */
public class Banner {
    private String url;

    public Banner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
