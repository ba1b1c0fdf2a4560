/*
 * Manages a separate SQLite database for download records, with one table, cp_downThread_tb,
 * reached through one lazily created instance. An upgrade drops that table and creates it again,
 * losing its rows. Only endTransaction is wrapped here; other access goes through the
 * SQLiteOpenHelper methods this class inherits.
 */
package com.garretix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadDatabaseHelper extends SQLiteOpenHelper
{

    private DownloadDatabaseHelper(Context context)
    {
        super(context, "cp_download_v1.0_db", null, 10);
        if(tableNames == null)
            tableNames = new ArrayList<String>();
        // Names the one table onCreate creates, so dropTables removes it on upgrade.
        tableNames.add("cp_downThread_tb");
    }

    public static synchronized DownloadDatabaseHelper getInstance(Context context)
    {
        if(instance == null)
            instance = new DownloadDatabaseHelper(context);
        return instance;
    }

    private synchronized void dropTables(SQLiteDatabase sqlitedatabase)
    {
        if(tableNames != null && tableNames.size() > 0)
        {
            String s;
            StringBuffer stringbuffer;
            // Builds and runs "DROP TABLE IF EXISTS <name>" for each name; a missing table is no
            // error.
            for(Iterator iterator = tableNames.iterator(); iterator.hasNext(); sqlitedatabase.execSQL(stringbuffer.toString()))
            {
                s = (String)iterator.next();
                stringbuffer = new StringBuffer("DROP TABLE IF EXISTS ");
                stringbuffer.append(s);
            }
        }
    }

    /**
     * Ends a transaction begun on this thread, committing only if setTransactionSuccessful was
     * called first.
     */
    public synchronized void endTransaction()
    {
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        sqlitedatabase.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // The downpath, threadid and downlength columns have no declared type, so SQLite stores
        // whatever values are given.
        sqlitedatabase.execSQL("create table if not exists cp_downThread_tb(_id Integer primary key autoincrement,downpath,threadid,downlength)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        // Any version upgrade drops the table and its rows before recreating it.
        dropTables(sqlitedatabase);
        onCreate(sqlitedatabase);
    }

    private static DownloadDatabaseHelper instance = null;
    private List<String> tableNames;

}
