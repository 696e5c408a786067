/*
 * Implements the database declared in AppDatabase: it creates and validates the config and
 * pending_uploads schemas, tracks writes to both tables, clears data on request and lazily builds
 * the two DAOs. createOpenHelper wraps a RoomOpenHelper delegate inside the platform SQLite open
 * helper, and Room then calls the delegate's hooks itself. On a fresh file it calls
 * createAllTables. On a destructive fallback it calls dropAllTables and then createAllTables. On
 * every open it calls onValidateSchema to compare the disk tables with the expected ones, and
 * onOpen once the database is usable. Both DAOs hold this same instance, so they share its open
 * connection and its transaction state.
 */
package com.selrevo.optimizer.data

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

public class AppDatabase_Impl : AppDatabase() {
  @Volatile
  private var _configDao: ConfigDao? = null

  @Volatile
  private var _pendingUploadDao: PendingUploadDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate must equal the version in the @Database annotation, or Room treats
    // the file as needing migration.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`key` TEXT NOT NULL, `valueJson` TEXT NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This identity hash must equal the first string passed to RoomOpenHelper below; Room
        // compares them when it opens the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '095c0913507d394fd8090ba7439fba63')")
      }

      // Called for the destructive fallback: both tables are dropped first, then each registered
      // callback is told so it can react before the tables are recreated.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `config`")
        db.execSQL("DROP TABLE IF EXISTS `pending_uploads`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored and the invalidation tracker is started before user callbacks run,
        // so those callbacks see a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table it builds the expected TableInfo, reads the actual one from SQLite and
      // returns false on the first mismatch, with expected and found text that Room uses when it
      // fails the open.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsConfig: HashMap<String, TableInfo.Column> = HashMap(2)
        // Column arguments are name, type, notNull, primary-key position, default value and
        // origin; position 1 marks the sole key column and 0 marks a non-key column.
        _columnsConfig.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
        _columnsConfig.put("valueJson", TableInfo.Column("valueJson", "TEXT", true, 0, null, 1))
        val _foreignKeysConfig: HashSet<Nothing> = HashSet(0)
        val _indicesConfig: HashSet<Nothing> = HashSet(0)
        val _infoConfig: TableInfo = TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig)
        val _existingConfig: TableInfo = TableInfo.read(db, "config")
        if (!_infoConfig.equals(_existingConfig)) {
          return RoomOpenHelper.ValidationResult(false, "config(com.selrevo.optimizer.data.ConfigEntity).\n Expected:\n" +
              _infoConfig + "\n Found:\n" + _existingConfig)
        }
        // Same check for the queue table, where id is the integer key and the other three columns
        // must all be NOT NULL.
        val _columnsPendingUploads: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsPendingUploads.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPendingUploads.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsPendingUploads.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsPendingUploads.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysPendingUploads: HashSet<Nothing> = HashSet(0)
        val _indicesPendingUploads: HashSet<Nothing> = HashSet(0)
        val _infoPendingUploads: TableInfo = TableInfo("pending_uploads", _columnsPendingUploads,
            _foreignKeysPendingUploads, _indicesPendingUploads)
        val _existingPendingUploads: TableInfo = TableInfo.read(db, "pending_uploads")
        if (!_infoPendingUploads.equals(_existingPendingUploads)) {
          return RoomOpenHelper.ValidationResult(false, "pending_uploads(com.selrevo.optimizer.data.PendingUploadEntity).\n Expected:\n" +
              _infoPendingUploads + "\n Found:\n" + _existingPendingUploads)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "095c0913507d394fd8090ba7439fba63", "73bce08529b292976011bdbead0331c7")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Both tables are observed, so a write to either one notifies any observers registered with
    // Room.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "config",
        "pending_uploads")
  }

  /**
   * Fails fast when called on the main thread. Both DELETEs run in one transaction, so either both
   * tables are emptied or neither is.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `config`")
      _db.execSQL("DELETE FROM `pending_uploads`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Checkpointing folds the write-ahead log into the main file before VACUUM shrinks it.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses to
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Neither DAO needs type converters, so each maps to an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ConfigDao::class.java, ConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingUploadDao::class.java,
        PendingUploadDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * No auto-migrations or specs are declared; schema changes fall to the destructive fallback.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Lazy creation uses the same double-checked pattern as the database instance, so every call
   * returns one shared DAO.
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
