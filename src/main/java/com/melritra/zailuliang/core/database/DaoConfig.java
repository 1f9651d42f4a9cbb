/*
 * Bundles the settings used to open a database: the Context, the file name, the version number and
 * a DBManager.DbUpdateListener.
 */
package com.melritra.zailuliang.core.database;

import android.content.Context;

import com.melritra.zailuliang.core.manager.DBManager;

/**
 * 数据库配置：文件名、版本号、升级监听和 Context
 */
public class DaoConfig {

    /**
     * Null until setContext is called; nothing in this class checks it.
     */
    private Context context;
    /**
     * The file name and version keep these defaults unless the setters replace them.
     */
    private String dbName = "onecity.db";
    private int dbVersion = 1;
    /**
     * Stays null unless setDbUpdateListener is called.
     */
    private DBManager.DbUpdateListener dbUpdateListener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public DBManager.DbUpdateListener getDbUpdateListener() {
        return dbUpdateListener;
    }

    public void setDbUpdateListener(DBManager.DbUpdateListener dbUpdateListener) {
        this.dbUpdateListener = dbUpdateListener;
    }
}
