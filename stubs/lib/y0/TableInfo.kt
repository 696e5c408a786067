/* Stand-in: the minified names of Room's TableInfo and TableInfo.Column, handed on to them. */
package y0

import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

typealias a_2 = TableInfo.Column
typealias e_2 = TableInfo

/** TableInfo.read */
fun TableInfo.Companion.a(db: SupportSQLiteDatabase, tableName: String): TableInfo = read(db, tableName)
