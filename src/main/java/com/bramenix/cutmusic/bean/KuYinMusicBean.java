/*
 * Gson target for one page of the KuYin music list: a data array of tracks, each with a title,
 * singer, audio URL and cover URL, filled by matching field names.
 */
package com.bramenix.cutmusic.bean;

import java.util.List;

/**
 * A page of the KuYin music list.
 */
public class KuYinMusicBean {
    /**
     * Null when the response has no data field, and getData hands that null on as is.
     */
    private List<MusicBean> data;

    public List<MusicBean> getData() {
        return data;
    }

    public void setData(List<MusicBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an outer instance; each field maps by name to the JSON
     * key of the same spelling.
     */
    public static class MusicBean {
        private String title;
        private String singer;
        private String audiourl;
        private String imgurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getAudiourl() {
            return audiourl;
        }

        public void setAudiourl(String audiourl) {
            this.audiourl = audiourl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
