/*
 * Follows sign-in by phone and SMS code in one test. It runs from the splash's sign-in intent,
 * through the code step, to a finished activity with RESULT_OK. It checks that the SMS record in
 * the store carries the full number, and that the code is shown on screen and then entered. The
 * call log must show the token request before the profile load. The session preferences must then
 * hold a non-blank string.
 */
package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.ui.binding.CheckoutFormBinding
import app.ui.binding.ConfirmCodeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.data.prefs.source.AuthSessionLocalDataSource
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.auth.confirm.AuthConfirmCodeFragment
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer

/** Sign-in by phone and SMS code, as the splash opens it for a user who is not signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    @Test
    fun phoneAndSmsCodeFromTheSplashSignTheUserIn() {
        val app = RuntimeEnvironment.getApplication()
        val (_, signInIntent) = JobSupport.splashToSignIn()
        // The splash must aim its intent at AuthenticationActivity.
        assertEquals(AuthenticationActivity::class.java.name, signInIntent.component?.className)

        val activity = JobSupport.launch<AuthenticationActivity>(signInIntent).get()
        val form = CheckoutFormBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        form.phoneField.editText.setText("999 000-00-01")
        form.agreeCheckBox.isChecked = true
        form.primaryButton.performClick()

        val codeStepShown = JobSupport.idleUntil(15000) {
            activity.supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG)?.view != null
        }
        assertTrue("the code step shows: ${JobSupport.visibleTexts(activity)}", codeStepShown)
        val sms = BackendServer.current().store().received("sms").last().asJsonObject
        // Worked example: "999 000-00-01" typed in the form is stored as phone "79990000001".
        assertEquals("79990000001", sms.get("phone").asString)
        JobSupport.idleUntil(500)
        // The code step shows the sent code somewhere on screen.
        assertTrue(JobSupport.visibleTexts(activity).any { it.contains(sms.get("code").asString) })

        val codeStep = ConfirmCodeBinding.bind(
            activity.supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG)!!.requireView()
        )
        codeStep.codeText.setText(sms.get("code").asString)
        assertTrue("the sign-in ends", JobSupport.idleUntil(15000) { activity.isFinishing })
        // Besides finishing, the activity must set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val calls = BackendServer.current().calls()
        assertTrue(calls.contains("POST /api/v1/auth/token"))
        // indexOf returns -1 when a call is missing, so this also fails if the profile load never
        // happened.
        assertTrue("the profile loads after the code", calls.indexOf("GET /api/v1/user/info") > calls.indexOf("POST /api/v1/auth/token"))
        val session = app.getSharedPreferences(AuthSessionLocalDataSource.PREFS_NAME, 0)
        // Passes if any preference value under PREFS_NAME is a non-blank string.
        assertTrue("an encrypted token is kept", session.all.values.any { it is String && it.isNotBlank() })
    }
}
