package ru.welnonix.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl
import ru.welnonix.domain.model.favorites.FavoriteDishState
import ru.welnonix.feature.common.main.MainActivity
import stubs.backend.BackendServer

/**
 * Favourite dishes, the rules around the hearts: the menu's own "Избранное" category shows its empty text
 * until dishes are marked and then holds them; the stand-in keeps at most its FAVORITES_LIMIT and refuses one more.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesLimitTest {

    @Test
    fun theMenusFavouritesCategoryListsMarkedDishesAndADishPastTheLimitIsRefused() {
        JobSupport.processStart()
        JobSupport.signIn("79990000002")
        val activity = JobSupport.mainScreen()
        FavoritesSupport.refreshMenu(activity)
        assertTrue(JobSupport.visibleTexts(activity).toString(), JobSupport.idleUntil(5000) { JobSupport.passTime(100); EMPTY in JobSupport.visibleTexts(activity) })
        tapHeart(activity.findViewById(R.id.dishes_rv)!!, "Чизбургер", listOf(101L))
        tapHeart(activity.findViewById(R.id.dishes_rv)!!, "Картофель фри", listOf(101L, FRIES))
        // The menu's own "Избранное" category now holds the marked dishes instead of its empty text.
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(100); EMPTY !in JobSupport.visibleTexts(activity) })

        // The stand-in keeps at most FAVORITES_LIMIT (2) dishes: a third is refused (411) and its heart stays unmarked.
        val list = activity.findViewById<RecyclerView>(R.id.dishes_rv)!!
        val card = (0 until list.childCount).map { list.getChildAt(it) }.last { "Двойной бургер" in JobSupport.visibleTexts(it) }
        val heart = card.findViewById<FavoriteDishControl>(R.id.favorite_btn)!!
        heart.performClick()
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(100); adds() == 3 && heart.dishState !is FavoriteDishState.Loading })
        JobSupport.passTime(500)
        assertEquals(listOf(101L, FRIES), FavoritesSupport.favourites())
        assertEquals(FavoriteDishState.NotFavorite, heart.dishState)
    }

    /** Taps the heart on [dish]'s card and waits until the stand-in keeps [expected]. */
    private fun tapHeart(list: RecyclerView, dish: String, expected: List<Long>) {
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { dish in JobSupport.visibleTexts(it) }
        card.findViewById<FavoriteDishControl>(R.id.favorite_btn)!!.performClick()
        JobSupport.idleUntil(10000) { JobSupport.passTime(100); FavoritesSupport.favourites() == expected }
        assertEquals(expected, FavoritesSupport.favourites())
        JobSupport.passTime(1500)
    }

    /** The adds the app sent to the stand-in. */
    private fun adds(): Int = BackendServer.current().calls().count { it.startsWith("POST /api/v1/user/favorite") }

    companion object {
        private const val FRIES = 201L

        /** The empty text of the menu's favourites category. */
        private const val EMPTY = "Здесь появятся блюда, которые вы добавите в избранное"

        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
