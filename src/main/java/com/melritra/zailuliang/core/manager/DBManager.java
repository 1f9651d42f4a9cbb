/*
 * Maps plain Java objects to SQLite tables through reflection. TableInfo gives the table name, id
 * field and column fields for a class, and SqlBuilder gives quoting and the CREATE statement; this
 * class builds INSERT, UPDATE, DELETE and SELECT around them. There is one instance per database
 * name, created by create and kept in a static map, each holding one writable database. Methods
 * that take an entity or class call checkTableExist first. Values are written by bind and read
 * back by readColumn, which must agree on types: booleans as 1/0 and dates as epoch milliseconds.
 */
package com.melritra.zailuliang.core.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.melritra.zailuliang.core.database.DaoConfig;
import com.melritra.zailuliang.core.database.SqlBuilder;
import com.melritra.zailuliang.core.database.utils.TableInfo;
import com.melritra.zailuliang.core.utils.OLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 基于 SQLite 的对象存储：一个实体类一张表，表在第一次用到时创建。
 * 本类生成的语句都用参数绑定值；调用者给出的 where / orderBy 片段原样拼入。
 */
public class DBManager {

    /**
     * Keyed by database name and guarded by the synchronized create. A later DaoConfig with the
     * same name gets the first instance, whatever its version or listener.
     */
    private static final HashMap<String, DBManager> sManagers = new HashMap<String, DBManager>();

    private final SQLiteDatabase db;

