package com.welvador.nfunc.bean;

/**
 * One saved order search: its text and when it was made.
 */
public class HistorySearch {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
