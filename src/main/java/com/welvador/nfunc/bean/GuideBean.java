/*
 * Mutable holder built empty and filled through the setters, each getter returning the value last
 * set; nothing checks the values, so an unset title or content stays null and an unset drawable
 * stays 0.
 */
package com.welvador.nfunc.bean;

/**
 * One guide page: picture, title and text.
 */
public class GuideBean {
    private int drawable;
    private String title;
    private String content;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
