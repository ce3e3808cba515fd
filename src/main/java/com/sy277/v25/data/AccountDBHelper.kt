package com.sy277.v25.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.user.UserInfoVo

/**
 * The accounts signed in on this phone, kept in a local database (one row per uid).
 */
class AccountDBHelper : SQLiteOpenHelper(BaseApp.mInstance, "accounts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE account (uid INTEGER PRIMARY KEY, username TEXT, token TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Saves the account, replacing an older row of the same uid. */
    fun save(bean: UserInfoVo.DataBean) {
        val values = ContentValues()
        values.put("uid", bean.uid)
        values.put("username", bean.username)
        values.put("token", bean.token)
        writableDatabase.insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
