package ru.welnonix.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.menu.favorites.FavoritesFragment

/**
 * Favourite dishes: a signed-in user taps the heart on two dishes of the menu tab, the stand-in keeps them
 * in the user's favourites, a second tap unmarks one; the favourites screen (More tab) lists the one left, and once
 * that one is unmarked there too it shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Test
    fun heartsMarkAndUnmarkFavouritesAndTheFavouritesScreenListsThem() {
        JobSupport.processStart()
        JobSupport.signIn()
        val activity = JobSupport.mainScreen()
        FavoritesSupport.refreshMenu(activity)
        tapHeart(activity.findViewById(R.id.dishes_rv)!!, "Чизбургер", listOf(101L))
        tapHeart(activity.findViewById(R.id.dishes_rv)!!, "Картофель фри", listOf(101L, FRIES))
        tapHeart(activity.findViewById(R.id.dishes_rv)!!, "Чизбургер", listOf(FRIES))

        AccountDetailsBinding.bind(JobSupport.moreTab(activity).requireView()).secondDetailLabel.performClick()
        val favourites = { activity.supportFragmentManager.findFragmentByTag(FavoritesFragment.TAG)?.view }
        JobSupport.idleUntil(10000) { JobSupport.passTime(100); favourites()?.findViewById<RecyclerView>(R.id.dishesRv)?.childCount == 1 }
        val list = favourites()!!.findViewById<RecyclerView>(R.id.dishesRv)!!
        val shown = JobSupport.visibleTexts(list)
        assertTrue(shown.toString(), "Картофель фри" in shown && "Чизбургер" !in shown)

        tapHeart(list, "Картофель фри", emptyList())
        JobSupport.idleUntil(5000) { JobSupport.passTime(100); favourites()!!.findViewById<View>(R.id.noFavsLl)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, favourites()!!.findViewById<View>(R.id.noFavsLl)!!.visibility)
        assertEquals(View.GONE, favourites()!!.findViewById<View>(R.id.dishesRv)!!.visibility)
    }

    /** Taps the heart on [dish]'s card and waits until the stand-in keeps [expected] and the menu has drawn the answer. */
    private fun tapHeart(list: RecyclerView, dish: String, expected: List<Long>) {
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { dish in JobSupport.visibleTexts(it) }
        val heart = card.findViewById<FavoriteDishControl>(R.id.favorite_btn)!!
        assertEquals(View.VISIBLE, heart.visibility)
        heart.performClick()
        JobSupport.idleUntil(10000) { JobSupport.passTime(100); FavoritesSupport.favourites() == expected }
        assertEquals(expected, FavoritesSupport.favourites())
        JobSupport.passTime(1500)
    }

    companion object {
        /** "Картофель фри" in the stand-in's data.json. */
        private const val FRIES = 201L

        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
