/*
 * Opens the app's SQLite file dongke.db at schema version 1. On first creation it makes one table,
 * dongke, holding city names and city codes under an autoincrement id.
 */
package com.fenvilio.dongke.autils.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper {
    public MyDatabase(Context context) {//上下文，数据库名，工厂模式，数据库版本
        super(context, "dongke.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //存放城市名称和城市编码
        db.execSQL("create table dongke(id integer primary key autoincrement," +
                "city varchar(20),citycode varchar(20))");
    }

    /**
     * This method is empty, so raising the version leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
