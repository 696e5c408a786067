/*
 * Runs as a WorkManager coroutine job that passes the app database and credentials to the shared
 * trip uploader so pending trips are sent. Each run builds these from the application context.
 */
package com.selrevo.optimizer.location

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Result
import androidx.work.WorkerParameters
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.TripUploadQueue
import com.selrevo.optimizer.data.AppDatabase

class LocationWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val ctx = applicationContext
        TripUploadQueue.uploader.uploadPendingTrips(
            database = AppDatabase.get(ctx),
            credentials = Credentials(ctx),
        )
        // Success is reported whenever uploadPendingTrips returns; if it throws, the exception
        // leaves doWork instead.
        return Result.success()
    }
}
