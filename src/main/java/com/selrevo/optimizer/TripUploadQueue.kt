package com.selrevo.optimizer

import app.api.ApiClient
import kotlinx.coroutines.sync.Mutex

/** The one trip upload queue of the process: its lock, its switch, its uploader. */
internal object TripUploadQueue {
    /** One drain at a time. */
    val mutex = Mutex()

    @Volatile
    var enabled = true

    /** The client of the drain in progress, if any. */
    @Volatile
    var instance: ApiClient? = null

    val uploader = TripUploader()
}
