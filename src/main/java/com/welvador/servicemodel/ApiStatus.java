/*
 * String constants for status, user type and room status values; several pairs share one string
 * value.
 */
package com.welvador.servicemodel;

public class ApiStatus {
    /**
     * Success equals STATUS_SUCCESS, Fail equals STATUS_FAIL and NotValid equals STATUS_INVALID,
     * so either name matches the same value when compared with equals.
     */
    public static final String Success="success";
    public static final String Fail="fail";
    public static final String NotLogin="notlogin";
    public static final String Default="default";
    public static final String NotValid="notvalid";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAIL = "fail";
    /**
     * STATUS_ERROR has no short-named twin, and Default has no STATUS_ counterpart.
     */
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_INVALID = "notvalid";
    public static final String userType_manager="admin";
    public static final String userType_user = "user";

    public static final String ROOMSTATUS_TYPE_ORDERED = "reserved";
    public static final String ROOMSTATUS_TYPE_CHECKEDIN = "checkin";
    public static final String ROOMSTATUS_TYPE_CHECKEDOUT = "checkout";
    public static final String ROOMSTATUS_TYPE_DELETE = "delete";



}
