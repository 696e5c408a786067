/* Stand-in: the minified name of Room's DBUtil, handed on to it. */
package H0

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object y_2 {
    /** query(db, query, maybeCopy = false, signal = null) */
    fun A(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = query(db, query, false, null)

    fun o(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)
}
