package com.selrevo.optimizer.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Upload waiting in the local queue, with its payload as JSON. */
@Entity(tableName = "pending_uploads")
data class PendingUploadEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: String,
    val payloadJson: String,
    val createdAt: Long,
)
