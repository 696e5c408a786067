/*
 * Provides Room's ConfigDao over the config key-value table: upsert writes a row by key and get
 * reads it back, and both run through CoroutinesRoom on Room's executors. The upsertion adapter
 * pairs an INSERT with an UPDATE keyed on the same key column. Each statement binds its values in
 * the order of its placeholders.
 */
package com.selrevo.optimizer.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class ConfigDao_Impl(
  __db: RoomDatabase,
) : ConfigDao {
  private val __db: RoomDatabase

  private val __upsertionAdapterOfConfigEntity: EntityUpsertionAdapter<ConfigEntity>
  init {
    this.__db = __db
    this.__upsertionAdapterOfConfigEntity = EntityUpsertionAdapter<ConfigEntity>(object :
        EntityInsertionAdapter<ConfigEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT INTO `config` (`key`,`valueJson`) VALUES (?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: ConfigEntity) {
        statement.bindString(1, entity.key)
        statement.bindString(2, entity.valueJson)
      }
    }, object : EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
      public override fun createQuery(): String =
          "UPDATE `config` SET `key` = ?,`valueJson` = ? WHERE `key` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: ConfigEntity) {
        statement.bindString(1, entity.key)
        statement.bindString(2, entity.valueJson)
        // The third binding fills the WHERE clause; since key is set to itself, only valueJson
        // really changes.
        statement.bindString(3, entity.key)
      }
    })
  }

  /**
   * The true flag makes CoroutinesRoom run the callable in a transaction context.
   */
  public override suspend fun upsert(config: ConfigEntity): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      // The insert attempt and any fallback update share this transaction; if either throws,
      // endTransaction runs without setTransactionSuccessful and rolls back.
      __db.beginTransaction()
      try {
        val _adapter = __upsertionAdapterOfConfigEntity
        // Insert first; on a unique-key conflict update the existing row instead.
        // A constraint error with no message is rethrown. Only uniqueness conflicts fall through
        // to the update: text containing "unique", or SQLite extended codes 2067 (UNIQUE) and
        // 1555 (PRIMARYKEY). Errors such as NOT NULL are rethrown.
        _adapter.upsert(config)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * key is the primary key, so at most one row matches; no row gives null.
   */
  public override suspend fun `get`(key: String): ConfigEntity? {
    val _sql: String = "SELECT * FROM config WHERE `key` = ?"
    // Acquires a pooled statement sized for one argument; it is released once the cursor is done.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, key)
    // The signal lets a cancelled coroutine abort the running query.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ConfigEntity?> {
      public override fun call(): ConfigEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
          val _cursorIndexOfValueJson: Int = getColumnIndexOrThrow(_cursor, "valueJson")
          val _result: ConfigEntity?
          if (_cursor.moveToFirst()) {
            val _tmpKey: String
            _tmpKey = _cursor.getString(_cursorIndexOfKey)
            val _tmpValueJson: String
            _tmpValueJson = _cursor.getString(_cursorIndexOfValueJson)
            _result = ConfigEntity(_tmpKey,_tmpValueJson)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Both columns are plain strings, so no converters are required.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