    /**
     * 数据库版本升级时回调
     */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
    }

    private DBManager(DaoConfig config) {
        // The application context, when present, keeps the static map from holding a shorter-lived
        // context.
        Context context = config.getContext().getApplicationContext() != null
                ? config.getContext().getApplicationContext() : config.getContext();
        // Opening for writing runs onCreate or onUpgrade right away, so a version change is
        // handled on the first create.
        db = new OpenHelper(context, config).getWritableDatabase();
    }

    /**
     * 同一个数据库文件只打开一次
     */
    public static synchronized DBManager create(DaoConfig config) {
        DBManager manager = sManagers.get(config.getDbName());
        if (manager == null) {
            manager = new DBManager(config);
            sManagers.put(config.getDbName(), manager);
        }
        return manager;
    }

    /**
     * Creates no tables itself. On a version change it defers to the configured listener, or, when
     * there is none, drops every user table.
     */
    private static class OpenHelper extends SQLiteOpenHelper {
        private final DbUpdateListener listener;

        OpenHelper(Context context, DaoConfig config) {
            super(context, config.getDbName(), null, config.getDbVersion());
            this.listener = config.getDbUpdateListener();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // 表在第一次用到时创建
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (listener != null) {
                listener.onUpgrade(db, oldVersion, newVersion);
            } else {
                // Without a listener all data is lost on upgrade, and tables come back empty when
                // next used.
                dropAllTables(db);
            }
            // 升级可能删了表，之后每张表都重新确认
            TableInfo.resetChecks();
        }
    }

    /**
     * 表不存在时创建
     */
    public void checkTableExist(Class<?> clazz) {
        TableInfo table = TableInfo.get(clazz);
        // The per-class flag means sqlite_master is queried at most once per class until
        // resetChecks clears it.
        if (table.isCheckDatabese()) {
            return;
        }
        Cursor cursor = null;
        try {
            // The table name is passed as a bound argument to the lookup.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.getTableName()});
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                table.setCheckDatabese(true);
                return;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // If CREATE throws, the flag stays false and the next call tries again.
        db.execSQL(SqlBuilder.getCreatTableSQL(clazz));
        table.setCheckDatabese(true);
    }

    /**
     * 执行一条 SQL
     */
    public void exeSql(String sql) {
        // The string runs as is, with no table check and no bound arguments.
        db.execSQL(sql);
    }

    /**
     * 保存一个对象；整数主键为 0 时由数据库生成，并写回对象
     */
    public void save(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTableExist(clazz);
        TableInfo table = TableInfo.get(clazz);
        List<Field> fields = new ArrayList<Field>(table.getColumnFields());
        Field id = table.getIdField();
        // Example: an int id of 0 or a null Long lets SQLite assign the rowid. A nonzero id, or an
        // id of any non-integer type, is inserted as given.
        boolean autoId = id != null && isAutoId(entity, id);
        if (id != null && !autoId) {
            // The id column is added only when its value comes from the object.
            fields.add(0, id);
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(SqlBuilder.quote(table.getTableName()));
        if (fields.isEmpty()) {
            // A class whose only column is an auto id inserts a row of defaults.
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder cols = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field f : fields) {
                if (cols.length() > 0) {
                    cols.append(", ");
                    marks.append(", ");
                }
                cols.append(SqlBuilder.quote(f.getName()));
                marks.append('?');
            }
            sql.append(" (").append(cols).append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, readField(entity, fields.get(i)));
            }
            long rowId = statement.executeInsert();
            // executeInsert returns -1 when no row was inserted; the object then keeps its unset
            // id.
            if (autoId && rowId != -1) {
                writeId(entity, id, rowId);
            }
        } finally {
            statement.close();
        }
    }

    /**
     * 按主键更新一个对象
     */
    public void update(Object entity) {
        TableInfo table = TableInfo.get(entity.getClass());
        Field id = table.getIdField();
        if (id == null) {
            // Without an id field nothing is written, and the call returns after OLog.e.
            OLog.e("DBManager", "update: " + entity.getClass().getName() + " has no id field");
            return;
        }
        // The id value is bound to the placeholder after the last column value.
        updateWhere(entity, SqlBuilder.quote(id.getName()) + " = ?", readField(entity, id));
    }

    /**
     * 更新符合 where 条件的行为该对象的值（主键不变）
     */
    public void update(Object entity, String where) {
        updateWhere(entity, where, null);
    }

    private void updateWhere(Object entity, String where, Object idValue) {
        Class<?> clazz = entity.getClass();
        checkTableExist(clazz);
        TableInfo table = TableInfo.get(clazz);
        List<Field> fields = table.getColumnFields();
        if (fields.isEmpty()) {
            // A class with only an id has nothing to set, so the table is left untouched.
            return;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(SqlBuilder.quote(table.getTableName())).append(" SET ");
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(SqlBuilder.quote(fields.get(i).getName())).append(" = ?");
        }
        // With a null or blank where, every row gets the object's values.
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            // Parameters are numbered from 1 in the same field order as the SET clause; afterwards
            // i points at the WHERE placeholder.
            int i = 1;
            for (Field f : fields) {
                bind(statement, i++, readField(entity, f));
            }
            if (idValue != null) {
                bind(statement, i, idValue);
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * 按主键删除一个对象
     */
    public void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTableExist(clazz);
        TableInfo table = TableInfo.get(clazz);
        Field id = table.getIdField();
        if (id == null) {
            // Without an id field nothing is deleted, and the call returns after OLog.e.
            OLog.e("DBManager", "delete: " + clazz.getName() + " has no id field");
            return;
        }
        Object value = readField(entity, id);
        // The id value is passed as a bind argument.
        db.execSQL("DELETE FROM " + SqlBuilder.quote(table.getTableName()) + " WHERE "
                + SqlBuilder.quote(id.getName()) + " = ?", new Object[]{value});
    }

    /**
     * 删除符合 where 条件的行
     */
    public void deleteByWhere(Class<?> clazz, String where) {
        checkTableExist(clazz);
        String sql = "DELETE FROM " + SqlBuilder.quote(TableInfo.get(clazz).getTableName());
        // A null or blank where deletes every row of the table.
        if (where != null && where.trim().length() > 0) {
            sql += " WHERE " + where;
        }
        db.execSQL(sql);
    }

    /**
     * 清空数据库中所有表的数据，表保留
     */
    public void cleanAllTableData() {
        // Tables are listed from sqlite_master on each call, so tables this class never touched
        // are cleared too. sqlite_sequence is excluded, so AUTOINCREMENT counters keep counting.
        for (String name : getTableNames(db)) {
            db.execSQL("DELETE FROM " + SqlBuilder.quote(name));
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return findAllByWhere(clazz, where, null);
    }

    /**
     * 查询符合 where 条件的对象，按 orderBy 排序（orderBy 可带 limit）
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
        checkTableExist(clazz);
        TableInfo table = TableInfo.get(clazz);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(SqlBuilder.quote(table.getTableName()));
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        // orderBy goes after ORDER BY unchanged. Example: "name DESC LIMIT 10" sorts by name and
        // keeps ten rows.
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql.toString(), null);
        try {
            while (cursor.moveToNext()) {
                list.add(toEntity(clazz, table, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private <T> T toEntity(Class<T> clazz, TableInfo table, Cursor cursor) {
        try {
            // Needs a no-argument constructor, which may be private. Without one, the failure is
            // rethrown as IllegalStateException with the cause attached.
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            if (table.getIdField() != null) {
                // Columns are matched to fields by field name, the same names save and update
                // write.
                readColumn(cursor, entity, table.getIdField());
            }
            for (Field f : table.getColumnFields()) {
                readColumn(cursor, entity, f);
            }
            return entity;
        } catch (Exception e) {
            throw new IllegalStateException("DBManager: cannot build " + clazz.getName(), e);
        }
    }

    private static void readColumn(Cursor cursor, Object entity, Field f) throws IllegalAccessException {
        int index = cursor.getColumnIndex(f.getName());
        // A missing column or SQL NULL leaves the field at its constructed value; for example, a
        // primitive int stays 0.
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = f.getType();
        f.setAccessible(true);
        if (type == int.class || type == Integer.class) {
            f.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            f.set(entity, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            f.set(entity, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            // Bytes are stored through bindLong, so the int read back is narrowed again.
            f.set(entity, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            // bind stores booleans as 1/0; any nonzero value reads as true.
            f.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            f.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            f.set(entity, cursor.getDouble(index));
        } else if (type == char.class || type == Character.class) {
            // bind writes a character as text through toString, so the first character is taken.
            // An empty string leaves the field unset.
            String s = cursor.getString(index);
            if (s != null && s.length() > 0) {
                f.set(entity, s.charAt(0));
            }
        } else if (type == Date.class) {
            // Dates come back from the epoch milliseconds that bind stored with getTime.
            f.set(entity, new Date(cursor.getLong(index)));
        } else if (type == byte[].class) {
            f.set(entity, cursor.getBlob(index));
        } else {
            // Every remaining type is read as text, so Field.set needs the field to accept a
            // String.
            f.set(entity, cursor.getString(index));
        }
    }

    private static Object readField(Object entity, Field f) {
        try {
            // setAccessible lets private fields be read.
            f.setAccessible(true);
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isAutoId(Object entity, Field id) {
        Class<?> type = id.getType();
        // Only integer-typed ids can be assigned by the database; other id types are always
        // inserted as given.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            Object value = readField(entity, id);
            // A null boxed id also counts as unset.
            return value == null || ((Number) value).longValue() == 0;
        }
        return false;
    }

    private static void writeId(Object entity, Field id, long rowId) {
        try {
            Class<?> type = id.getType();
            if (type == int.class || type == Integer.class) {
                // Field.set does not narrow a long, so int fields get an explicit cast.
                id.set(entity, (int) rowId);
            } else {
                id.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            // The field was already made accessible by readField in isAutoId, so this catch only
            // logs.
            OLog.e("DBManager", e.toString());
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            // Boolean and the floating types are tested before the general Number case; otherwise
            // they would be stored as longs.
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static List<String> getTableNames(SQLiteDatabase db) {
        List<String> names = new ArrayList<String>();
        // SQLite's and Android's internal tables are left out, so neither clearing nor dropping
        // touches them.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static void dropAllTables(SQLiteDatabase db) {
        for (String name : getTableNames(db)) {
            db.execSQL("DROP TABLE IF EXISTS " + SqlBuilder.quote(name));
        }
    }
}
