/*
 * Robolectric tests of the signed-in main screen's More tab, run against the backend that
 * JobSupport.startServers brings up once for the class. The first test binds the tab's view with
 * AccountDetailsBinding, clicks its items in turn, and checks the intent or fragment each click
 * leaves. The second test drives the notification opt-in dialog into the system's app notification
 * settings. It then reads the user's push flag back from the backend through pushSubscription.
 * Both tests call started once before any clicks, which empties the queue of started intents so
 * that later checks see only what each click launched.
 */
package ru.welnonix.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.ui.binding.AccountDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.OnboardingActivity
import ru.welnonix.feature.common.webview.WebViewActivity
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.menu.turn_on_notifications.TurnOnNotificationsSlideDownDialog
import stubs.backend.BackendServer

/** The main screen's More tab (SettingsFragment) signed in: what each item opens. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    /**
     * Pulls nextStartedActivity until it gives null and keeps the last intent. If one click starts
     * two screens, only the second is seen. A null result means nothing was started since the
     * previous drain.
     */
    private fun started(main: MainActivity): Intent? = generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()

    @Test
    fun theMoreTabsItemsOpenWhatTheirCodeOpens() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        val more = AccountDetailsBinding.bind(JobSupport.moreTab(main).requireView())
        println("More tab shows: ${JobSupport.visibleTexts(more.root)}")
        assertEquals("Тестовый гость", more.sectionTitle.text.toString())
        assertEquals(View.GONE, more.promoSection.visibility)
        // Drains whatever the main screen started while opening, so the next check sees only what
        // fieldFour launched.
        started(main)

        more.fieldFour.performClick()
        assertEquals(OnboardingActivity::class.java.name, started(main)?.component?.className)

        more.nameText.performClick()
        val career = started(main)
        assertEquals(Intent.ACTION_VIEW, career?.action)
        assertEquals(main.getString(R.string.global_dodo_jobs_url), career?.dataString)

        more.fieldOne.performClick()
        JobSupport.idleUntil(500)
        val chat = started(main)
        assertEquals(WebViewActivity::class.java.name, chat?.component?.className)

        more.thirdSection.performClick()
        JobSupport.idleUntil(1000)
        assertNotNull("the profile", main.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG))
        main.supportFragmentManager.popBackStackImmediate()
        JobSupport.idleUntil(500)
    }

    /**
     * The notification opt-in the configuration offers (TurnOnNotificationsSlideDownDialog on the main screen): "turn on
     * in settings" opens the system's notification settings of the app; back from there with notifications allowed, the
     * app subscribes the user to pushes at the stand-in (subscribed_ext.mobile_push).
     */
    @Test
    fun theNotificationOptInSubscribesTheUserAtTheServer() {
        // The opt-in is switched on only for this test. The finally block switches it back with
        // pushBanner(false, 3) even when an assertion fails.
        JobSupport.pushBanner(true, 1)
        try {
            JobSupport.processStart()
            JobSupport.signIn("79990000002")
            // The flag starts out false, so the true awaited later can only come from the opt-in.
            assertEquals(false, pushSubscription())
            val main = JobSupport.mainScreen()
            val tag = TurnOnNotificationsSlideDownDialog::class.java.simpleName
            JobSupport.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            val popup = checkNotNull(main.supportFragmentManager.findFragmentByTag(tag)?.view) { "no opt-in popup: ${JobSupport.visibleTexts(main)}" }
            started(main)

            popup.findViewById<View>(R.id.secondButton)!!.performClick()
            JobSupport.idleUntil(1000)
            val system = shadowOf(main).nextStartedActivityForResult
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system?.intent?.action)
            assertEquals(main.packageName, system.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))

            // The permission is granted before the result is delivered, so the app finds
            // notifications allowed when it handles the return. The result code passed is
            // RESULT_CANCELED.
            shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(main).receiveResult(system.intent, Activity.RESULT_CANCELED, null)
            JobSupport.idleUntil(5000) { pushSubscription() == true }
            assertEquals(true, pushSubscription())
            assertEquals(null, main.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded })
        } finally {
            JobSupport.pushBanner(false, 3)
        }
    }

    /**
     * Reads response.subscribed_ext.mobile_push from GET /api/v1/user/info. If any of these levels
     * is missing, the call throws instead of giving false.
     */
    private fun pushSubscription(): Boolean =
        JobSupport.backendCall("GET", "/api/v1/user/info").getAsJsonObject("response")
            .getAsJsonObject("subscribed_ext").get("mobile_push").asBoolean
}
