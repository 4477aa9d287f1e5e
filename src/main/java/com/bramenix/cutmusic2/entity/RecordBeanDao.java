/*
 * Maps RecordBean objects to the RECORD_BEAN table for greenDAO. createTable and dropTable define
 * the table. bindValues turns a bean into statement parameters for inserts and updates, and
 * readKey and readEntity turn a cursor row back into a bean. Property ordinals, createTable's
 * column order, the 1-based bind positions and the cursor offsets all describe one order, so a new
 * column must go in at the same place in each. After an insert, updateKeyAfterInsert copies the
 * row id into the bean.
 */
package com.bramenix.cutmusic2.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_BEAN".
 */
public class RecordBeanDao extends AbstractDao<RecordBean, Long> {

    public static final String TABLENAME = "RECORD_BEAN";

    /**
     * Properties of entity RecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Musicurl = new Property(1, String.class, "musicurl", false, "MUSICURL");
        public final static Property Musicname = new Property(2, String.class, "musicname", false, "MUSICNAME");
        public final static Property Imageurl = new Property(3, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Singer = new Property(4, String.class, "singer", false, "SINGER");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property Keywork = new Property(6, String.class, "keywork", false, "KEYWORK");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }

    public RecordBeanDao(DaoConfig config) {
        super(config);
    }

    public RecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "RECORD_BEAN"
        // (...), which does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MUSICURL\" TEXT," + // 1: musicurl
                "\"MUSICNAME\" TEXT," + // 2: musicname
                "\"IMAGEURL\" TEXT," + // 3: imageurl
                "\"SINGER\" TEXT," + // 4: singer
                "\"DATE\" INTEGER," + // 5: date
                "\"KEYWORK\" TEXT," + // 6: keywork
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordBean entity) {
        // Statements are reused, so clearing first makes any null field skipped below bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding the id only when present lets an insert with a null id receive a fresh
            // AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
        String musicurl = entity.getMusicurl();
        if (musicurl != null) {
            stmt.bindString(2, musicurl);
        }
        String musicname = entity.getMusicname();
        if (musicname != null) {
            stmt.bindString(3, musicname);
        }
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(4, imageurl);
        }
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(5, singer);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            // A Date one second after the epoch is stored as 1000.
            stmt.bindLong(6, date.getTime());
        }
        String keywork = entity.getKeywork();
        if (keywork != null) {
            stmt.bindString(7, keywork);
        }
        // type is bound unconditionally, matching its NOT NULL column.
        stmt.bindLong(8, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordBean entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 3, id is column 3
        // and type column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordBean readEntity(Cursor cursor, int offset) {
        RecordBean entity = new RecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordBean entity, int offset) {
        // Each nullable column is checked with isNull first, so a stored NULL becomes a null field
        // rather than 0 or an empty value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusicurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusicname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSinger(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A stored number n becomes new Date(n), so 1000 reads back as one second after the epoch.
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setKeywork(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null check here because the column is declared NOT NULL.
        entity.setType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordBean entity, long rowId) {
        // The row id SQLite returns for the insert becomes the bean's id, so later updates and
        // deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecordBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO the bean may be changed in place, so it writes the new key into it
        // after insert.
        return true;
    }
}
