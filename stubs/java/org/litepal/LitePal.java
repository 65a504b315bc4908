/*
 * Stand-in for LitePal (org.litepal), an ORM over Android's SQLite that is served by no registry
 * here. Only the calls the app makes: initialize, where(..).find, findAll, deleteAll, updateAll and
 * isExist, with LitePalSupport.save on the models. Each model class is one table, named after the
 * class, whose columns are the class's fields (see Tables). Conditions are the app's own SQL with
 * '?' placeholders; every value goes in as a bound argument.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {

    private LitePal() {
    }

    /** Must be called once (by the Application) before any other call. */
    public static void initialize(Context context) {
        Tables.open(context.getApplicationContext());
    }

    /**
     * conditions[0] is a where clause with '?' placeholders, the rest are its values in order.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, new String[0]);
    }

    /** Deletes the rows the conditions match, or all rows without conditions. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Tables.db(modelClass);
        return db.delete(Tables.tableName(modelClass), clause(conditions), args(conditions));
    }

    /** Sets the given columns (field names) on the rows the conditions match. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = Tables.db(modelClass);
        return db.update(Tables.tableName(modelClass), values, clause(conditions), args(conditions));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Tables.db(modelClass);
        try (Cursor cursor = db.query(Tables.tableName(modelClass), new String[]{"id"},
                clause(conditions), args(conditions), null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = Tables.db(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(Tables.tableName(modelClass), null,
                clause(conditions), args(conditions), null, null, "id")) {
            while (cursor.moveToNext()) {
                result.add(Tables.read(modelClass, cursor));
            }
        }
        return result;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
