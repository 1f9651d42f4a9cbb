/*
 * Caches table metadata for each class in a static map keyed by class name, so later lookups reuse
 * the first result instead of repeating the reflection. The constructor splits
 * ClassUtils.getColumnFields into the key field and the remaining columns. checkDatabese is a flag
 * that callers set once the table is known to exist; resetChecks clears it on every cached table.
 */
package com.melritra.zailuliang.core.database.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一个实体类对应的表：表名、主键字段、其他列字段，以及表是否已确认存在
 */
public class TableInfo {

    private static final ConcurrentHashMap<String, TableInfo> sTableInfos = new ConcurrentHashMap<String, TableInfo>();

    private final String tableName;
    private final Field idField;
    private final List<Field> columnFields;
    /**
     * volatile so that a reset made on one thread is seen by other threads reading the flag.
     */
    private volatile boolean checkDatabese;

    private TableInfo(Class<?> clazz) {
        tableName = ClassUtils.getTableName(clazz);
        Field id = ClassUtils.getPrimaryKeyField(clazz);
        List<Field> columns = new ArrayList<Field>();
        Field idColumn = null;
        for (Field field : ClassUtils.getColumnFields(clazz)) {
            // The key becomes idField only if it passed the column filter. A key whose type cannot
            // be stored, or one marked @Transient, leaves idField null.
            if (field.equals(id)) {
                idColumn = field;
            } else {
                columns.add(field);
            }
        }
        idField = idColumn;
        columnFields = columns;
    }

    /**
     * 实体类的表信息，同一个类只解析一次
     */
    public static TableInfo get(Class<?> clazz) {
        TableInfo info = sTableInfos.get(clazz.getName());
        if (info == null) {
            info = new TableInfo(clazz);
            // Two threads may both build a TableInfo. putIfAbsent keeps the one stored first, and
            // the other thread adopts it, so callers end up sharing one instance per class name.
            TableInfo old = sTableInfos.putIfAbsent(clazz.getName(), info);
            if (old != null) {
                info = old;
            }
        }
        return info;
    }

    /**
     * 表被删除或数据库重建后，让各表重新确认是否存在
     */
    public static void resetChecks() {
        for (TableInfo info : sTableInfos.values()) {
            info.checkDatabese = false;
        }
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * 主键字段，没有时为 null
     */
    public Field getIdField() {
        return idField;
    }

    /**
     * 主键以外的列字段
     */
    public List<Field> getColumnFields() {
        return columnFields;
    }

    public boolean isCheckDatabese() {
        return checkDatabese;
    }

    public void setCheckDatabese(boolean checkDatabese) {
        this.checkDatabese = checkDatabese;
    }
}
