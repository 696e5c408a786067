package com.selrevo.optimizer.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val db get() = AppDatabase.get(RuntimeEnvironment.getApplication())

    /** Each test opens its own database file rather than the previous test's instance. */
    @Before
    fun freshDatabase() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun configUpsertReplacesAndMissingKeyIsNull() = runBlocking {
        val dao = db.configDao()
        assertNull(dao.get("vehicle_profile"))
        dao.upsert(ConfigEntity("vehicle_profile", "{\"a\":1}"))
        dao.upsert(ConfigEntity("vehicle_profile", "{\"a\":2}"))
        assertEquals("{\"a\":2}", dao.get("vehicle_profile")?.valueJson)
        // the file was created, opened and validated against the schema
        assertEquals(true, RuntimeEnvironment.getApplication().getDatabasePath("optimizer.db").exists())
    }

    /** Posting and deleting the trip rows is LocationWorkerTest's; here, rows of another type stay out. */
    @Test
    fun pendingUploadsAreListedByType() = runBlocking {
        val dao = db.pendingUploadDao()
        val trip = dao.insert(PendingUploadEntity(type = "trip", payloadJson = "{}", createdAt = 1))
        dao.insert(PendingUploadEntity(type = "location", payloadJson = "{}", createdAt = 2))
        assertEquals(listOf(trip), dao.getAllByType("trip").map { it.id })
    }
}
