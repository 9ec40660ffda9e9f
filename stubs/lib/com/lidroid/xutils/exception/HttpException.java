// Stand-in for xUtils 2's HttpException (com.lidroid.xutils, not served by any registry), written
// from how this app's MiotRequest uses it: the failure handed to RequestCallBack.onFailure, whose
// toString() names the cause (e.g. java.net.SocketTimeoutException).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
