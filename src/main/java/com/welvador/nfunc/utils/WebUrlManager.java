/*
 * Holds the scheme prefix and the path fragments of the web pages the app opens; each path starts
 * with a slash, so it is appended directly after a host string.
 */
package com.welvador.nfunc.utils;

public class WebUrlManager {


    /**
     * Scheme only, with no host; a full address needs a host between this and a path.
     */
    public static final String HTTPS ="https://" ;
    public static final String H5_WRITE="/H5V1/write/write";
    public static final String H5_POLICY="/H5v1/public/policy";
    public static final String H5_CONTRACT="/H5v1/public/contract";
    public static final String H5_REGISTER_PW="/H5V1/login/forgetpwd";
    public static final String H5_PAY_INDEX= "/H5v1/Pay/index";
    public static final String H5_FEED_BACK= "/H5V1/other/feedback";
    public static final String H5_SIGN_UP = "/H5v1/Signup/index";
    public static final String H5_WORK_BENCH = "/H5v1/Book/index";
    public static final String H5_STATISTICS_EXPLAIN  = "/h5v1/public/reportnotes";
    public static final String H5_MSG_INDEX = "/h5v1/msg/index";


}
