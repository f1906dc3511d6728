package com.weldavo.bhandara_maza;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

// simple SQLite asset help class to open our pincodeDB.db file.
public class DatabaseOpenHelper  extends SQLiteAssetHelper {
    /**
     * Name of the database file that SQLiteAssetHelper opens from the app's assets.
     */
    private static final String DATABASE_NAME = "pincodeDB.db";
    /**
     * Raise this when shipping a changed database file, so the helper treats it as an upgrade.
     */
    private static final int DATABASE_VERSION  = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
