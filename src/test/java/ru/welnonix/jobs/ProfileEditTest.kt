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
import ru.welnonix.R
import ru.welnonix.databinding.ProfileChangeEmailPopupFragmentBinding
import ru.welnonix.databinding.ProfileNamePopupFragmentBinding
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.feature.profile.general.email.ProfileChangeEmailPopupFragment
import ru.welnonix.feature.profile.general.name.ProfileNamePopupFragment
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
}
