/*
 * Holds the server address, credentials and collaborators for one device, plus a dedicated OkHttp
 * client with no read timeout that retries failed connections.
 */
package app.api

import com.google.android.gms.internal.location.s_2
import com.selrevo.optimizer.ErrorHandler
import com.selrevo.optimizer.Listener
import com.selrevo.optimizer.Logger
import com.selrevo.optimizer.RetryPolicy
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class DeviceSession(
    private val baseUrl: String,

    private val token: String,
    private val deviceId: String,
    private val listener: Listener,

    private val errorHandler: ErrorHandler,

    private val retryPolicy: RetryPolicy,
    private val logger: Logger,
) {

    /** Dedicated client: no read timeout, retries on connection failure. */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.SECONDS)        // 0 = no read timeout
        .retryOnConnectionFailure(true)
        .build()

    /**
     * Volatile so a write on one thread is seen by other threads without locking.
     */
    @Volatile
    private var cancelled = false
    /**
     * Volatile for the same cross-thread visibility; it stays null until a connection is assigned.
     */
    @Volatile
    private var connection: s_2? = null

}
