/*
 * Response extending BaseRes with a list of Advertisement entries, created empty.
 */
package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvRes extends BaseRes {
    public List<Advertisement> data = new ArrayList<>();
    /**
     * Static nested, so instances need no outer AdvRes; it holds only serializable strings.
     */
    public static class Advertisement implements Serializable {
        public String picurl;
        public String url;
        public String title;
        public String content;
    }
}
