/*
 * Stand-in: the minified androidx.sqlite names that the Room code uses, handed on to the real
 * androidx.sqlite 2.4.0 types.
 */
package B0

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement

typealias b_2 = SupportSQLiteDatabase
typealias c_2 = SupportSQLiteOpenHelper.Configuration
typealias e_2 = SupportSQLiteOpenHelper
typealias h_2 = SupportSQLiteStatement

/** execSQL */
fun SupportSQLiteDatabase.g(sql: String) = execSQL(sql)

/** query(String) */
fun SupportSQLiteDatabase.U(sql: String) = query(sql)

/** inTransaction() */
fun SupportSQLiteDatabase.x(): Boolean = inTransaction()

/** bindString, on statements and queries alike */
fun SupportSQLiteProgram.h(index: Int, value: String) = bindString(index, value)

/** Factory.create */
fun SupportSQLiteOpenHelper.Factory.b(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
    create(configuration)
