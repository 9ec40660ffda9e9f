// Stand-in for LoggingInterceptor (com.ihsanbal.logging, not served by any registry), written from
// how this app's RetrofitManager calls it: an okhttp3 interceptor whose Builder names headers that
// are added to every request, and which logs each request and response to Logcat when loggable.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final List<String[]> headers;

    private LoggingInterceptor(Builder builder) {
        loggable = builder.loggable;
        level = builder.level;
        priority = builder.priority;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
        headers = new ArrayList<>(builder.headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (String[] header : headers) {
            // okhttp refuses a null value; a header whose value is not known yet is left out.
            if (header[1] != null) {
                requestBuilder.addHeader(header[0], header[1]);
            }
        }
        Request request = requestBuilder.build();
        if (!loggable || level != Level.BASIC) {
            return chain.proceed(request);
        }
        Log.println(priority, requestTag, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(priority, responseTag, "<-- HTTP FAILED: " + e + " " + request.url());
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.println(priority, responseTag, "<-- " + response.code() + " " + response.message() + " "
                + request.url() + " (" + tookMs + "ms)");
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingInterceptor";
        private String responseTag = "LoggingInterceptor";
        private final List<String[]> headers = new ArrayList<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Logcat priority of the log lines, e.g. okhttp's Platform.INFO (4, as Log.INFO). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
