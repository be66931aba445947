package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.feature.interactor.AuthSessionInteractor
import app.ui.binding.AccountDetailsBinding
import app.ui.binding.ButtonPairGuidelineBinding
import ru.welnonix.R
import ru.welnonix.databinding.ProfileChangeEmailPopupFragmentBinding
import ru.welnonix.databinding.ProfileNamePopupFragmentBinding
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.common.messagebox.SimpleMessageBoxFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.feature.profile.general.email.ProfileChangeEmailPopupFragment
import ru.welnonix.feature.profile.general.name.ProfileNamePopupFragment
import ru.welnonix.feature.settings.SettingsFragment
import stubs.backend.BackendServer

/**
 * Job 8: the profile's name and email popups (ProfilePopupsActivity, which the profile's general page opens with
 * startNameChange / startEmailChange) send the edit to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private fun user() = BackendServer.current().store().`object`("users").getAsJsonObject("1")

    /** [start] runs as the profile's general page does, from its activity. */
    private fun openedPopup(start: (Activity) -> Unit): ProfilePopupsActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(caller)
        val intent: Intent = shadowOf(caller).nextStartedActivity
        assertEquals(ProfilePopupsActivity::class.java.name, intent.component?.className)
        return JobSupport.launch<ProfilePopupsActivity>(intent).get()
    }

    @Test
    fun nameAndEmailAreSentToTheServerAndAWrongEmailIsRefused() {
        JobSupport.signIn("79990000001")

        val namePopup = openedPopup { ProfilePopupsActivity.startNameChange(it, user().get("name").asString) }
        val nameFragment = namePopup.supportFragmentManager.fragments.filterIsInstance<ProfileNamePopupFragment>().single()
        val name = ProfileNamePopupFragmentBinding.bind(nameFragment.requireView())
        assertEquals("Тестовый гость", name.nameEditText.text.toString())
        name.nameEditText.setText("Анна")
        name.title.performClick()
        assertTrue(JobSupport.idleUntil(10000) { user().get("name").asString == "Анна" })
        JobSupport.idleUntil(500)
        println("After the name was saved: ${JobSupport.visibleTexts(namePopup)}")
        assertFalse("no error after the save", JobSupport.visibleTexts(namePopup).contains(namePopup.getString(R.string.error_dialog_base_title)))

        val emailPopup = openedPopup { ProfilePopupsActivity.startEmailChange(it, user().get("email").asString) }
        val emailFragment = emailPopup.supportFragmentManager.fragments.filterIsInstance<ProfileChangeEmailPopupFragment>().single()
        val email = ProfileChangeEmailPopupFragmentBinding.bind(emailFragment.requireView())
        email.currentEmailEditText.setText("anna@welnonix")
        assertFalse("an email without a domain zone is refused", email.submitButton.isEnabled)
        email.currentEmailEditText.setText("")
        assertFalse(email.submitButton.isEnabled)
        email.currentEmailEditText.setText("anna@welnonix.example")
        assertTrue(email.submitButton.isEnabled)
        email.submitButton.performClick()
        assertTrue(JobSupport.idleUntil(10000) {
            BackendServer.current().calls().any { it.startsWith("POST /api/v1/user/changeEmail") || it.startsWith("POST /api/v1/user/edit") } &&
                user().toString().contains("anna@welnonix.example")
        })
        println("Stand-in user after the edits: ${user()}")
    }

    @Test
    fun logOutClearsTheSessionAndOpensTheSignIn() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        JobSupport.idleUntil(1500)
        main.selectTabbarItemByPosition(TabPosition.MORE)
        JobSupport.idleUntil(1500)
        val settings = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val session = JobSupport.appObject(AuthSessionInteractor::class.java)
        assertTrue(session.isAuthorized())
        generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()

        AccountDetailsBinding.bind(settings.requireView()).firstDetailLabel.performClick()
        assertTrue(JobSupport.idleUntil(5000) { settings.childFragmentManager.findFragmentByTag(SimpleMessageBoxFragment.TAG)?.view != null })
        val question = settings.childFragmentManager.findFragmentByTag(SimpleMessageBoxFragment.TAG)!!
        assertTrue(main.getString(R.string.global_exit_question) in JobSupport.visibleTexts(question.requireView()))
        ButtonPairGuidelineBinding.bind(question.requireView()).secondButton.performClick()
        JobSupport.idleUntil(2000)

        assertFalse("the session is cleared", session.isAuthorized())
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()
        assertEquals(AuthenticationActivity::class.java.name, opened?.component?.className)
        val callsBefore = BackendServer.current().calls().size
        val signIn = JobSupport.launch<AuthenticationActivity>(opened!!).get()
        println("After log out the sign-in shows: ${JobSupport.visibleTexts(signIn)}")
        assertTrue(JobSupport.visibleTexts(signIn).isNotEmpty())
        println("Calls after log out: ${BackendServer.current().calls().drop(callsBefore)}")

        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        JobSupport.idleUntil(1500)
        val loyalty = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<LoyaltyFragment>().single()
        assertTrue("the loyalty tab turns signed-out", JobSupport.idleUntil(5000) {
            loyalty.childFragmentManager.findFragmentByTag(LoyaltyUnauthorizedFragment.TAG) != null
        })
    }
}
