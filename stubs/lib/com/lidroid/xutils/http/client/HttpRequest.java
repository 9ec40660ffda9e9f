// Stand-in for xUtils 2's HttpRequest (com.lidroid.xutils, not served by any registry), written
// from how this app's MiotRequest uses it: only its HttpMethod names are used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }

    private HttpRequest() {
    }
}
