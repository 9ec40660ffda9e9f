package com.welvador.nfunc.bean;

/**
 * Reply of Msg/checkHasNews: {data: {hasnew}}; hasnew 1 when there is news.
 */
public class NewMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int hasnew;

        public int getHasnew() {
            return hasnew;
        }
    }
}
