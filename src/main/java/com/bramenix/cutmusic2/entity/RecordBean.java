/*
 * One row of RECORD_BEAN. RecordBeanDao fills it through the no-argument constructor and setters
 * when reading, and reads it through the getters when binding an insert or update. Both kinds of
 * record share the one table and are told apart by type.
 */
package com.bramenix.cutmusic2.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * A liked (DATA_TYPE_LIKE) or downloaded (DATA_TYPE_DOWN) track.
 */
@Entity
public class RecordBean {
    public static final int DATA_TYPE_LIKE = 1;
    public static final int DATA_TYPE_DOWN = 2;

    /**
     * A null id leaves bind position 1 empty on insert, so SQLite assigns the next key, which the
     * DAO then writes back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String musicurl;
    private String musicname;
    private String imageurl;
    private String singer;
    /**
     * Stored as epoch milliseconds in an INTEGER column; null stays NULL.
     */
    private Date date;
    private String keywork;
    /**
     * Primitive, so it is always bound and never null; a bean whose type was never set stores 0,
     * which matches neither constant.
     */
    private int type;

    /**
     * Arguments follow the column order of RecordBeanDao.Properties, id first and type last.
     */
    public RecordBean(Long id, String musicurl, String musicname, String imageurl, String singer,
            Date date, String keywork, int type) {
        this.id = id;
        this.musicurl = musicurl;
        this.musicname = musicname;
        this.imageurl = imageurl;
        this.singer = singer;
        this.date = date;
        this.keywork = keywork;
        this.type = type;
    }

    public RecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMusicurl() {
        return this.musicurl;
    }

    public void setMusicurl(String musicurl) {
        this.musicurl = musicurl;
    }

    public String getMusicname() {
        return this.musicname;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    public String getImageurl() {
        return this.imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSinger() {
        return this.singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getKeywork() {
        return this.keywork;
    }

    public void setKeywork(String keywork) {
        this.keywork = keywork;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
