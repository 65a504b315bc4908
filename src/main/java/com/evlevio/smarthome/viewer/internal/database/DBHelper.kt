package com.evlevio.smarthome.viewer.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's own database: preset positions and the names of cloud service packages.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context.applicationContext, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DBTabInstance.presetTab)
        db.execSQL(DBTabInstance.addWatchPointPollTimeColumn)
        db.execSQL(DBTabInstance.cloudNameTab)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DB_NAME = "zjviewer_sdk.db"
        private const val DB_VERSION = 1

        /**
         * Creates the database, when it is not there yet, before the SDK first uses it.
         */
        fun init(context: Context) {
            DBHelper(context).use { it.writableDatabase }
        }
    }
}
