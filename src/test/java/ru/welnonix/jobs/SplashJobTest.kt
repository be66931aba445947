package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.OnboardingActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer

/**
 * Splash, onboarding: the launcher as Android starts it, SplashScreenVm loading the configuration and the
 * menu and restaurants from the backend stand-in, and the screen it sends the user to.
 */
@RunWith(RobolectricTestRunner::class)
class SplashJobTest {

    /** First launch: data from the server, onboarding (ONBOARDING in the served configuration), then sign-in; a later launch opens the main screen. */
    @Test
    fun firstLaunchShowsOnboardingThenSignInAndALaterLaunchOpensTheMainScreen() {
        val server = BackendServer.current()
        val splash = startSplash()
        val onboardingIntent = JobSupport.nextScreen(splash, 15000)
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
        assertTrue(server.callCount("/api/v1/system/configuration") > 0)
        assertTrue(server.callCount("/api/v1/menu/catalog") > 0)
        assertTrue(server.callCount("/api/v3/restaurant/list") > 0)

        val onboarding = JobSupport.launch<OnboardingActivity>(onboardingIntent).get()
        onboarding.findViewById<View>(R.id.btn_close_view)!!.performClick()
        JobSupport.idleUntil(300)
        assertTrue(onboarding.isFinishing)
        shadowOf(splash).receiveResult(onboardingIntent, Activity.RESULT_CANCELED, null)
        assertEquals(AuthenticationActivity::class.java.name, JobSupport.nextScreen(splash, 15000).component?.className)

        val later = JobSupport.nextScreen(startSplash(), 15000)
        assertEquals(MainActivity::class.java.name, later.component?.className)
        assertTrue(later.getBooleanExtra("EXTRA_IS_INTENT_ACTUAL", false))
    }

    /** The server is down: the splash reports the error quietly and still goes on (to sign-in, no onboarding flag was loaded). */
    @Test
    fun withTheServerStoppedTheSplashStillGoesOn() {
        BackendServer.stop()
        try {
            assertEquals(AuthenticationActivity::class.java.name, JobSupport.nextScreen(startSplash(), 15000).component?.className)
        } finally {
            BackendServer.start()
        }
    }

    /** A configuration without ONBOARDING: a first launch goes straight to sign-in. */
    @Test
    fun withoutTheOnboardingFlagAFirstLaunchGoesToSignIn() {
        val store = BackendServer.current().store()
        store.update("configuration") { it.addProperty("ONBOARDING", false) }
        val served = BackendServer.current().callCount("/api/v1/system/configuration")
        try {
            val splash = startSplash()
            assertEquals(AuthenticationActivity::class.java.name, JobSupport.nextScreen(splash, 15000).component?.className)
            assertTrue(BackendServer.current().callCount("/api/v1/system/configuration") > served)
        } finally {
            store.update("configuration") { it.addProperty("ONBOARDING", true) }
        }
    }

    private fun startSplash(): Activity {
        JobSupport.processStart()
        JobSupport.online()
        val app = RuntimeEnvironment.getApplication()
        return JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java)).get()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = JobSupport.startServers()
    }
}
