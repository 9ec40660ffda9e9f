/*
 * Parses app-link URLs into a screen type and a parameter map and reports them through a listener.
 * analysis first runs identifyType, which maps the first dot-separated label of the URL's host to
 * a TYPE_ constant. Only if that succeeds does it run parseParams, which turns the path into
 * key/value pairs and calls onProcessed. Both type and params persist on the instance between
 * calls, so a host label that matches nothing reuses the previous type, which starts at -1.
 * addMiotCookiekey is a separate static helper that appends a timestamp, a derived token, the
 * stored cookie key and the inn id as query parameters.
 */
package com.welvador.utils;

import android.net.Uri;

import com.welvador.nfunc.utils.SharePreferencesUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SchemaProcessor {
    private static final String STR_TYPE_INN = "hotel";
    private static final String STR_TYPE_SETTING = "setting";
    private static final String STR_TYPE_HOME = "home";
    private static final String STR_TYPE_ORDER = "order";
    private static final String STR_TYPE_SEARCH = "search";
    private static final String STR_TYPE_SHARE = "share";
    private static final String STR_TYPE_PERSON = "person";
    private static final String STR_TYPE_PAY = "pay";
    private static final String STR_TYPE_ORDERDETAIL = "orderdetail";
    private static final String STR_TYPE_LOGIN = "login";
    public static final String STR_TYPE_H5 = "h5" ;
    public static final String STR_TYPE_SYSTEM = "system" ;
    public static final String STR_TYPE_NATIVEPAY = "nativepay" ;
    public static final String STR_TYPE_OTHER = "other" ;


    private static final String STR_TYPE_THEME = "theme";
    /**
     * -1 means no type has been recognised yet on this instance.
     */
    private int type = -1;
    /**
     * Some TYPE_ values coincide: TYPE_INN and TYPE_HOME are both 1, TYPE_SETTING and TYPE_THEME
     * are both 0, and TYPE_ORDER and TYPE_ACTIVE are both 2. A listener receives only the int.
     */
    public static final int TYPE_INN = 1;
    public static final int TYPE_SETTING = 0;
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_SHARE = 8;
    public static final int TYPE_PERSON = 4;
    public static final int TYPE_PAY = 5;
    public static final int TYPE_ORDERDETAIL = 6;
    public static final int TYPE_LOGIN = 7;
    public static final int TYPE_THEME = 0;
    public static final int TYPE_H5 = 1001;
    public static final int TYPE_SYSTEM = 1000;
    public static final int TYPE_NATIVEPAY = 1002;


    public static final int TYPE_ACTIVE = 2;
    private HashMap<String, String> params;


    public static final String URL_BOOK = "book";
    public static final String URL_ORDER = "order";
    public static final String URL_LOG = "log";
    public static final String URL_RECODESUM = "recodesum";
    public static final String URL_CRM = "crm";
    public static final String URL_REPORT = "report";


    private SchemaProcessorListener schemaProcessorListener = null;
    /**
     * Set when identifyType throws, so analysis stops there and onFailed is not followed by
     * onProcessed.
     */
    private boolean identifyFailed = false;

    /**
     * constructor
     *
     * @param schemaProcessorListener callback listener
     */
    public SchemaProcessor(SchemaProcessorListener schemaProcessorListener) {
        this.schemaProcessorListener = schemaProcessorListener;
    }

    /**
     * analysis url
     *
     * @param url url to be analyzed
     */
    public void analysis(String url) {
        // Example: a URL with host "order.x" and path /id/42 yields "order", which gives
        // TYPE_ORDER (2) and then params {id=42}.
        identifyType(url);
        if (identifyFailed) {
            return;
        }
        parseParams(url);
    }

    /**
     * get type
     * @param url
     * @return the type matching the first label of the host, or the previous type if none matches
     */
    public int identifyType(String url) {
        // Reset on every call so that an earlier failure does not block this one.
        identifyFailed = false;
        try {
            // A URL with no host, such as "" or a bare path, gives null here. The split then
            // throws, the catch reports onFailed, and the old type is still returned.
            String urlSub = Uri.parse(url).getHost();
            String params[] = urlSub.split("\\.");
            // Only the label before the first dot counts, so hosts "pay" and "pay.v2" both map to
            // TYPE_PAY.
            String type = params[0];
            LogUtil.log("over url3",type);

            if (type.equals(STR_TYPE_HOME)) {
                this.type = TYPE_HOME ;

            } else if (type.equals(STR_TYPE_SETTING)) {
                this.type = TYPE_SETTING ;

            } else if (type.equals(STR_TYPE_ORDER)) {
                this.type = TYPE_ORDER ;

            } else if (type.equals(STR_TYPE_SEARCH)) {
                this.type = TYPE_SEARCH ;

            } else if (type.equals(STR_TYPE_PERSON)) {
                this.type = TYPE_PERSON ;

            }  else if (type.equals(STR_TYPE_PAY)) {
                this.type = TYPE_PAY ;

            } else if (type.equals(STR_TYPE_ORDERDETAIL)) {
                this.type = TYPE_ORDERDETAIL ;

            } else if (type.equals(STR_TYPE_LOGIN)) {
                this.type = TYPE_LOGIN ;
            }else if (type.equals(STR_TYPE_SHARE)) {
                this.type = TYPE_SHARE ;
            }else if (type.equals(STR_TYPE_SYSTEM)) {
                this.type = TYPE_SYSTEM ;
            }else if (type.equals(STR_TYPE_H5)) {
                this.type = TYPE_H5 ;
            }else if (type.equals(STR_TYPE_NATIVEPAY)) {
                this.type = TYPE_NATIVEPAY ;
            }



        } catch (Exception e) {
            identifyFailed = true;
            schemaProcessorListener.onFailed(e.getMessage()) ;
        }
        return this.type ;
    }


    private void parseParams(String url) {
        try {

            if(!android.text.TextUtils.isEmpty(url)){
                Uri uri = Uri.parse(url) ;
                List<String> segments = uri.getPathSegments();
                // A new map is built on each call, and a trailing unpaired segment is dropped:
                // /id/42/tab gives {id=42}. For an empty url the previous map, or null, is passed
                // on instead.
                params = new HashMap<>() ;
                // path segments are read as key/value pairs
                for (int i = 0; i + 1 < segments.size(); i = i + 2) {
                    params.put(segments.get(i), segments.get(i + 1));
                }
            }

            // The listener receives the type stored by the last identifyType call together with
            // the map.
            schemaProcessorListener.onProcessed(type, params);
        } catch (Exception e) {
            schemaProcessorListener.onFailed(e.getMessage()) ;
        }
    }

    /**
     * Each parameter is joined with "?" if the URL has none yet, otherwise with "&". After the
     * first step the URL always contains "?", so every later parameter uses "&". Example: "/page"
     * becomes "/page?mi=T&ot=…&cookiekey=K&innid=I".
     */
    public static String addMiotCookiekey(String url) {
        // The same millisecond timestamp is sent as mi and is also the input to the ot value.
        long timestamp = Calendar.getInstance().getTimeInMillis();

        if (!url.contains("?")) {
            url = url + "?mi=" + String.valueOf(timestamp) + "&ot=" + OtherUtils.generateEncrypt("MIOT_SECRET_PLACEHOLDER", timestamp);
        } else {
            url = url + "&mi=" + String.valueOf(timestamp) + "&ot=" + OtherUtils.generateEncrypt("MIOT_SECRET_PLACEHOLDER", timestamp);
        }

        if (!url.contains("?")) {
            url = url + "?cookiekey=" + SharePreferencesUtils.getCookieKey();
        } else {
            url = url + "&cookiekey=" + SharePreferencesUtils.getCookieKey();
        }

        if (!url.contains("?")) {
            url = url + "?innid=" + SharePreferencesUtils.getInnId();
        } else {
            url = url + "&innid=" + SharePreferencesUtils.getInnId();
        }

        LogUtil.log("addCookiekey",url);


        return url;
    }


    /**
     * callback
     */
    public interface SchemaProcessorListener {
        void onProcessed(int type, HashMap<String, String> params);
        /**
         * Receives the exception's message, which can be null.
         */
        void onFailed(String string);
    }

}
