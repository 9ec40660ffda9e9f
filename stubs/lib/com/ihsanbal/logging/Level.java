// Stand-in for LoggingInterceptor's Level (com.ihsanbal.logging, not served by any registry),
// written from how this app calls it: the app only ever sets BASIC.
package com.ihsanbal.logging;

public enum Level {
    /** Logs the request line and the response status line with its duration. */
    BASIC
}
