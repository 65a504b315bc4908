/*
 * Keeps cloud service names in a SQLite table where each row is identified by its language and
 * poid pair, and turns rows into CloudServiceNameBean objects. getInstance builds one instance and
 * returns it on later calls. Each public method opens the writable database into the shared db
 * field, does its work and closes it in finally. The methods are synchronized, so one call's open
 * and close cannot interleave with another's. insert looks up the pair first and hands over to
 * update when a row already exists.
 */
package com.evlevio.smarthome.viewer.internal.database.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudServiceNameBean
import com.evlevio.smarthome.viewer.internal.database.DBHelper

class CloudCharegeNameDao private constructor(context: Context) {
    private val tab = "CloudCharegeName"
    private var dbHelper: DBHelper? = DBHelper(context)
    private var db: SQLiteDatabase? = null
    /**
     * Reads from the cursor's current position to the end, looking up each column by name on every
     * row. A null cursor, which happens when no database could be opened, gives an empty list.
     */
    private fun getModel(cursor: Cursor?): MutableList<CloudServiceNameBean> {
        val list: MutableList<CloudServiceNameBean> = ArrayList()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val startOutTimeBean = CloudServiceNameBean()
                startOutTimeBean.cloudServiceName =
                    cursor.getString(cursor.getColumnIndex("cloudServiceName"))
                startOutTimeBean.language = cursor.getString(cursor.getColumnIndex("language"))
                startOutTimeBean.poid = cursor.getString(cursor.getColumnIndex("poid"))
                list.add(startOutTimeBean)
            }
        }
        return list
    }

    /*这里关闭了db.close();*/
    @Synchronized
    fun getAll(): List<CloudServiceNameBean> {
        var cursor: Cursor? = null
        try {
            // A writable handle is used even though this only reads. If the helper returns
            // nothing, the cursor stays null and the result is an empty list.
            db = dbHelper?.writableDatabase
            if (db != null) {
                val m_S_SQL = "SELECT * FROM $tab"
                cursor = db!!.rawQuery(m_S_SQL, null)
            }
            // getModel copies every row into beans before finally closes the cursor and database,
            // so the returned list stays usable after the close.
            return getModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    @Synchronized
    fun getCloudPackageName(language: String, poid: String): MutableList<CloudServiceNameBean> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            if (db != null) {
                // Both keys must match, so asking for language "en" with poid "p1" skips rows for
                // "en" with any other poid.
                val m_S_SQL = "SELECT * FROM $tab WHERE language =? AND poid = ?"
                cursor = db!!.rawQuery(m_S_SQL, arrayOf(language, poid))
            }
            return getModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    /*这里关闭了db.close();*/
    @Synchronized
    fun insert(bean: CloudServiceNameBean) {
        try {
            val nameBean =
                getCloudPackageName(bean.language, bean.poid)
            // If a row for ("en", "p1") already exists, no second row is added; update rewrites
            // its cloudServiceName instead.
            if (nameBean.isEmpty()) {
                // The database has to be reopened because getCloudPackageName closed it in its own
                // finally.
                db = dbHelper?.writableDatabase
                val cv = ContentValues()
                cv.put("cloudServiceName", bean.cloudServiceName)
                cv.put("language", bean.language)
                cv.put("poid", bean.poid)
                db?.insert(tab, null, cv)
            } else {
                update(bean)
            }
        } finally {
            db?.close()
        }
    }

    /*这里关闭了db.close();*/
    @Synchronized
    fun delete(packageNameBean: CloudServiceNameBean) {
        try {
            db = dbHelper?.writableDatabase
            // Only language and poid select the rows, so the bean's cloudServiceName plays no
            // part. No match deletes nothing.
            val W = "language=? and poid=?"
            val w_Value = arrayOf(packageNameBean.language, packageNameBean.poid)
            db?.delete(tab, W, w_Value)
        } finally {
            db?.close()
        }
    }

    /*这里关闭了db.close();*/
    @Synchronized
    fun deleteCloudPackageName(language: String, poid: String) {
        try {
            db = dbHelper?.writableDatabase
            val W = "language=? and poid=?"
            val w_Value = arrayOf(language, poid)
            db?.delete(tab, W, w_Value)
        } finally {
            db?.close()
        }
    }

    @Synchronized
    fun update(bean: CloudServiceNameBean) {
        try {
            db = dbHelper?.writableDatabase
            val cv = ContentValues()
            cv.put("cloudServiceName", bean.cloudServiceName)
            cv.put("language", bean.language)
            cv.put("poid", bean.poid)
            // language and poid are written back with the same values they match on, so only
            // cloudServiceName actually changes. If no row matches, nothing is inserted.
            val W = "language=? and poid=?"
            val w_Value = arrayOf(bean.language, bean.poid)
            db?.update(tab, cv, W, w_Value)
        } finally {
            db?.close()
        }
    }

    companion object {
        private var instance: CloudCharegeNameDao? = null

        @JvmStatic
        fun getInstance(context: Context): CloudCharegeNameDao {
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock, makes sure that only the first caller among racing threads constructs it.
            if (instance == null) {
                synchronized(CloudCharegeNameDao::class.java) {
                    if (instance == null) {
                        instance = CloudCharegeNameDao(context)
                    }
                }
            }
            return instance!!
        }
    }
}
