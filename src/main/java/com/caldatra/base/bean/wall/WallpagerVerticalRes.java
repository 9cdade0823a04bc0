/*
 * Gson reply for vertical wallpapers. Fields are private with getters only, so Gson fills them by
 * reflection, and they stay null for keys the JSON lacks.
 */
package com.caldatra.base.bean.wall;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 竖屏壁纸列表：{"vertical":[{"thumb","img","tag"}]}
 */
public class WallpagerVerticalRes {
    private List<VerticalBean> vertical;

    public List<VerticalBean> getVertical() {
        return vertical;
    }

    /** thumb 为默认画质（列表称 thumbUrl，详情称 defaultUrl），img 为高清（fullUrl / hdUrl） */
    public static class VerticalBean {
        /**
         * SerializedName maps the JSON keys thumb, img and tag onto these fields. Renaming a field
         * keeps the mapping; changing an annotation breaks it.
         */
        @SerializedName("thumb")
        private String thumbUrl;
        @SerializedName("img")
        private String fullUrl;
        @SerializedName("tag")
        private List<String> tags;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public String getDefaultUrl() {
            return thumbUrl;
        }

        public String getHdUrl() {
            return fullUrl;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
