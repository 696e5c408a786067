package com.selrevo.optimizer.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

/** The key-value config table: vehicle profile, target package and cached licence. */
@Dao
interface ConfigDao {
    @Upsert
    suspend fun upsert(config: ConfigEntity)

    @Query("SELECT * FROM config WHERE `key` = :key")
    suspend fun get(key: String): ConfigEntity?
}
