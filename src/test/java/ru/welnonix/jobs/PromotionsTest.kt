package ru.welnonix.jobs

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountDetailsBinding
import app.ui.binding.ActionBarBinding
import app.ui.binding.CardImageTextBinding
import app.ui.binding.VideoPlayerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.banner.BannerFragment
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.loyalty.main.story.StoriesActivity
import ru.welnonix.feature.loyalty.main.story.StoryView
import ru.welnonix.feature.promo.PromoRootFragment
import ru.welnonix.feature.promo.pager.PromoPagerFragment
import stubs.backend.BackendServer

/**
 * Promotions, stories and banners, signed in from the program's start. The club tab shows the stand-in's
 * banner for it (its button follows the banner's link) and its stories, which advance page by page, go on to the next
 * story and close after the last page. The More tab's promotions list the stand-in's promotions, and one opens its
 * details.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    @Test
    fun theClubTabShowsItsBannerAndStoriesThatAdvancePageByPageAndCloseAtTheEnd() {
        val main = signedInMainScreen()
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)

        // The banner for the club screen ("main") pops up over the tab; its button follows the banner's link.
        val banner = { main.supportFragmentManager.findFragmentByTag(BannerFragment.TAG)?.view }
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(100); banner() != null })
        assertTrue(JobSupport.visibleTexts(banner()!!).toString(),
            "Новые задания в челленджах: выполняйте и получайте короны" in JobSupport.visibleTexts(banner()!!))
        drain(main)
        ActionBarBinding.bind(banner()!!).actionButton.performClick()
        var link: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(100); link = link ?: JobSupport.nextStarted(main); link != null })
        assertEquals(MainActivity::class.java.name, link!!.component?.className)
        assertEquals("EXTRA_DEEP_LINK_CHALLENGES", link!!.getStringExtra("EXTRA_DEEP_LINK"))
        assertTrue(JobSupport.idleUntil(3000) { JobSupport.passTime(100); banner() == null })

        // The stories row lists the stand-in's stories; the first one opens the stories screen.
        val row = { main.findViewById<RecyclerView>(R.id.second_list) }
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(100); (row()?.childCount ?: 0) == 2 })
        assertEquals(listOf("Новинки зимы", "Копите короны"), JobSupport.visibleTexts(row()!!))
        drain(main)
        row()!!.getChildAt(0).performClick()
        JobSupport.idleUntil(1000)
        val opened = generateSequence { JobSupport.nextStarted(main) }.firstOrNull { it.component?.className == StoriesActivity::class.java.name }
        val stories = JobSupport.launch<StoriesActivity>(opened!!).get()

        assertEquals("Двойной бургер", storyTitle(stories))
        tap(stories)
        assertEquals("Клюквенный морс", storyTitle(stories))
        // Past the first story's last page the next story begins.
        tap(stories)
        assertEquals("Короны за заказ", storyTitle(stories))
        assertTrue(!stories.isFinishing)
        // Past the last page of the last story the screen closes.
        tap(stories)
        assertTrue(stories.isFinishing)
    }

    @Test
    fun thePromotionsOfTheMoreTabListTheStandInsPromotionsAndOneOpensItsDetails() {
        val main = signedInMainScreen()
        AccountDetailsBinding.bind(JobSupport.moreTab(main).requireView()).thirdSectionTitle.performClick()

        val grid = { main.supportFragmentManager.findFragmentByTag(PromoRootFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.item_list) }
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(100); (grid()?.childCount ?: 0) == 2 })
        assertEquals(listOf("Два по цене одного", "Фри за рубль"), JobSupport.visibleTexts(grid()!!))
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v1/events/getEvents") })

        CardImageTextBinding.bind(grid()!!.getChildAt(1)).iconView.performClick()
        val details = { main.supportFragmentManager.findFragmentByTag(PromoPagerFragment.TAG)?.view }
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(100); details()?.let { "Фри за рубль" in JobSupport.visibleTexts(it) } == true })
        assertTrue("Картофель фри за 1 рубль к любому заказу от 500 рублей." in JobSupport.visibleTexts(details()!!))
    }

    private fun signedInMainScreen(): MainActivity {
        JobSupport.processStart()
        JobSupport.signIn()
        return JobSupport.mainScreen()
    }

    /** Forgets the activities [main] started so far. */
    private fun drain(main: Activity) = generateSequence { JobSupport.nextStarted(main) }.count()

    /** The title of the page the stories screen shows. */
    private fun storyTitle(stories: StoriesActivity): String = VideoPlayerBinding.bind(storyView(stories)).titleText.text.toString()

    private fun storyView(stories: StoriesActivity): StoryView {
        val root = stories.findViewById<FrameLayout>(R.id.storiesRoot)!!
        return root.getChildAt(root.childCount - 1) as StoryView
    }

    /** A short tap on the right part of the page, as a user moves on. */
    private fun tap(stories: StoriesActivity) {
        val page = VideoPlayerBinding.bind(storyView(stories)).playerLayout
        val x = page.width * 0.8f + 1
        val time = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 100f, 0))
        JobSupport.idleUntil(300)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
