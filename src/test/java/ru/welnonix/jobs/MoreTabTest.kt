package ru.welnonix.jobs

import android.content.Intent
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
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.common.tutorial.OnboardingActivity
import ru.welnonix.feature.common.webview.WebViewActivity
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.settings.SettingsFragment

/** Job 10: the main screen's More tab (SettingsFragment) signed in: what each item opens. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private fun settings(main: MainActivity): SettingsFragment =
        main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    private fun started(main: MainActivity): Intent? = generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()

    @Test
    fun theMoreTabsItemsOpenWhatTheirCodeOpens() {
        JobSupport.signIn("79990000001")
        val main = JobSupport.mainScreen()
        main.selectTabbarItemByPosition(TabPosition.MORE)
        JobSupport.idleUntil(1500)
        val more = AccountDetailsBinding.bind(settings(main).requireView())
        println("More tab shows: ${JobSupport.visibleTexts(more.root)}")
        assertEquals("Тестовый гость", more.sectionTitle.text.toString())
        assertEquals(View.GONE, more.promoSection.visibility)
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
}
