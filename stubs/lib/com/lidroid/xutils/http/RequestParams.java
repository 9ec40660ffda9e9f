// Stand-in for xUtils 2's RequestParams (com.lidroid.xutils, not served by any registry), written
// from how this app uses it: MiotRequest only passes it on to HttpUtils.send and calls none of
// its members, so it carries nothing; the request's parameters are in its URL.
package com.lidroid.xutils.http;

public class RequestParams {
}
