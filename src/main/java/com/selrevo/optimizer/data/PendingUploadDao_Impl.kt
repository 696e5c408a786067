package com.selrevo.optimizer.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class PendingUploadDao_Impl(
  __db: RoomDatabase,
) : PendingUploadDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPendingUploadEntity: EntityInsertionAdapter<PendingUploadEntity>
  init {
    this.__db = __db
    // The id is bound as null when it is 0, so SQLite assigns the next AUTOINCREMENT value.
    this.__insertionAdapterOfPendingUploadEntity = object :
        EntityInsertionAdapter<PendingUploadEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `pending_uploads` (`id`,`type`,`payloadJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: PendingUploadEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.payloadJson)
        statement.bindLong(4, entity.createdAt)
      }
    }
  }

  public override suspend fun insert(upload: PendingUploadEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfPendingUploadEntity.insertAndReturnId(upload)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getAllByType(type: String): List<PendingUploadEntity> {
    val _sql: String = "SELECT * FROM pending_uploads WHERE type = ? ORDER BY id"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindString(1, type)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<PendingUploadEntity>> {
      public override fun call(): List<PendingUploadEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfPayloadJson: Int = getColumnIndexOrThrow(_cursor, "payloadJson")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<PendingUploadEntity> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            _result.add(PendingUploadEntity(_cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfPayloadJson),
                _cursor.getLong(_cursorIndexOfCreatedAt)))
          }
          return _result
        } finally {
          // Cleanup sits in finally, so it runs even when reading a column throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun deleteByIds(ids: List<Long>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // One placeholder per id; every id is bound as a parameter.
      val _sql: String = "DELETE FROM pending_uploads WHERE id IN (" +
          ids.joinToString(",") { "?" } + ")"
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      ids.forEachIndexed { _i, _id -> _stmt.bindLong(_i + 1, _id) }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
