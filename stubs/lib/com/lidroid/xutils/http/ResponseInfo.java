// Stand-in for xUtils 2's ResponseInfo (com.lidroid.xutils, not served by any registry), written
// from how this app's MiotRequest reads it: `result` holds the response body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
