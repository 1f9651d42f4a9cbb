/*
 * Builds the CREATE TABLE statement for an entity class from its cached TableInfo. The primary-key
 * column comes first, then the other column fields, each written as a quoted name followed by a
 * type from getColumnType. The IF NOT EXISTS clause lets the statement run again on an existing
 * table without error.
 */
package com.melritra.zailuliang.core.database;

import com.melritra.zailuliang.core.database.utils.TableInfo;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 根据实体类生成建表语句；列名都加引号，避免与 SQL 关键字冲突
 */
public class SqlBuilder {

    private SqlBuilder() {
    }

    /**
     * 建表语句；整数主键自增
     */
    public static String getCreatTableSQL(Class<?> clazz) {
        TableInfo table = TableInfo.get(clazz);
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(quote(table.getTableName())).append(" (");
        Field id = table.getIdField();
        // first tracks whether a comma is needed. When a key column is present it takes the first
        // slot, so every later column is preceded by a comma.
        boolean first = true;
        if (id != null) {
            String type = getColumnType(id.getType());
            sb.append(quote(id.getName())).append(' ').append(type).append(" PRIMARY KEY");
            // Only INTEGER keys get AUTOINCREMENT; for example, a String key maps to TEXT and
            // stays a plain primary key.
            if ("INTEGER".equals(type)) {
                sb.append(" AUTOINCREMENT");
            }
            first = false;
        }
        for (Field field : table.getColumnFields()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(quote(field.getName())).append(' ').append(getColumnType(field.getType()));
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * 标识符加双引号
     */
    public static String quote(String name) {
        // Embedded double quotes are doubled, which is how SQL escapes them inside a quoted
        // identifier: a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * 字段类型对应的列类型
     */
    public static String getColumnType(Class<?> type) {
        // Booleans and Date also map to INTEGER. Any type not listed, including String and
        // Character, falls through to TEXT.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
