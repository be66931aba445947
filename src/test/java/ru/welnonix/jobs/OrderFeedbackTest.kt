package ru.welnonix.jobs

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.welnonix.R
import ru.welnonix.feature.guest_happiness.popup.LorleBexPopup
import ru.welnonix.feature.guest_happiness.view.RateOrderHeaderView
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import stubs.backend.BackendServer

/**
 * Feedback on a taken order. The order's screen (opened as the deep link to the order opens it) asks the
 * feedback questions of the stand-in in its popup; the ratings go to the stand-in and the summary shows them.
 */
@RunWith(RobolectricTestRunner::class)
class OrderFeedbackTest {

    @Before
    fun signIn() = JobSupport.signIn()

    @Test
    fun aTakenOrderIsRatedWithItsDishesAndTheSummaryShowsTheRating() {
        val id = takenOrder()
        val screen = JobSupport.launch<OrderDetailsActivity>(
            OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.OrderDetailMode.LAST_ORDER)
                .putExtra(OrderDetailsActivity.EXTRA_ORDER_ID, id),
        ).get()
        assertTrue(JobSupport.idleUntil(10000) { popup(screen)?.view != null })
        JobSupport.idleUntil(1000)
        val questions = JobSupport.visibleTexts(popup(screen)!!.requireView())
        assertTrue(questions.toString(), "Как вам заказ?" in questions || questions.any { it.contains("Чизбургер") })

        button(popup(screen)!!.requireView())!!.performClick()
        JobSupport.idleUntil(3000)
        assertTrue("a final answer without the rating is refused and the popup stays", popup(screen)?.view != null)
        assertFalse(feedback(id).has("order_passed"))

        stars(popup(screen)!!.requireView()).first().performClick()
        assertTrue(JobSupport.idleUntil(5000) { feedback(id).has("order") })
        for (dish in 1..2) {
            stars(popup(screen)!!.requireView(), dish)[dish].performClick()
            JobSupport.idleUntil(1500)
            // the dish's rating was saved: the header says so and does not stay loading
            val header = JobSupport.allViews(popup(screen)!!.requireView()).first { it is RateOrderHeaderView } as RateOrderHeaderView
            assertTrue(JobSupport.idleUntil(3000) { header.state == RateOrderHeaderView.HeaderState.SAVED })
        }
        button(popup(screen)!!.requireView())!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { feedback(id).has("order_passed") && feedback(id).has("dishes_passed") })

        val answers = feedback(id)
        assertEquals(5, answers["order"].asJsonArray.first { it.asJsonObject["id"].asString == "order_rating" }.asJsonObject["value"].asInt)
        assertEquals(2, answers["dishes"].asJsonArray.size())
        assertTrue(JobSupport.idleUntil(8000) { screen.supportFragmentManager.findFragmentByTag("ReviewSummaryFragment")?.view != null })
    }

    /** A pickup order paid in cash that the kitchen cooked and the guest took (status 10 at the stand-in). */
    private fun takenOrder(): Long {
        BackendServer.current().store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 0}"""))
        val id = JobSupport.backendCall(
            "POST", "/api/v3/order/create",
            """{"restaurant_id":1,"is_delivery":false,"dishes":[{"id":101,"count":2},{"id":201,"count":1}],""" +
                """"payments":[{"type":"cash","amount":37700}]}""",
        )["response"].asJsonObject["id"].asLong
        JobSupport.backendCall("GET", "/api/v1/order/cooking?id=$id")
        JobSupport.backendCall("GET", "/api/v1/order/closeOrder?order=$id")
        return id
    }

    private fun popup(screen: OrderDetailsActivity) = screen.supportFragmentManager.findFragmentByTag(LorleBexPopup.TAG)

    private fun feedback(id: Long) = BackendServer.current().store().update("orders") { orders ->
        orders.getAsJsonObject(id.toString()).let { if (it.has("feedback")) it.getAsJsonObject("feedback").deepCopy() else com.google.gson.JsonObject() }
    }

    /**
     * The five-star buttons of the popup's rating bars (order first, then the dishes), up to the one at [upTo]: the rows
     * are scrolled to in turn, since they are taller than the popup shows at once, and the last one stays on the screen.
     */
    private fun stars(root: View, upTo: Int = 0): List<View> {
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.review_popup_rv)!!
        val found = mutableListOf<View>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            JobSupport.idleUntil(300)
            found += list.findViewHolderForAdapterPosition(position)?.itemView?.let { row -> JobSupport.allViews(row).filter { it.id == R.id.star_five_iv } }.orEmpty()
            if (found.size > upTo) break
        }
        return found
    }

    /** The popup's send button, the last row of its list (scrolled to). */
    private fun button(root: View): View? {
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.review_popup_rv)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        JobSupport.idleUntil(300)
        return JobSupport.allViews(root).lastOrNull { it is ru.welnonix.common.ui.button.ButtonView }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
