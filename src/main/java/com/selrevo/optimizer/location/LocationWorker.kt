/*
 * Runs as a WorkManager coroutine job that passes the app database and credentials to the shared
 * trip uploader so pending trips are sent. Each run builds these from the application context.
 */
package com.selrevo.optimizer.location

import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.TripUploadQueue
import com.selrevo.optimizer.data.AppDatabase
import java.util.concurrent.TimeUnit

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

    companion object {
        /**
         * Drains the trip queue every 15 minutes (WorkManager's shortest period) while online.
         * WorkManager is initialised on demand: the app declares no start-up provider for it.
         */
        fun schedule(context: Context) {
            if (!WorkManager.isInitialized()) WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            val request = PeriodicWorkRequestBuilder<LocationWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("trip-upload", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
