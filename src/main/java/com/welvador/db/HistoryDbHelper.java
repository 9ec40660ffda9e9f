/*
 * Keeps a log of search history strings in one SQLite table, each row holding the text and a
 * creation time string. insertHistory reads every stored text through selectHistory, then either
 * rewrites the matching row's time or inserts a new row, so a text written through it is stored
 * once. Every method opens the writable database through openDatabase and closes it before
 * returning, so calls never share an open handle.
 */
package com.welvador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvador.nfunc.bean.HistorySearch;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "HISTORY.db";

    /**
     * 数据库版本
     */
    public static final int TABLE_VERSION = 1;

    public static final String TABLE_NAME = "History";

    /**
     * 创建数据库的sql语句
     */
    private final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS History(id integer PRIMARY KEY AUTOINCREMENT," +
            "content text,createtime text)";
    /**
     * 表列名
     */
    private String ID = "id";
    private String CONTENT = "content";
    private String CREATETIME = "createtime";

    /**
     * orderby 语句
     */
    private String ORDER_BY = CREATETIME + " desc";

    public HistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public HistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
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

    /**
     * 插入数据到数据库中
     *
     * @param historySearch
     */
    public void insertHistory(HistorySearch historySearch) {
        // A null limit reads every row, so this membership test scans the whole table on each
        // insert.
        List<String> contents = selectHistory(null);
        if (contents.contains(historySearch.getContent())) {
            Logger.d("更新数据");
            // The update matches on content, so an existing entry only gets its new createtime and
            // moves to the top of the sorted list.
            updateHistory(historySearch);
        } else {
            Logger.d("插入数据");
            SQLiteDatabase db = openDatabase();

            ContentValues values = new ContentValues();
            values.put(CONTENT, historySearch.getContent());
            values.put(CREATETIME, historySearch.getCreateTime());

            db.insert(TABLE_NAME, null, values);

            db.close();
        }
    }


    /**
     * 更新
     *
     * @param historySearch
     */
    public void updateHistory(HistorySearch historySearch) {
        SQLiteDatabase db = openDatabase();

        ContentValues values = new ContentValues();
        values.put(CONTENT, historySearch.getContent());
        values.put(CREATETIME, historySearch.getCreateTime());

        // Rewrites every row whose content equals the given text; the logged count is zero when
        // none matches.
        int columns = db.update(TABLE_NAME, values, CONTENT + "=?", new String[]{historySearch.getContent()});
        Logger.d("columns:" + columns);
        db.close();
    }

    public List<String> selectHistory(String limit) {
        List<String> contents = new ArrayList<>();
        SQLiteDatabase db = openDatabase();

        // limit goes straight into the LIMIT clause, so passing "10" returns at most ten texts,
        // newest first, and null returns all of them.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, ORDER_BY, limit);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Logger.d("content:" + cursor.getString(cursor.getColumnIndex(CONTENT)));
                Logger.d("createTime:" + cursor.getString(cursor.getColumnIndex(CREATETIME)));
                contents.add(cursor.getString(cursor.getColumnIndex(CONTENT)));
            }
        }
        cursor.close();
        db.close();
        return contents;
    }

    public void deleteHistorys() {
        SQLiteDatabase db = openDatabase();
        // An empty where clause with no arguments removes every row while keeping the table
        // itself.
        db.delete(TABLE_NAME, "", new String[]{});
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
