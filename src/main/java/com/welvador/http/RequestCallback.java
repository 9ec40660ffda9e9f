package com.welvador.http;

/**
 * MiotRequest calls this from its handler on both success and failure.
 */
public interface RequestCallback {


    /**
     * 请求返回回调
     *
     * @param result ：true-成功，false-失败
     * @param data：  返回的消息（成功、失败）、json文件（成功）
     */
    public void callback(boolean result, String data);

}
