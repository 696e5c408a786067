/*
 * Stand-in: the minified Room entry points that the app's database code calls (the database
 * builder, coroutine execution, and members of DatabaseConfiguration, RoomDatabase.Callback and
 * RoomSQLiteQuery), handed on to Room 2.6.1.
 */
package androidx.room

import android.content.Context
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.concurrent.Callable

object f_2 {
    /** Room.databaseBuilder */
    fun <T : RoomDatabase> a(context: Context, klass: Class<T>, name: String): Builder<T> =
        Builder(Room.databaseBuilder(context, klass, name))

    class Builder<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        fun fallbackToDestructiveMigration(): Builder<T> = apply { builder.fallbackToDestructiveMigration() }

        /** build() */
        fun b(): T = builder.build()
    }

    /** CoroutinesRoom.execute in a transaction */
    suspend fun <R> c(db: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, true, callable)

    /** CoroutinesRoom.execute outside a transaction, cancellable */
    suspend fun <R> b(db: RoomDatabase, signal: CancellationSignal?, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, signal, callable)
}

/** DatabaseConfiguration.context */
val DatabaseConfiguration.a: Context get() = context

/** DatabaseConfiguration.name */
val DatabaseConfiguration.b: String? get() = name

/** DatabaseConfiguration.sqliteOpenHelperFactory */
val DatabaseConfiguration.c: SupportSQLiteOpenHelper.Factory get() = sqliteOpenHelperFactory

/** RoomDatabase.Callback.onOpen */
fun RoomDatabase.Callback.a(db: SupportSQLiteDatabase) = onOpen(db)

/** RoomSQLiteQuery.acquire, with the arguments in the minified order */
fun RoomSQLiteQuery.Companion.a(argumentCount: Int, query: String): RoomSQLiteQuery = acquire(query, argumentCount)

/** RoomSQLiteQuery.release */
fun RoomSQLiteQuery.f() = release()
