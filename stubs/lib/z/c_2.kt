/* Stand-in: the minified name of Room's CursorUtil, handed on to it. */
package z

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object c_2 {
    fun q(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
