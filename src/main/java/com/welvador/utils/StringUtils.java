package com.welvador.utils;

public class StringUtils {

    /**
     * Server text (remarks) with its HTML escapes turned back into the characters they stand for;
     * null gives "".
     */
    public static String getEscapeString(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
