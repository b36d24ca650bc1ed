/*
 * Opens the SQLite database named "tetris" at schema version 1 and makes sure two tables exist:
 * one holding level rows (name, score, time) and one holding utensil rows (name, count, time). The
 * constructor chain only passes the context and name down to SQLiteOpenHelper. Both lifecycle
 * callbacks store the handle before calling the create methods that use it.
 */
package com.fentevik.tetris.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	
    public String levelTable = "t_level";
    public String utensilTable = "t_utensil";
    final AppUtils appUtils;
    /**
     * Assigned only in onCreate and onUpgrade; the create methods read it, so they must run after
     * it is set.
     */
    private SQLiteDatabase db = null;

    public DatabaseHelper(AppUtils appUtils, Context context) {
    	this(appUtils, context, "tetris");
    }
    
    private DatabaseHelper(AppUtils appUtils, Context context, String name) {
    	this(appUtils, context, name, (byte) 0); 
    }
    
    private DatabaseHelper(AppUtils appUtils, Context context, String name, byte dummy) {
    	this(appUtils, context, name, (char) 0); 
    }

    /**
     * Passes version 1 and no cursor factory, so SQLiteOpenHelper calls onCreate on first open and
     * onUpgrade only when a stored version is lower.
     */
    private DatabaseHelper(AppUtils appUtils, Context context, String name, char dummy) {
        super(context, name, null, 1);
        this.appUtils = appUtils;
    }

    private void createLevelTable() {
        db.execSQL("create table if not exists t_level (level_id Integer primary key autoincrement not null,level_name varchar(32),score int(1) default(0),get_time varchar(32))");
    }

    private void createUtensilTable() {	   
        db.execSQL("create table if not exists t_utensil (utensil_id Integer primary key autoincrement not null,utensil_name varchar(32),utensil_count int(1) default(0),buy_time varchar(32))");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        this.db = db;
        createLevelTable();
        createUtensilTable();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion) {
        this.db = db;
        createLevelTable();
        createUtensilTable();
    }
    
}
