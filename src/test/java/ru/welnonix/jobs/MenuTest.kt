package ru.welnonix.jobs

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.menu.list.search.SearchMenuFragment
import stubs.backend.BackendServer

/**
 * The menu job: from the launcher the user closes the sign-in screen, the main screen opens on the menu
 * tab and lists the categories and dishes of the stand-in's data file with the prices of the restaurant that serves
 * the user (with no address yet: the nearest one, restaurant 2 "Арбат" in data.json); search finds a dish by a part
 * of its name and shows its empty state for a word no dish has.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun menuTabListsTheRestaurantsMenuAndSearchFindsDishes() {
        val activity = openMenu()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_categories_layout)!!
        val texts = JobSupport.visibleTexts(activity).map { it.replace('\u00a0', ' ') }
        assertEquals(listOf("Бургеры", "Закуски", "Напитки"), (0 until tabs.tabCount).map { tabText(tabs, it) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Чизбургер", "Двойной бургер", "Картофель фри", "Чай чёрный", "Все блюда: Напитки")))
        // Restaurant 2 sells no "Морс клюквенный" (301) and sells the cheeseburger for 149 ₽ (the default menu: 139 ₽);
        // "Напитки" (show_all in data.json) ends with the button that opens the category.
        assertTrue(texts.toString(), "Морс клюквенный" !in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("149.00", "259.00", "109.00", "79.00")))
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v1/delivery/getMenu") })

        // The delivery switcher's one-per-session popup closes itself after 3 s and pops the back stack down to it.
        JobSupport.idleUntil(5000) { JobSupport.passTime(100); activity.supportFragmentManager.fragments.none { it.javaClass.simpleName == "DimBackgroundPopup" } }
        activity.findViewById<android.view.View>(R.id.menu_content_app_bar_layout)!!.findViewById<android.view.View>(R.id.contentFrame)!!.performClick()
        JobSupport.idleUntil(5000) { JobSupport.passTime(100); activity.supportFragmentManager.findFragmentByTag(SearchMenuFragment.TAG)?.view != null }
        val search = activity.supportFragmentManager.findFragmentByTag(SearchMenuFragment.TAG)!!.requireView()
        val field = search.findViewById<EditText>(R.id.search_edit_text)!!
        field.setText("бург")
        JobSupport.idleUntil(5000) { JobSupport.passTime(100); "Чизбургер" in JobSupport.visibleTexts(search) }
        val found = JobSupport.visibleTexts(search)
        assertTrue(found.toString(), found.containsAll(listOf("Чизбургер", "Двойной бургер")) && "Чай чёрный" !in found)

        field.setText("пицца")
        val noResults = activity.getString(R.string.menu_no_results)
        JobSupport.idleUntil(5000) { JobSupport.passTime(100); noResults in JobSupport.visibleTexts(search) }
        val empty = JobSupport.visibleTexts(search)
        assertTrue(empty.toString(), noResults in empty && "Чизбургер" !in empty)
    }

    /** The program's start for a user who does not sign in: the sign-in screen closed, the main screen the splash opens. */
    private fun openMenu(): MainActivity {
        val (splash, signIn) = JobSupport.splashToSignIn()
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        val main = JobSupport.nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val activity = JobSupport.launch<MainActivity>(main).get()
        FavoritesSupport.refreshMenu(activity)
        return activity
    }

    private fun tabText(tabs: TabLayout, index: Int): String =
        JobSupport.visibleTexts(tabs.getTabAt(index)!!.customView ?: tabs.getTabAt(index)!!.view).joinToString()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
