/*
 * Read-only after parsing: Gson maps image_list through its annotation and the other fields by
 * their own names, so a missing list stays null and a missing number stays 0.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The opening advertisement (user/get_open_advertising): {url, image_list: [{tag, url, width,
 * height}]}.
 */
public class AdvertiseEntity {
    /** The page the advertisement opens. */
    private String url;
    @SerializedName("image_list")
    private List<ImageListEntity> imageList;

    public String getUrl() {
        return url;
    }

    public List<ImageListEntity> getImageList() {
        return imageList;
    }

    public static class ImageListEntity {
        /** "app" or "iPad". */
        private String tag;
        private String url;
        /**
         * Width and height are 0 when absent, so check them before sizing a view or dividing by
         * them.
         */
        private int width;
        private int height;

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
