package com.selrevo.optimizer.ui

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import backend.StandInBackend
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.data.AppDatabase
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.ContinuationInterceptor

/** The app as its user runs it: MainActivity, pointed at a fresh backend stand-in. */
abstract class AppUiTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val backend = StandInBackend()
    protected val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheAppAtTheStandIn() {
        // the view model factory keeps the first test's Application in a static field
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // preferences outlive a Robolectric test in the same JVM: each test starts from none
        ctx.getSharedPreferences("optimizer_prefs", 0).edit().clear().commit()
        Credentials(ctx).sharedPrefs.edit().clear().putString(Credentials.KEY_BASE_URL, backend.baseUrl).commit()
        freeComposeMainDispatcher()
    }

    /**
     * The app writes screen state from its IO threads. When such a write lands after a test's last
     * main-looper turn, Compose's main dispatcher posts its run to the looper, Robolectric's reset at
     * the test's end drops that message, and the dispatcher stays marked as scheduled: state written
     * from other threads is never applied again and compose never idles. Its callback is run once
     * so that each test starts with it free.
     */
    private fun freeComposeMainDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main) as Runnable).run()
    }

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /** Closes what the test launched, so that no screen of it is left for the next test to see. */
    @After
    fun stopBackend() {
        launched.forEach { it.close() }
        backend.stop()
    }

    protected fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { launched += it }

    /** Waits until some node shows [text] (the app works on background threads). */
    protected fun awaitText(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
}
