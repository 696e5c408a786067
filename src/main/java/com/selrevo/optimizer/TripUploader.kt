/*
 * Sends queued trip rows to the API and deletes from the local queue the rows the server accepted
 * or rejected as invalid. Everything runs under TripUploadQueue's mutex, so callers take turns
 * over the same queue and ApiClient slot. Rows are first posted together, and a 400 or 422 reply
 * falls back to posting each row alone. The result comes from re-reading the queue after deletion.
 */
package com.selrevo.optimizer

import android.util.Log
import app.api.ApiClient
import app.api.HttpException
import com.selrevo.optimizer.data.AppDatabase
import java.net.HttpURLConnection
import kotlinx.coroutines.sync.withLock

private const val TAG = "TripUploader"
private const val TRIP_UPLOAD_TYPE = "trip"

/**
 * Drains queued trip rows through the API.
 * Returns true when no trip rows remain queued afterwards.
 */
internal class TripUploader {
    /**
     * Holding the mutex across the reads, posts and deletes keeps two callers from posting the
     * same rows at the same time.
     */
    suspend fun uploadPendingTrips(
        database: AppDatabase,
        credentials: Credentials?,
    ): Boolean = TripUploadQueue.mutex.withLock {
        try {
            // A disabled queue returns false even when it is empty, so callers never take it as
            // drained.
            if (!TripUploadQueue.enabled) return@withLock false
            val pending = database.pendingUploadDao().getAllByType(TRIP_UPLOAD_TYPE)
            if (pending.isEmpty()) return@withLock true
            // Missing or invalid credentials keep every row queued and return false.
            if (credentials == null || !credentials.isValid) {
                Log.d(TAG, "no credentials, leaving ${pending.size} trips queued")
                return@withLock false
            }
            val api = ApiClient(credentials.savedBaseUrl()!!, credentials.token(), credentials.deviceId())
            // The client is published only while uploading, and the finally block clears it after
            // success, an early return or an exception.
            TripUploadQueue.instance = api
            val removableIds = mutableListOf<Long>()
            for (batch in listOf(pending)) {
                try {
                    val payload = org.json.JSONArray()
                    batch.forEach { pending ->
                        payload.put(org.json.JSONObject(pending.payloadJson))
                    }
                    api.postTrips(payload)
                    // Ids are only collected here and are removed in one delete after the loop.
                    removableIds += batch.map { it.id }
                } catch (error: HttpException) {
                    // Only 400 and 422 count as bad data worth splitting. Any other HTTP status,
                    // such as 503, stops the upload and removes nothing from this batch.
                    if (error.code != HttpURLConnection.HTTP_BAD_REQUEST &&
                        error.code != 422
                    ) {
                        Log.w(TAG, "trip upload failed (HTTP ${error.code}), will retry later", error)
                        break
                    }
                    // The batch was rejected as a whole; send each row alone to find the invalid ones.
                    batch.forEach { pending ->
                        try {
                            val single = org.json.JSONArray().put(org.json.JSONObject(pending.payloadJson))
                            api.postTrips(single)
                            removableIds += pending.id
                        } catch (individualError: HttpException) {
                            // For example, three rows are rejected as a batch with 422. Row 1 then
                            // succeeds, row 2 gets 400 and row 3 gets 503, so ids 1 and 2 are
                            // deleted and row 3 stays queued.
                            if (
                                individualError.code == HttpURLConnection.HTTP_BAD_REQUEST ||
                                individualError.code == 422
                            ) {
                                Log.w(TAG, "discarding invalid trip row ${pending.id}: HTTP ${individualError.code}")
                                removableIds += pending.id
                            } else {
                                Log.w(TAG, "trip row ${pending.id} remains queued: HTTP ${individualError.code}")
                            }
                        } catch (individualError: Exception) {
                            Log.w(TAG, "trip row ${pending.id} remains queued", individualError)
                        }
                    }
                } catch (error: Exception) {
                    Log.w(TAG, "trip upload failed, will retry later", error)
                    break
                }
            }
            if (removableIds.isNotEmpty()) {
                database.pendingUploadDao().deleteByIds(removableIds)
            }
            // Re-querying means any row that is still queued, whether it failed or was added since
            // the first read, makes the result false.
            database.pendingUploadDao().getAllByType(TRIP_UPLOAD_TYPE).isEmpty()
        } finally {
            TripUploadQueue.instance = null
        }
    }
}
