/*
 * Maps an entity class to table metadata by reflection: a table name derived from the class name,
 * a primary-key field, and the fields that can be stored as columns. getAllFields walks the class
 * and its superclasses, skipping synthetic fields, and the public methods filter that list.
 */
package com.melritra.zailuliang.core.database.utils;

import com.melritra.zailuliang.core.database.annotate.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 实体类与表的对应规则：表名为类的全名（点换成下划线）；
 * 列为类及其父类中非 static、非 final、非 transient、未标 @Transient 的基本类型字段；
 * 名为 id 或 _id 的字段为主键。
 */
public class ClassUtils {

    private ClassUtils() {
    }

    /**
     * 实体类对应的表名
     */
    public static String getTableName(Class<?> clazz) {
        // Example: a nested class com.a.B$C gives the table name com_a_B_C.
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    /**
     * 主键字段，没有时为 null
     */
    public static Field getPrimaryKeyField(Class<?> clazz) {
        // A field named id is returned at once. _id is kept only as a fallback; if several classes
        // declare it, the last one seen is used.
        Field underscore = null;
        for (Field field : getAllFields(clazz)) {
            if ("id".equals(field.getName())) {
                return field;
            }
            if ("_id".equals(field.getName())) {
                underscore = field;
            }
        }
        return underscore;
    }

    /**
     * 可存入数据库的字段（含主键）
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> result = new ArrayList<Field>();
        for (Field field : getAllFields(clazz)) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod)) {
                continue;
            }
            // Fields whose type cannot be stored as one column, such as lists or other entities,
            // are dropped here.
            if (field.isAnnotationPresent(Transient.class) || !isBaseType(field.getType())) {
                continue;
            }
            // Made accessible so that private fields can be read and written by reflection later.
            field.setAccessible(true);
            result.add(field);
        }
        return result;
    }

    /**
     * 能存成一列的类型
     */
    public static boolean isBaseType(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Float.class || type == Double.class
                || type == Boolean.class || type == Character.class || type == Date.class
                || type == byte[].class;
    }

    private static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        Class<?> c = clazz;
        // Stops before Object. Subclass fields are listed first, so an id in a subclass is found
        // before one in a superclass.
        while (c != null && c != Object.class) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isSynthetic()) {
                    fields.add(field);
                }
            }
            c = c.getSuperclass();
        }
        return fields;
    }
}
