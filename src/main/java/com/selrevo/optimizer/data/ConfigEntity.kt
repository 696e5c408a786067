package com.selrevo.optimizer.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Key-value config storage: profile, cached license and target package, each as JSON. */
@Entity(tableName = "config")
data class ConfigEntity(
    @PrimaryKey val key: String,
    val valueJson: String,
)
