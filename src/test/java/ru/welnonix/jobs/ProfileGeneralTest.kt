package ru.welnonix.jobs

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.TextView
import app.ui.binding.AccountDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.settings.SettingsFragment
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment
import stubs.backend.BackendServer

/**
 * Jobs 8 and 10: the profile's general page as the More tab's profile block opens it: the user's data from the
 * stand-in, the birth date picked in its dialog, and the push opt-in switch, each sent to the stand-in and shown again.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileGeneralTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private fun user() = BackendServer.current().store().`object`("users").getAsJsonObject("1")

    private fun openProfile(main: MainActivity): ProfileGeneralFragment {
        main.selectTabbarItemByPosition(TabPosition.MORE)
        JobSupport.idleUntil(1000)
        val settings = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        AccountDetailsBinding.bind(settings.requireView()).thirdSection.performClick()
        JobSupport.idleUntil(2000)
        val profile = main.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG) as ProfileFragment
        return profile.childFragmentManager.fragments.filterIsInstance<ProfileGeneralFragment>().single()
    }

    @Test
    fun theBirthDateAndThePushOptInAreSentAndShownAgain() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        var general = openProfile(main)
        val page = general.requireView()
        println("Profile shows: ${JobSupport.visibleTexts(page)}")
        assertEquals("Тестовый гость", page.findViewById<TextView>(R.id.nameTv)!!.text.toString())
        assertEquals("guest@welnonix.example", page.findViewById<TextView>(R.id.emailTv)!!.text.toString())

        page.findViewById<TextView>(R.id.birthDateBtn)!!.performClick()
        JobSupport.idleUntil(500)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(1990, picker.datePicker.year)
        picker.updateDate(1991, 1, 3)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(JobSupport.idleUntil(10000) { user().get("bdate")?.asString?.startsWith("1991-02-03") == true })

        val push = page.findViewById<CompoundButton>(R.id.promoSubscribePushSwitch)!!
        assertEquals(false, push.isChecked)
        push.performClick()
        assertTrue(JobSupport.idleUntil(10000) {
            user().getAsJsonObject("subscribed_ext")?.get("mobile_push")?.asBoolean == true
        })

        main.supportFragmentManager.popBackStackImmediate()
        JobSupport.idleUntil(500)
        general = openProfile(main)
        JobSupport.idleUntil(1500)
        val again = JobSupport.visibleTexts(general.requireView())
        println("Profile after reopening: $again")
        assertTrue(again.any { it.contains("1991") })
        assertTrue(general.requireView().findViewById<CompoundButton>(R.id.promoSubscribePushSwitch)!!.isChecked)
    }
}
