package com.selrevo.optimizer.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The local upload queue. */
@Dao
interface PendingUploadDao {
    @Insert
    suspend fun insert(upload: PendingUploadEntity): Long

    @Query("SELECT * FROM pending_uploads WHERE type = :type ORDER BY id")
    suspend fun getAllByType(type: String): List<PendingUploadEntity>

    @Query("DELETE FROM pending_uploads WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)
}
