/*
 * Builds the database configuration with a fixed file name and version, registers this object as
 * the upgrade listener, and creates the DBManager that callers get from getDBManager. On upgrade
 * it drops the table for TakeAwayShopCartEntity750 if present and recreates it from the entity
 * class, so rows in that table do not survive an upgrade. Table existence checks go through a
 * per-class TableInfo flag that caches a positive answer, so the flag has to be cleared whenever a
 * table is dropped.
 */
package com.melritra.zailuliang.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melritra.zailuliang.core.database.DaoConfig;
import com.melritra.zailuliang.core.database.SqlBuilder;
import com.melritra.zailuliang.core.database.utils.ClassUtils;
import com.melritra.zailuliang.core.database.utils.TableInfo;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;

/**
 * 数据库帮助类
 */
public class BaseDBHelper implements DBManager.DbUpdateListener{
    private static final String DB_NAME = "onecity.db";//数据库文件名
    /**
     * Passed to DaoConfig as the schema version; onUpgrade receives the old and new versions but
     * reads neither, so its rebuild runs the same way for any upgrade it is called for.
     */
    private static final int DB_VERSION = 9;//数据库版本号
    private DaoConfig config;
    private DBManager mDBManager;

    public BaseDBHelper(Context context) {
        init(context);
    }

    /**
     * 初始化数据库
     *
     * @param context
     */
    public void init(Context context) {
        config = new DaoConfig();
        config.setDbName(DB_NAME);
        config.setDbVersion(DB_VERSION);
        config.setDbUpdateListener(this);
        config.setContext(context);
        // The listener, context, name and version are all set on config before create receives it.
        mDBManager = DBManager.create(config);
    }

    /**
     * 获取数据库操作对象
     *
     * @return
     */
    public DBManager getDBManager() {
        return mDBManager;
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        //重建购物车表
        String tableName = ClassUtils.getTableName(TakeAwayShopCartEntity750.class);
        // tableIsExist may answer true from the cached flag without querying the database.
        if(tableIsExist(database, TableInfo.get(TakeAwayShopCartEntity750.class))){
            database.execSQL("Drop table "+tableName);
            // Clears the cached flag; without this, checkTableExist below would see the stale
            // true, skip the CREATE and leave the table missing.
            TableInfo.get(TakeAwayShopCartEntity750.class).setCheckDatabese(false);
        }
        checkTableExist(database,TakeAwayShopCartEntity750.class);
    }

    /**
     * 检查表是否存在，不存在则创建
     * @param database
     * @param clazz
     */
    public void checkTableExist(SQLiteDatabase database, Class<?> clazz){
        // Runs the class's generated CREATE statement only when the table is absent; if the flag
        // is already set, no query runs at all.
        if(!tableIsExist(database, TableInfo.get(clazz))){
            database.execSQL(SqlBuilder.getCreatTableSQL(clazz));
        }
    }
    /**
     * 判断表是否存在
     *
     * @param sqLiteDatabase
     * @param tableInfo
     * @return
     */
    private boolean tableIsExist(SQLiteDatabase sqLiteDatabase, TableInfo tableInfo) {
        // Only a true result is cached, so a missing table is queried again on every call.
        if (tableInfo.isCheckDatabese()) {
            return true;
        }
        Cursor cursor = null;
        try {
            // Counts sqlite_master rows of type table with exactly this name; for example a count
            // of 1 sets the flag and returns true, while 0 falls through to false.
            String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='"
                    + tableInfo.getTableName() + "' ";
            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor != null && cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    tableInfo.setCheckDatabese(true);
                    return true;
                }
            }
        } catch (Exception e) {
            // A failed query is logged and then reported as the table not existing.
            OLog.e(e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * 判断列是否存在
     *
     * @param db        数据库
     * @param tableName 表名
     * @param column    列名
     * @return boolean 是否存在
     */
    private boolean checkColumnExist(SQLiteDatabase db, String tableName, String column) {
        // Returns true only when the LIMIT 0 query succeeds and its cursor lists a column with
        // this name; getColumnIndex gives -1 when the column is absent.
        boolean result = false;
        Cursor cursor = null;
        try {
            //只取表结构，不取数据
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(column) != -1;
        } catch (Exception e) {
            //查询失败时视为列不存在
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
