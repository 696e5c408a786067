/*
 * Runs LocationWorker through a real WorkManager against a StandInBackend and checks how it
 * uploads the "trip" rows queued in the Room pending-upload table. Rows are posted with the device
 * credentials saved by registerDevice and deleted once accepted. A batch the server refuses is
 * retried one row at a time, so the bad row is dropped and the rest go up. Rows stay queued with
 * no credentials, during a server outage and while TripUploadQueue is disabled.
 */
package com.selrevo.optimizer.location

import android.os.Looper
import app.api.ApiClient
import backend.StandInBackend
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.TripUploadQueue
import com.selrevo.optimizer.data.AppDatabase
import com.selrevo.optimizer.data.PendingUploadEntity
import com.selrevo.optimizer.data.TripJson
import com.selrevo.optimizer.profit.TripCandidate
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The upload job as WorkManager runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationWorkerTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * One backend per test instance, stopped again in stop.
     */
    private val backend = StandInBackend()
    private val dao get() = AppDatabase.get(ctx).pendingUploadDao()

    @Before
    fun fresh() {
        // Clears the Room singleton so this test gets a fresh database file.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // a WorkManager of this test's application, not of an earlier test's
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Clearing the delegate as well lets getInstance return the WorkManager that initialize
        // creates next.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(ctx, Configuration.Builder().build())
    }

    @After
    fun stop() {
        backend.stop()
        // TripUploadQueue.enabled is global state, so it is set back to true after a test that
        // turns it off.
        TripUploadQueue.enabled = true
    }

    /** Signs up on the stand-in and registers this phone, storing the device as the app does. */
    private fun registerDevice(): String {
        val api = ApiClient(backend.baseUrl)
        val token = api.request("POST", "/api/auth/register", JSONObject().put("email", "ana@example.com")
            .put("password", "secreto123").put("displayName", "Ana").put("country", "SV"), null).getString("token")
        val reg = api.registerDevice(token, "Pixel", "android-1")
        // Saves base URL, device id and token through Credentials just as registration in the app
        // does, giving the worker credentials to post with.
        Credentials(ctx).saveRegistration(backend.baseUrl, reg.deviceId, reg.token, "Pixel", "android-1")
        return reg.deviceId
    }

    private fun queue(vararg payloads: String) = runBlocking {
        payloads.forEach { dao.insert(PendingUploadEntity(type = "trip", payloadJson = it, createdAt = 1)) }
    }

    /**
     * Each payload comes from TripJson with the second value set to half the fare, 3.75 for a fare
     * of 7.5.
     */
    private fun trip(id: String, fare: Double) = TripJson.toJson(TripCandidate(id, fare, 5.0, 1.0, tripDistanceKnown = true), fare / 2)

    /**
     * The ids of the rows still queued, in the order the DAO returns them.
     */
    private fun queued() = runBlocking { dao.getAllByType("trip") }.map { JSONObject(it.payloadJson).optString("id") }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms, about 5 s, and returns the
     * first finished state; otherwise it throws.
     */
    private fun runWorker(): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<LocationWorker>().build()
        val wm = WorkManager.getInstance(ctx)
        wm.enqueue(request)
        repeat(500) {
            val state = wm.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished) return state
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        error("the worker did not finish")
    }

    @Test
    fun queuedTripsArePostedAndRemoved() {
        val deviceId = registerDevice()
        queue(trip("a", 10.0), trip("b", 7.5))
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals(listOf("a", "b"), backend.trips(deviceId).map { it.getString("id") })
        assertEquals(7.5, backend.trips(deviceId)[1].getDouble("fare"), 0.0)
        // Every accepted row is deleted, so nothing is left in the queue.
        assertEquals(emptyList<String>(), queued())
    }

    @Test
    fun aRefusedBatchIsRetriedRowByRowDroppingTheBadRow() {
        val deviceId = registerDevice()
        // The "bad" row's fare is a string, so the batch of three is refused; row by row only "a"
        // and "c" are accepted, and "bad" is removed as well.
        queue(trip("a", 10.0), """{"id":"bad","fare":"diez"}""", trip("c", 6.0))
        runWorker()
        assertEquals(listOf("a", "c"), backend.trips(deviceId).map { it.getString("id") })
        assertEquals(emptyList<String>(), queued())
    }

    @Test
    fun rowsStayOnServerErrorWithoutCredentialsAndWhileDisabled() {
        queue(trip("a", 10.0), trip("b", 7.5))
        // Without saved credentials the rows stay; the worker's end state is not checked here.
        runWorker() // no credentials yet
        assertEquals(listOf("a", "b"), queued())

        val deviceId = registerDevice()
        // During the outage the server errors and the rows stay queued.
        backend.outage = true
        runWorker()
        assertEquals(listOf("a", "b"), queued())

        backend.outage = false
        // With uploads disabled nothing is posted and both rows remain.
        TripUploadQueue.enabled = false
        runWorker()
        assertEquals(listOf("a", "b"), queued())
        assertEquals(0, backend.trips(deviceId).size)
    }
}
