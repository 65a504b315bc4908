/*
 * Part of the LitePal stand-in (org.litepal): the database and the mapping of model classes to
 * tables. A model class is a table named after the class (lower case); its columns are the
 * fields of the class and its superclasses up to LitePalSupport, of the kinds SQLite holds
 * (numbers, booleans, text, chars, dates as milliseconds, byte arrays); other fields (lists,
 * nested objects) are not stored. Every table has an "id" primary key, which an integer field
 * named id receives. A table is created on first use and gains a column for each field added
 * to its class later.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Tables {
    static final String DB_NAME = "litepal.db";
    private static final String TAG = "LitePal";

    private static Context context;
    private static SQLiteOpenHelper helper;
    /** The classes whose table is ready, with their mapping. */
    private static final Map<Class<?>, Mapping> mappings = new HashMap<>();

    private Tables() {
    }

    /** One model class: its columns (field name in lower case) and its id field, if any. */
    private static final class Mapping {
        final String table;
        final Map<String, Field> columns = new java.util.LinkedHashMap<>();
        Field idField;

        Mapping(Class<?> modelClass) {
            table = tableName(modelClass);
            for (Class<?> c = modelClass; c != null && c != Object.class && c != LitePalSupport.class;
                 c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    String name = f.getName().toLowerCase(Locale.ROOT);
                    Class<?> t = f.getType();
                    if (name.equals("id")) {
                        if (idField == null && isInteger(t)) {
                            f.setAccessible(true);
                            idField = f;
                        }
                        continue;
                    }
                    if (sqlType(t) != null && !columns.containsKey(name)) {
                        f.setAccessible(true);
                        columns.put(name, f);
                    }
                }
            }
        }
    }

    static synchronized void open(Context appContext) {
        if (appContext == context) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        context = appContext;
        mappings.clear();
        // In this stub the database version is fixed at 1, and onCreate and onUpgrade do nothing.
        // LitePal itself takes the version from its litepal.xml configuration and builds or
        // upgrades the mapped tables in these callbacks. Here, mapping makes or widens each table
        // on the first call for its class.
        helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made on first use of each model class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The database, with the table of the class ready. */
    static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        mapping(db, modelClass);
        return db;
    }

    private static Mapping mapping(SQLiteDatabase db, Class<?> modelClass) {
        Mapping mapping = mappings.get(modelClass);
        if (mapping != null) {
            return mapping;
        }
        mapping = new Mapping(modelClass);
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + mapping.table + "\")", null)) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(mapping.table)
                    .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : mapping.columns.entrySet()) {
                sql.append(", \"").append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
            }
            db.execSQL(sql.append(')').toString());
        } else {
            // This stub only adds columns, so a column whose field left the class stays in the
            // table with its old values. LitePal drops such columns when it upgrades the database.
            for (Map.Entry<String, Field> e : mapping.columns.entrySet()) {
                if (!existing.contains(e.getKey())) {
                    db.execSQL("ALTER TABLE \"" + mapping.table + "\" ADD COLUMN \"" + e.getKey() + "\" "
                            + sqlType(e.getValue().getType()));
                }
            }
        }
        mappings.put(modelClass, mapping);
        return mapping;
    }

    /** Inserts the object's row (or updates it when rowId names a row still there); returns its id. */
    public static synchronized long save(Object model, long rowId) {
        SQLiteDatabase db = db(model.getClass());
        Mapping mapping = mapping(db, model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : mapping.columns.entrySet()) {
                // quoted as CREATE TABLE quotes them: a field may bear a keyword's name ("select")
                put(values, "\"" + e.getKey() + "\"", e.getValue().get(model));
            }
            if (rowId > 0 && db.update(mapping.table, values, "id = ?",
                    new String[]{String.valueOf(rowId)}) > 0) {
                return rowId;
            }
            long id = db.insertOrThrow(mapping.table, "id", values);
            if (mapping.idField != null) {
                setInteger(mapping.idField, model, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new object of the class with the fields of the cursor's current row. */
    static synchronized <T> T read(Class<T> modelClass, Cursor cursor) {
        Mapping mapping = mappings.get(modelClass);
        T model = instantiate(modelClass);
        try {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            if (mapping.idField != null) {
                setInteger(mapping.idField, model, id);
            }
            if (model instanceof LitePalSupport) {
                baseObjId().setLong(model, id);
            }
            for (Map.Entry<String, Field> e : mapping.columns.entrySet()) {
                int index = cursor.getColumnIndex(e.getKey());
                if (index >= 0) {
                    set(e.getValue(), model, cursor, index);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }

    private static Field baseObjIdField;

    private static Field baseObjId() {
        if (baseObjIdField == null) {
            try {
                baseObjIdField = LitePalSupport.class.getDeclaredField("baseObjId");
                baseObjIdField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
        return baseObjIdField;
    }

    /** Through the constructor with the fewest parameters, given zeros, false, "" and null. */
    private static <T> T instantiate(Class<T> modelClass) {
        List<Constructor<?>> constructors = new ArrayList<>(Arrays.asList(modelClass.getDeclaredConstructors()));
        Collections.sort(constructors, new Comparator<Constructor<?>>() {
            @Override
            public int compare(Constructor<?> a, Constructor<?> b) {
                return a.getParameterTypes().length - b.getParameterTypes().length;
            }
        });
        for (Constructor<?> constructor : constructors) {
            if (constructor.isSynthetic()) {
                continue;
            }
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            try {
                constructor.setAccessible(true);
                return modelClass.cast(constructor.newInstance(args));
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "cannot make " + modelClass.getName() + " through " + constructor, e);
            }
        }
        throw new IllegalStateException("no usable constructor in " + modelClass.getName());
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == byte.class) return (byte) 0;
        if (t == short.class) return (short) 0;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == String.class) return "";
        return null;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            values.put(column, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(column, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(column, ((Number) v).longValue());
        } else if (v instanceof Date) {
            values.put(column, ((Date) v).getTime());
        } else if (v instanceof byte[]) {
            values.put(column, (byte[]) v);
        } else {
            values.put(column, v.toString());
        }
    }

    private static void setInteger(Field f, Object model, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(model, (int) v);
        } else {
            f.set(model, v);
        }
    }

    private static void set(Field f, Object model, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        boolean isNull = c.isNull(i);
        if (isNull && !t.isPrimitive()) {
            f.set(model, null);
        } else if (t == int.class || t == Integer.class) {
            f.set(model, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(model, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(model, c.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(model, (byte) c.getInt(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, c.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(model, c.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(model, c.getDouble(i));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            f.set(model, s == null || s.isEmpty() ? '\0' : s.charAt(0));
        } else if (t == String.class) {
            f.set(model, c.getString(i));
        } else if (t == Date.class) {
            f.set(model, new Date(c.getLong(i)));
        } else if (t == byte[].class) {
            f.set(model, c.getBlob(i));
        }
    }
}
