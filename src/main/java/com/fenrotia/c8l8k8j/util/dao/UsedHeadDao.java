package com.fenrotia.c8l8k8j.util.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The heads the user has used, in SQLite. getAll lists them in insertion order (oldest first);
 * MakeActivity reverses the list so the newest shows first.
 */
public class UsedHeadDao {
    private static final String DB_NAME = "used_head.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "used_head";

    private final DbHelper helper;

    public UsedHeadDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    /**
     * The id of the given head is ignored; the row gets the next id.
     */
    public void insert(UsedHead head) {
        // Each call opens and closes the database itself; no connection is kept between calls.
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("path", head.getPath());
            values.put("name", head.getName());
            // A null path violates the NOT NULL column. insert then returns -1 and no row is
            // added, without throwing.
            db.insert(TABLE, null, values);
        } finally {
            db.close();
        }
    }

    public List<UsedHead> getAll() {
        List<UsedHead> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.query(TABLE, new String[]{"id", "path", "name"},
                null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                list.add(new UsedHead(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            db.close();
        }
        return list;
    }

    public void delete(int id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // Deleting an id that isn't present changes nothing.
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    public void deleteAll() {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // A null where clause removes every row. Because of AUTOINCREMENT, new ids keep
            // counting up from the old highest.
            db.delete(TABLE, null, null);
        } finally {
            db.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
