/*
 * Manages the app's SQLite database "cp_v1.0_db" at schema version 10 through one process-wide
 * instance. onCreate creates five tables, and onUpgrade drops every table named in tableNames and
 * creates them again. The wrappers each get the writable database and make one call. All of them
 * except query are synchronized on the instance. Transactions must run as beginTransaction, then
 * setTransactionSuccessful, then endTransaction, all on the same thread, as SQLite requires.
 */
package com.garretix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppDatabaseHelper extends SQLiteOpenHelper
{

    private AppDatabaseHelper(Context context)
    {
        // Raising the version from 10 triggers onUpgrade, which deletes all stored rows.
        super(context, "cp_v1.0_db", null, 10);
        if(tableNames == null)
            tableNames = new ArrayList<String>();
        // These five names match the tables onCreate creates, and dropTables relies on that match
        // to remove them all on upgrade.
        tableNames.add("cp_client_records");
        tableNames.add("cp_area_tb");
        tableNames.add("cp_soft_list_tb");
        tableNames.add("cp_notice_tb");
        tableNames.add("cp_game_config_tb");
    }

    /**
     * The instance is created lazily. Because this static method is synchronized, concurrent first
     * calls still produce only one instance.
     */
    public static synchronized AppDatabaseHelper getInstance(Context context)
    {
        if(instance == null)
            instance = new AppDatabaseHelper(context);
        return instance;
    }

    private synchronized void dropTables(SQLiteDatabase sqlitedatabase)
    {
        if(tableNames != null && tableNames.size() > 0)
        {
            String s;
            StringBuffer stringbuffer;
            // For each name, the body builds "DROP TABLE IF EXISTS <name>" and the loop's update
            // step runs it. IF EXISTS means a missing table causes no error.
            for(Iterator iterator = tableNames.iterator(); iterator.hasNext(); sqlitedatabase.execSQL(stringbuffer.toString()))
            {
                s = (String)iterator.next();
                stringbuffer = new StringBuffer("DROP TABLE IF EXISTS ");
                stringbuffer.append(s);
            }
        }
    }

    // Updates every row of the table when it has any rows, otherwise inserts a new one
    public synchronized long insertOrUpdate(String s, String s1, ContentValues contentvalues)
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // The table name is joined into the SQL, so it must be a known table name. Because update
        // has a null where clause, every row is overwritten. An empty table gets one inserted row,
        // and later calls overwrite that row. The method returns the count of updated rows or the
        // new row id, which is -1 when the insert fails.
        if(sqlitedatabase.rawQuery("select * from " + s, null).getCount() > 0)
            return (long)sqlitedatabase.update(s, contentvalues, null, null);
        else
            return sqlitedatabase.insert(s, s1, contentvalues);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public synchronized Cursor rawQuery(String s, String as[])
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        return sqlitedatabase.rawQuery(s, as);
    }

    /**
     * Must be matched by endTransaction on the same thread. Without setTransactionSuccessful
     * before the end, the work is rolled back.
     */
    public synchronized void beginTransaction()
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        sqlitedatabase.beginTransaction();
    }

    /**
     * The values in aobj bind in order to the '?' placeholders in s.
     */
    public synchronized void execSQL(String s, Object aobj[])
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        sqlitedatabase.execSQL(s, aobj);
    }

    /**
     * Does the same as rawQuery but is not synchronized.
     */
    public Cursor query(String s, String as[])
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        return sqlitedatabase.rawQuery(s, as);
    }

    public synchronized void setTransactionSuccessful()
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        sqlitedatabase.setTransactionSuccessful();
    }

    public synchronized void endTransaction()
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        sqlitedatabase.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("create table if not exists cp_client_records(id integer primary key,tablename text,type text,lastupdatetime text,flag text)");
        // SQLite accepts values of any type in columns declared without a type.
        sqlitedatabase.execSQL("create table if not exists cp_soft_list_tb(_id Integer primary key autoincrement,gameId, downpath, process, gamePicPath, gameSize, version, gameName,gameScore,downloadStatus)");
        // status defaults to '0' when an insert omits it.
        sqlitedatabase.execSQL("create table if not exists cp_area_tb(id Integer primary key,code,parent_code,name,levels,is_leaf,description,status integer default '0')");
        sqlitedatabase.execSQL("create table if not exists cp_game_config_tb(id Integer primary key, ad_carousel,ad_list,category_icon,game_icon,game_snapshot,android_mall_home_category_icon,android_mall_home_goods_icon,mall_lists_icon,mall_detail,task_icon,task_snapshot,goods_detail_android,my_goods_list_icon,forum_post_image,forum_post_snapshot)");
        sqlitedatabase.execSQL("create table if not exists cp_notice_tb(id Integer primary key,title,description,type,rule)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        // Drops and recreates the tables whatever the old and new versions are.
        dropTables(sqlitedatabase);
        onCreate(sqlitedatabase);
    }

    private static AppDatabaseHelper instance = null;
    private List<String> tableNames;

}
