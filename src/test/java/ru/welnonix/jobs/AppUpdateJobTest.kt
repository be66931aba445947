package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.feature.common.app_version.AppVersionAvailableDialog
import ru.welnonix.feature.common.tech_work.AlriNoDialogActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * App update and AlriNo, from the start: the backend stand-in answers every call with the update header
 * (x-burgerking-update, from app_versions and the version the app sends) and, while works are announced, with
 * "techwork"; ErrorInterceptor and AlriNoInterceptor take them to BroadcastActionReceiver and AlriNoSchedulerImpl.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val store get() = BackendServer.current().store()

    private lateinit var servedVersions: JsonObject

    @Before
    fun online() {
        servedVersions = store.`object`("app_versions")
        JobSupport.processStart()
        JobSupport.online()
    }

    @After
    fun servedDataBack() {
        store.put("app_versions", servedVersions)
        store.put("techwork", JsonNull.INSTANCE)
    }

    /** A newer version on the server: the optional update dialog (with its close button) shows once in the session. */
    @Test
    fun aNewerVersionShowsTheOptionalUpdateOnce() {
        val splash = startSplashServing("latest")
        val dialog = updateDialog(splash)!!
        assertEquals(View.VISIBLE, closeButton(dialog).visibility)
        assertEquals(listOf("Обновление", "Ваша версия приложения устарела", "Обновить"), JobSupport.visibleTexts(dialog.requireDialog().window!!.decorView))
        closeButton(dialog).performClick()
        JobSupport.idleUntil(2000) { updateDialog(splash) == null }
        assertNull(updateDialog(splash))

        // Later answers still carry the header; the dialog was shown in this session already.
        val served = BackendServer.current().callCount("/api/v1/system/configuration")
        app.configuration.refreshConfiguration().subscribe()
        JobSupport.idleUntil(5000) { BackendServer.current().callCount("/api/v1/system/configuration") > served }
        JobSupport.idleUntil(1000)
        assertNull(updateDialog(splash))
    }

    /** The app is below the minimum version: the update dialog has no close button and can't be cancelled. */
    @Test
    fun aVersionBelowTheMinimumShowsTheMandatoryUpdate() {
        val dialog = updateDialog(startSplashServing("minimum"))!!
        assertEquals(View.GONE, closeButton(dialog).visibility)
        assertFalse(dialog.isCancelable)
    }

    /** Works going on now: the AlriNo screen opens with the served message, and closes once the works are over. */
    @Test
    fun anAlriNoPeriodShowsItsScreenUntilItEnds() {
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis() / 1000 * 1000
        val end = now + 8000
        store.put("techwork", JsonObject().apply {
            addProperty("id", 11)
            addProperty("message", "Обновляем серверы")
            addProperty("timeFrom", iso.format(Date(now - 60_000)))
            addProperty("timeTo", iso.format(Date(end)))
        })
        JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java))
        var alriNo: Intent? = null
        JobSupport.idleUntil(10000) {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == AlriNoDialogActivity::class.java.name && true.also { _ -> alriNo = it } }
        }
        val screen = JobSupport.launch<AlriNoDialogActivity>(checkNotNull(alriNo) { "no AlriNo screen" }).get()
        assertTrue(JobSupport.visibleTexts(screen).toString(), JobSupport.visibleTexts(screen).any { "Обновляем серверы" in it })
        assertFalse(screen.isFinishing)

        // The works are over: the next answer that still names them lets the screen close.
        Thread.sleep(maxOf(0, end - System.currentTimeMillis()) + 500)
        app.configuration.refreshConfiguration().subscribe()
        assertTrue(JobSupport.idleUntil(8000) { screen.isFinishing })
    }

    /** The stand-in serves version 10.90.0 as its [key] ("latest" or "minimum"), above the app's; the splash starts. */
    private fun startSplashServing(key: String): FragmentActivity {
        store.update("app_versions") { it.addProperty(key, "10.90.0") }
        return JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java)).get().also { splash ->
            JobSupport.idleUntil(8000) { updateDialog(splash) != null }
        }
    }

    private fun closeButton(dialog: DialogFragment): View = dialog.requireView().findViewById<View>(R.id.btn_close)!!

    private fun updateDialog(activity: Activity): DialogFragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(AppVersionAvailableDialog.TAG) as? DialogFragment

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = JobSupport.startServers()
    }
}
