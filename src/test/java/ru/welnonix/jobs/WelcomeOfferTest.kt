package ru.welnonix.jobs

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import stubs.backend.BackendServer

/**
 * The welcome offer: a user signed in from the program's start who has not ordered yet sees the first-order
 * offer at the head of the menu tab (the stand-in's /api/v4/user/offers, computed from the user's orders); once the
 * stand-in holds an order of that user, the next menu update drops it.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeOfferTest {

    @Test
    fun theMenuShowsTheFirstOrderOfferUntilTheUserHasOrdered() {
        JobSupport.processStart()
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        val title = main.getString(R.string.first_welcome_offer_title_text)
        val description = main.getString(R.string.first_welcome_offer_description_text)

        refresh(main) { title in menuTexts(main) }
        val texts = menuTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf(title, description)))
        val offerCalls = { BackendServer.current().calls().count { it.startsWith("GET /api/v4/user/offers") } }
        val asked = offerCalls()
        assertTrue(asked > 0)

        // An order of this user reaches the stand-in (placed on another device): the next update has no welcome offer.
        val userId = BackendServer.current().store().section("tokens").asJsonObject.entrySet().last().value.asString
        BackendServer.current().store().update("orders") { orders ->
            orders.add("990001", com.google.gson.JsonObject().apply { addProperty("id", 990001); addProperty("user_id", userId.toLong()) })
        }
        refresh(main) { offerCalls() > asked && title !in menuTexts(main) && "Чизбургер" in menuTexts(main) }
        val after = menuTexts(main)
        assertTrue(after.toString(), offerCalls() > asked && title !in after && "Чизбургер" in after)
    }

    private fun menuTexts(main: MainActivity): List<String> =
        main.findViewById<RecyclerView>(R.id.dishes_rv)?.let { JobSupport.visibleTexts(it) } ?: emptyList()

    /** The user pulls the menu down (the OnRefreshListener the widget calls when its spinner ends), then waits for [done]. */
    private fun refresh(main: MainActivity, done: () -> Boolean) {
        JobSupport.passTime(1000)
        FavoritesSupport.pullToRefresh(main)
        JobSupport.idleUntil(15000) { JobSupport.passTime(300); done() }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
