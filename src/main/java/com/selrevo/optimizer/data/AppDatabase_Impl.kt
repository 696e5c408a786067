package com.selrevo.optimizer.data

import B0.U
import B0.b
import B0.b_2
import B0.c_2
import B0.e_2
import B0.g
import B0.x
import H0.y_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.a
import androidx.room.b
import androidx.room.c
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import y0.a
import y0.a_2

public class AppDatabase_Impl : AppDatabase() {
  @Volatile
  private var _configDao: ConfigDao? = null

  @Volatile
  private var _pendingUploadDao: PendingUploadDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): e_2 {
    // The first hash must equal the one createAllTables stores in room_master_table. If they
    // differ, opening the database fails instead of using a mismatched schema.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: b_2) {
        db.g("CREATE TABLE IF NOT EXISTS `config` (`key` TEXT NOT NULL, `valueJson` TEXT NOT NULL, PRIMARY KEY(`key`))")
        db.g("CREATE TABLE IF NOT EXISTS `pending_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This stores the schema identity hash that every later open checks. Changing either table
        // without changing this value and the hash passed to RoomOpenHelper makes opens fail.
        db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '095c0913507d394fd8090ba7439fba63')")
      }

      public override fun dropAllTables(db: b_2) {
        db.g("DROP TABLE IF EXISTS `config`")
        db.g("DROP TABLE IF EXISTS `pending_uploads`")
        // Callbacks run only after both tables are dropped, so they see an empty schema.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: b_2) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: b_2) {
        // The database is recorded before the invalidation tracker and callbacks run, because both
        // may use it.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).a(db)
          }
        }
      }

      public override fun onPreMigrate(db: b_2) {
        y_2.o(db)
      }

      public override fun onPostMigrate(db: b_2) {
      }

      public override fun onValidateSchema(db: b_2): RoomOpenHelper.ValidationResult {
        // Each table's expected shape is compared with the shape read from the file. The config
        // table is checked first, and only the first mismatch is reported, with the expected and
        // found shapes.
        val _columnsConfig: HashMap<String, a_2> = HashMap(2)
        _columnsConfig.put("key", a_2("key", "TEXT", true, 1, null, 1))
        _columnsConfig.put("valueJson", a_2("valueJson", "TEXT", true, 0, null, 1))
        val _foreignKeysConfig: HashSet<Nothing> = HashSet(0)
        val _indicesConfig: HashSet<Nothing> = HashSet(0)
        val _infoConfig: y0.e_2 = y0.e_2("config", _columnsConfig, _foreignKeysConfig, _indicesConfig)
        val _existingConfig: y0.e_2 = y0.e_2.a(db, "config")
        if (!_infoConfig.equals(_existingConfig)) {
          return RoomOpenHelper.ValidationResult(false, "config(com.selrevo.optimizer.data.ConfigEntity).\n Expected:\n" +
              _infoConfig + "\n Found:\n" + _existingConfig)
        }
        val _columnsPendingUploads: HashMap<String, a_2> = HashMap(4)
        _columnsPendingUploads.put("id", a_2("id", "INTEGER", true, 1, null, 1))
        _columnsPendingUploads.put("type", a_2("type", "TEXT", true, 0, null, 1))
        _columnsPendingUploads.put("payloadJson", a_2("payloadJson", "TEXT", true, 0, null, 1))
        _columnsPendingUploads.put("createdAt", a_2("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysPendingUploads: HashSet<Nothing> = HashSet(0)
        val _indicesPendingUploads: HashSet<Nothing> = HashSet(0)
        val _infoPendingUploads: y0.e_2 = y0.e_2("pending_uploads", _columnsPendingUploads,
            _foreignKeysPendingUploads, _indicesPendingUploads)
        val _existingPendingUploads: y0.e_2 = y0.e_2.a(db, "pending_uploads")
        if (!_infoPendingUploads.equals(_existingPendingUploads)) {
          return RoomOpenHelper.ValidationResult(false, "pending_uploads(com.selrevo.optimizer.data.PendingUploadEntity).\n Expected:\n" +
              _infoPendingUploads + "\n Found:\n" + _existingPendingUploads)
        }
        // The result is valid only when both tables match exactly.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "095c0913507d394fd8090ba7439fba63", "73bce08529b292976011bdbead0331c7")
    val _sqliteConfig: c_2 = c_2(config.a, config.b, _openCallback, false, false)
    val _helper: e_2 = config.c.b(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so only config and pending_uploads are observed for
    // changes.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "config",
        "pending_uploads")
  }

  public override fun clearAllTables() {
    // This must run off the main thread, and the call checks that.
    super.assertNotMainThread()
    val _db: b_2 = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so neither table is ever cleared on its own.
      super.beginTransaction()
      _db.g("DELETE FROM `config`")
      _db.g("DELETE FROM `pending_uploads`")
      super.setTransactionSuccessful()
    } finally {
      // Compaction runs only after the transaction ends, because SQLite rejects VACUUM inside an
      // open transaction. It runs even if a delete threw.
      super.endTransaction()
      _db.U("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.x()) {
        _db.g("VACUUM")
      }
    }
  }

  /**
   * ConfigDao declares no converters, and its list is empty.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ConfigDao::class.java, ConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingUploadDao::class.java,
        PendingUploadDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Nothing is registered at version 1: no auto-migration specs and no auto-migrations.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<x0.a_2> {
    val _autoMigrations: MutableList<x0.a_2> = ArrayList()
    return _autoMigrations
  }

  /**
   * The DAO is created lazily with double-checked locking. The volatile field makes the finished
   * instance visible to other threads.
   */
  public override fun configDao(): ConfigDao {
    val _dao = _configDao
    if (_dao != null) {
      return _dao
    }
    return synchronized(this) {
      _configDao ?: ConfigDao_Impl(this).also { _configDao = it }
    }
  }

  public override fun pendingUploadDao(): PendingUploadDao {
    val _dao = _pendingUploadDao
    if (_dao != null) {
      return _dao
    }
    return synchronized(this) {
      _pendingUploadDao ?: PendingUploadDao_Impl(this).also { _pendingUploadDao = it }
    }
  }
}
