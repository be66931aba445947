/*
 * Four tests check what the sign-in form and the session refuse or ask for. Each opens
 * AuthenticationActivity with the intent the splash produces and binds the form from the content
 * view. They cover the phone length and the terms box gating the button, a wrong then right SMS
 * code, the Yandex ID button with its configuration flag on, and a server-side session drop
 * leading to re-authorisation. The backend store outlives each test, so the flag is switched back
 * off in a finally block.
 */
package ru.welnonix.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CheckoutFormBinding
import app.ui.binding.ConfirmCodeBinding
import app.ui.binding.TwoButtonsBinding
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.auth.confirm.AuthConfirmCodeFragment
import ru.welnonix.feature.auth.restart.RestartAuthorizationActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.domain.interactor.UserInteractor
import stubs.backend.BackendServer

/** What the sign-in form and the session refuse or ask for. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    /** The sign-in screen as the splash opens it for a user who is not signed in. */
    private fun openSignIn(): AuthenticationActivity =
        JobSupport.launch<AuthenticationActivity>(JobSupport.splashToSignIn().second).get()

    /**
     * The first child of the activity's content view is the checkout form layout.
     */
    private fun form(activity: AuthenticationActivity) =
        CheckoutFormBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    @Test
    fun aShortNumberKeepsTheButtonOffAndShowsTheRuleWhenTheFieldIsLeft() {
        val activity = openSignIn()
        val form = form(activity)
        form.agreeCheckBox.isChecked = true
        form.phoneField.editText.requestFocus()
        // "999 12" is too short, so the button stays off. Leaving the field shows the validation
        // error, and "999 000-00-01" then enables it.
        form.phoneField.editText.setText("999 12")
        assertFalse(form.primaryButton.isEnabled)
        form.phoneField.editText.clearFocus()
        JobSupport.idleUntil(300)
        assertTrue(
            JobSupport.visibleTexts(activity).toString(),
            JobSupport.visibleTexts(activity).contains(activity.getString(R.string.error_phone_validation_text))
        )
        form.phoneField.editText.setText("999 000-00-01")
        assertTrue(form.primaryButton.isEnabled)
        form.agreeCheckBox.isChecked = false
        // Unchecking the terms disables the button again, even with a valid number.
        assertFalse("the terms must be accepted too", form.primaryButton.isEnabled)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndTheRightOneStillSignsIn() {
        val activity = openSignIn()
        val form = form(activity)
        form.phoneField.editText.setText("999 000-00-02")
        form.agreeCheckBox.isChecked = true
        form.primaryButton.performClick()
        assertTrue(JobSupport.idleUntil(15000) {
            activity.supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG)?.view != null
        })
        val sms = BackendServer.current().store().received("sms").last().asJsonObject
        // Worked example: the typed "999 000-00-02" reaches the server as "79990000002".
        assertEquals("79990000002", sms.get("phone").asString)
        val right = sms.get("code").asString
        val codeStep = ConfirmCodeBinding.bind(
            activity.supportFragmentManager.findFragmentByTag(AuthConfirmCodeFragment.TAG)!!.requireView()
        )
        // Picks a code that differs from the real one: "2222" if the real code is "1111",
        // otherwise "1111".
        codeStep.codeText.setText(if (right == "1111") "2222" else "1111")
        // The error text appears in the view bound as backIcon.
        assertTrue(JobSupport.idleUntil(10000) { codeStep.backIcon.visibility == View.VISIBLE })
        println("Wrong code shows: ${codeStep.backIcon.text}")
        assertEquals(activity.getString(R.string.error_wrong_code), codeStep.backIcon.text.toString())
        assertFalse(activity.isFinishing)

        codeStep.codeText.setText(right)
        // Entering the right code after the error still signs in, and the activity finishes.
        assertTrue("a corrected code is sent again", JobSupport.idleUntil(15000) { activity.isFinishing })
    }

    @Test
    fun theYandexIdButtonGoesThroughItsSignInStandInWhichAnswersCancelled() {
        // Turns YA_ID_ENABLED on so the button is shown; the finally block turns it off for later
        // tests.
        BackendServer.current().store().update("configuration") { config: JsonObject ->
            config.addProperty("YA_ID_ENABLED", true)
        }
        try {
            val activity = openSignIn()
            val form = form(activity)
            assertEquals(View.VISIBLE, form.bottomSection.root.visibility)
            form.bottomSection.root.performClick()
            JobSupport.idleUntil(1000)
            assertFalse(activity.isFinishing)
            // After the tap, no /auth/ya_id call is made, the activity stays open and no denial
            // title is shown.
            assertFalse(BackendServer.current().calls().any { it.contains("/auth/ya_id") })
            assertNull(JobSupport.visibleTexts(activity).find { it == activity.getString(R.string.yandex_auth_denied_title) })
        } finally {
            BackendServer.current().store().update("configuration") { config: JsonObject ->
                config.addProperty("YA_ID_ENABLED", false)
            }
        }
    }

    @Test
    fun whenTheServerDropsTheSessionReAuthorisationIsAskedFor() {
        JobSupport.processStart()
        JobSupport.signIn("79990000001")
        // Copying the keys with toList before removing avoids changing the key set while it is
        // iterated. An empty tokens object means the server no longer knows the session.
        BackendServer.current().store().update("tokens") { tokens: JsonObject ->
            tokens.keySet().toList().forEach { tokens.remove(it) }
        }
        val app = RuntimeEnvironment.getApplication()
        val splash = JobSupport.launch<SplashScreenActivity>(Intent(app, SplashScreenActivity::class.java)).get()
        // The next signed-in call the screens make: the profile reload.
        JobSupport.appObject(UserInteractor::class.java).loadAndSaveUserInfo().subscribe({}, {})
        var restart: Intent? = null
        JobSupport.idleUntil(15000) {
            // Drains started activities until one targets RestartAuthorizationActivity;
            // generateSequence ends at the first null.
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == RestartAuthorizationActivity::class.java.name }
                ?.also { restart = it } != null
        }
        println("After the session was dropped: ${BackendServer.current().calls().takeLast(8)}")
        assertTrue("RestartAuthorizationActivity is started", restart != null)

        val screen = JobSupport.launch<RestartAuthorizationActivity>(restart!!).get()
        println("Re-authorisation asks: ${JobSupport.visibleTexts(screen)}")
        // The second button of the two-button screen must start AuthenticationActivity.
        TwoButtonsBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
            .secondButton.performClick()
        JobSupport.idleUntil(500)
        val next = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertTrue("$next", next.any { it.component?.className == AuthenticationActivity::class.java.name })
        // After the restart, no value in the bk_AUTH_SESSION preferences may be a non-blank
        // string.
        assertTrue("the old session is cleared", app.getSharedPreferences("bk_AUTH_SESSION", 0).all.values.none { it is String && it.isNotBlank() })
        splash.finish()
    }
}
