/*
 * Stores guest contact tips (name, phone, last stay date, cost, room name and a note) in one
 * SQLite table, looked up by guest phone. insertNewPhoneInfo queries by phone first, then updates
 * the matching rows or inserts a new one. initPhoneTipDb applies that to a list on top of what is
 * stored, while refreshPhoneTipDb drops and recreates the table before doing the same. Each method
 * gets the writable database through openDatabase on its own call.
 */
package com.welvador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvador.servicemodel.PhoneTipInfo;
import com.welvador.servicemodel.RoomStatus;

import java.util.ArrayList;

public class PhoneTipDbHelper extends SQLiteOpenHelper {

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "CommonDB.db";

    private final String TABLE_NAME = "PhoneInfo";

    /**
     * 创建数据库的sql语句
     */
    private final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(id integer PRIMARY KEY AUTOINCREMENT UNIQUE, " +
            "guestname text, guestphone text, lastdate text, lastcost text" +
            ", lastroomname text,desc text)";
    /**
     * 表列名
     */
    private final String ID = "id";
    private final String GUESTNAME = "guestname";
    private final String GUESTPHONE = "guestphone";
    private final String LASTDATE = "lastdate";
    private final String LASTCOST = "lastcost";
    private final String LASTROOMNAME = "lastroomname";
    private final String DESC = "desc";

    public PhoneTipDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * 获取可读可写的数据库
     */
    private SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    public void insertNewPhoneInfo(PhoneTipInfo phoneTipInfo) {
        // A null or empty phone makes the lookup return null, so such entries are always inserted
        // as new rows and can repeat.
        if (queryPhoneTipInfoByPhoneNumber(phoneTipInfo.guestPhone) == null) {
            SQLiteDatabase db = openDatabase();
            ContentValues values = new ContentValues();
            values.put(GUESTNAME, phoneTipInfo.guestName);
            values.put(GUESTPHONE, phoneTipInfo.guestPhone);
            values.put(LASTDATE, phoneTipInfo.lastdate);
            values.put(LASTCOST, phoneTipInfo.lastcost);
            values.put(LASTROOMNAME, phoneTipInfo.lastroomname);
            values.put(DESC, phoneTipInfo.desc);

            db.insert(TABLE_NAME, null, values);
            db.close();
        } else {
            // The phone matched, so the existing rows for that number are overwritten with the new
            // values.
            updatePhoneInfo(phoneTipInfo);
        }
    }

    private void deleteTableFromDb(String tableName) {
        SQLiteDatabase db = openDatabase();
        // Removes the table with all its rows; the name is joined into the SQL exactly as given.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public void updatePhoneInfo(PhoneTipInfo phoneTipInfo) {
        SQLiteDatabase db = openDatabase();
        ContentValues values = new ContentValues();
        values.put(GUESTNAME, phoneTipInfo.guestName);
        values.put(GUESTPHONE, phoneTipInfo.guestPhone);
        values.put(LASTDATE, phoneTipInfo.lastdate);
        values.put(LASTCOST, phoneTipInfo.lastcost);
        values.put(LASTROOMNAME, phoneTipInfo.lastroomname);
        values.put(DESC, phoneTipInfo.desc);

        // Matches on guestphone, so every row with that number gets the same values, and nothing
        // changes when none match.
        db.update(TABLE_NAME, values, GUESTPHONE + "=?", new String[]{phoneTipInfo.guestPhone});
        db.close();
    }

    public void deletePhoneInfo(RoomStatus room) {
        SQLiteDatabase db = openDatabase();
        // Without a phone there is nothing to match on, so nothing is deleted.
        if (room.phone != null && !room.phone.equals("")) {
            db.delete(TABLE_NAME, GUESTPHONE + "=?", new String[]{room.phone});
            db.close();
        }
    }

    public void refreshPhoneTipDb(ArrayList<PhoneTipInfo> phoneTipInfoList) {
        // An empty list leaves the stored data untouched instead of wiping it.
        if (phoneTipInfoList.size() > 0) {
            deleteTableFromDb(TABLE_NAME);
            SQLiteDatabase db = openDatabase();
            // The table must exist again before the loop, because each insertNewPhoneInfo queries
            // it first.
            db.execSQL(SQL_CREATE_TABLE);
            for (int i = 0; i < phoneTipInfoList.size(); i++) {
                PhoneTipInfo phoneTipInfo = phoneTipInfoList.get(i);
                insertNewPhoneInfo(phoneTipInfo);
            }
        }
    }

    public void initPhoneTipDb(ArrayList<PhoneTipInfo> phoneTipInfoList) {
        // Adds or updates each entry without clearing existing rows, so numbers missing from the
        // list keep their old data.
        if (phoneTipInfoList.size() > 0) {
            for (int i = 0; i < phoneTipInfoList.size(); i++) {
                PhoneTipInfo phoneTipInfo = phoneTipInfoList.get(i);
                insertNewPhoneInfo(phoneTipInfo);
            }
        }
    }

    /**
     * Returns null for a null or empty number, or when no row matches.
     */
    public PhoneTipInfo queryPhoneTipInfoByPhoneNumber(String phoneNumber) {
        PhoneTipInfo phoneTipInfo = null;
        if (phoneNumber != null && !phoneNumber.equals("")) {
            SQLiteDatabase db = openDatabase();
            Cursor cursor = db.query(TABLE_NAME, null, "guestphone=?", new String[]{phoneNumber}, null, null, null);

            // When several rows share the number, each pass overwrites the result, so the last row
            // read is the one returned.
            while (cursor.moveToNext()) {
                phoneTipInfo = new PhoneTipInfo();
                phoneTipInfo.guestName = cursor.getString(cursor.getColumnIndex(GUESTNAME));
                phoneTipInfo.guestPhone = cursor.getString(cursor.getColumnIndex(GUESTPHONE));
                phoneTipInfo.lastroomname = cursor.getString(cursor.getColumnIndex(LASTROOMNAME));
                phoneTipInfo.lastdate = cursor.getString(cursor.getColumnIndex(LASTDATE));
                phoneTipInfo.lastcost = cursor.getString(cursor.getColumnIndex(LASTCOST));
                phoneTipInfo.desc = cursor.getString(cursor.getColumnIndex(DESC));
            }

            cursor.close();
            db.close();
        }
        return phoneTipInfo;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
