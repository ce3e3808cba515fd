/*
 * Stores a per-user list of cloud games in a SQLite table named history. save writes a whole row,
 * update only changes the time of an existing row, and query reads a user's rows back, newest
 * first. Each of these opens the database through the helper and calls close() before returning,
 * so no connection stays open between calls.
 */
package com.sy277.app.db.table.hisotry

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sy277.app.BaseApp
import com.sy277.app1.model.main.recommend.HistoryCloudGameVo

/**
 * The cloud games played on this device, kept in SQLite: one row per user and cloud game.
 */
class HistoryDbHelper : SQLiteOpenHelper(BaseApp.mInstance, "cloud_game_history.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The key (uid, hs_id) allows one row per user and cloud game; the same hs_id under two
        // uids gives two rows.
        db.execSQL(
            "CREATE TABLE history (uid INTEGER, hs_id TEXT, name TEXT, genre TEXT, icon TEXT, landscape INTEGER," +
                    " time INTEGER, game_id INTEGER, game_type INTEGER, PRIMARY KEY (uid, hs_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Keeps the game as played now; an older row of the same user and cloud game is replaced. */
    fun save(vo: HistoryCloudGameVo) {
        val values = ContentValues().apply {
            put("uid", vo.uid)
            put("hs_id", vo.hsId)
            put("name", vo.name)
            put("genre", vo.genre)
            put("icon", vo.icon)
            // SQLite has no boolean column type, so the flag is stored as 1 or 0, and query reads
            // 1 back as true.
            put("landscape", if (vo.isLandscape) 1 else 0)
            put("time", vo.time)
            put("game_id", vo.gameId)
            put("game_type", vo.gameType)
        }
        // A second save with the same uid and hs_id deletes the old row and inserts the new
        // values. For example, saving uid 5 with hs_id "a" twice leaves one row holding the second
        // call's name, icon and time.
        writableDatabase.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        // Closes the helper's open database. The next writableDatabase or readableDatabase call
        // reopens it.
        close()
    }

    /** Marks the user's cloud game as played now. */
    fun update(uid: Int, cloudId: String) {
        // Unlike save, which stores the time the caller put in vo, this uses the current clock in
        // milliseconds.
        val values = ContentValues().apply { put("time", System.currentTimeMillis()) }
        // Changes only a row that already exists. When no row matches uid and cloudId, nothing is
        // written and no row is added.
        writableDatabase.update("history", values, "uid = ? AND hs_id = ?", arrayOf(uid.toString(), cloudId))
        close()
    }

    /** The user's cloud games, the latest played first. */
    fun query(uid: Int): List<HistoryCloudGameVo> {
        val list = mutableListOf<HistoryCloudGameVo>()
        // Sorting by time DESC puts the most recent save or update first. use closes the cursor
        // even if building an item throws.
        readableDatabase.query("history", null, "uid = ?", arrayOf(uid.toString()), null, null, "time DESC").use { c ->
            while (c.moveToNext()) {
                // The arguments go to HistoryCloudGameVo by position, in this order: name, genre,
                // icon, landscape, uid, time, hs_id, game_id, game_type. uid comes from the
                // parameter, not from the cursor.
                list.add(
                    HistoryCloudGameVo(
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("genre")),
                        c.getString(c.getColumnIndexOrThrow("icon")),
                        c.getInt(c.getColumnIndexOrThrow("landscape")) == 1,
                        uid,
                        c.getLong(c.getColumnIndexOrThrow("time")),
                        c.getString(c.getColumnIndexOrThrow("hs_id")),
                        c.getInt(c.getColumnIndexOrThrow("game_id")),
                        c.getInt(c.getColumnIndexOrThrow("game_type")),
                    )
                )
            }
        }
        // The cursor is already closed at this point; this closes the database. The list is empty
        // when the user has no rows.
        close()
        return list
    }
}
