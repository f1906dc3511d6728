/*
 * Keeps one process-wide reader of the pincode table and turns each lookup into a parameterised
 * DISTINCT query over it. getInstance builds the single object, and open must run before any
 * getter because query reads the database field. close releases the connection. Each getter
 * filters by every level chosen above it, so a screen asks for states, then the districts of one
 * state, and so on down to the pincodes of one town.
 */
package com.weldavo.bhandara_maza;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pincode table of pincodeDB.db through DatabaseOpenHelper. Each list holds the distinct
 * values of one level for the choices above it.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final DatabaseOpenHelper openHelper;
    /**
     * Null until open is called, so a getter used before open fails with a NullPointerException
     * inside query.
     */
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared object does
            // not hold a finished activity in memory.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        database = openHelper.getReadableDatabase();
    }

    public void close() {
        // The check lets close run safely before any open. The field still refers to the closed
        // database afterwards, so getters need another open first.
        if (database != null) {
            database.close();
        }
    }

    public List<String> getState() {
        return query("SELECT DISTINCT state FROM pincode");
    }

    public List<String> getDist(String state) {
        return query("SELECT DISTINCT district FROM pincode WHERE state = ?", state);
    }

    public List<String> getTal(String state, String district) {
        return query("SELECT DISTINCT taluka FROM pincode WHERE state = ? AND district = ?", state, district);
    }

    public List<String> getTown(String state, String district, String taluka) {
        return query("SELECT DISTINCT town FROM pincode WHERE state = ? AND district = ? AND taluka = ?",
                state, district, taluka);
    }

    public List<String> getPincode(String state, String district, String taluka, String town) {
        return query("SELECT DISTINCT pincode FROM pincode WHERE state = ? AND district = ? AND taluka = ? AND town = ?",
                state, district, taluka, town);
    }

    private List<String> query(String sql, String... args) {
        List<String> list = new ArrayList<>();
        // Each argument binds to the matching ? mark in order, so a name containing quotes needs
        // no escaping. getState passes no arguments because its query has no marks.
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Column 0 is the only column selected. Rows come in the order SQLite returns them,
            // and DISTINCT has already removed repeats.
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
