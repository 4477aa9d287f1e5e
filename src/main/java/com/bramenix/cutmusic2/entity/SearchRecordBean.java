/*
 * One saved search entry in SEARCH_RECORD_BEAN: the searched text and when it was stored.
 * SearchRecordBeanDao reads and writes it through the no-argument constructor and setters.
 */
package com.bramenix.cutmusic2.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

@Entity
public class SearchRecordBean {
    /**
     * Null until inserted; SQLite then assigns the id and the DAO writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private Date date;

    public SearchRecordBean(Long id, String title, Date date) {
        this.id = id;
        this.title = title;
        this.date = date;
    }

    public SearchRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
