package ru.welnonix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.loyalty.challenge.list.ChallengesRootFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment

/** Job 34: challenges, from the loyalty tab's "my challenges" button; the list and progress come from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    @Test
    fun theLoyaltyTabOpensTheChallengesOfTheStandIn() {
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        JobSupport.idleUntil(3000)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<LoyaltyFragment>().single()
        all(tab.requireView()).first { it is TextView && it.text.toString() == "Мои челленджи" }.let { clickable(it) }.performClick()
        assertTrue(JobSupport.idleUntil(8000) {
            main.supportFragmentManager.findFragmentByTag(ChallengesRootFragment.TAG)?.view?.let { "Три бургера" in JobSupport.visibleTexts(it) } == true
        })
        println("Challenges show: ${JobSupport.visibleTexts(main.supportFragmentManager.findFragmentByTag(ChallengesRootFragment.TAG)!!.requireView())}")
    }

    private fun clickable(view: View): View = if (view.hasOnClickListeners() || view.parent !is View) view else clickable(view.parent as View)

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
