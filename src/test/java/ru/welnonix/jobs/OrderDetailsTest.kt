/*
 * Robolectric tests of the order details screen, run against the backend's order store. Each test
 * creates its orders with direct backend calls and sets order_flow.cook_seconds to pace the
 * kitchen. It then opens the screen through CartSupport.orderDetails and presses buttons of the
 * binding's buttonsView by id. Results are checked both on the screen and in the order status that
 * status reads back. Sign-in runs before every test, and the servers start once for the class.
 * activeStep and findWebView read the progress bar and the receipt's WebView.
 */
package ru.welnonix.jobs

import android.util.Base64
import app.feature.interactor.OrderManager
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RestaurantRepository
import ru.welnonix.databinding.ActivityOrderDetailsBinding
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.order.detail.bill.OrderReceiptFragment
import stubs.backend.BackendServer

/**
 * An order's status, details and receipt. The screen is opened the way the main screen's deep-link handler opens
 * the order a push names (LAST_ORDER with the order id); the order is one the user made for later (deferred).
 * The repeat button: a taken order's dishes go back into the cart.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {

    @Before
    fun signIn() = JobSupport.signIn()

    @Test
    fun theOrderShowsItsDishesTotalAndStatusFollowsTheKitchenAndTheReceiptHasItsLines() {
        // A cook time of 2 lets the order move on to ready well inside the 20000 wait below.
        BackendServer.current().store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 2}"""))
        val id = deferredOrder()
        val screen = CartSupport.orderDetails(id)
        val view = CartSupport.orderDetailsBinding(screen)

        assertTrue(JobSupport.idleUntil(8000) { "Чизбургер" in JobSupport.visibleTexts(screen) })
        val texts = JobSupport.visibleTexts(screen)
        // 377 is the total of 2 × 139.00 for dish 101 plus 99.00 for dish 201. This is the same
        // sum deferredOrder pays as 37700 in hundredths.
        assertTrue(texts.toString(), "Картофель фри" in texts && texts.any { it.contains("377") })
        assertTrue("a deferred order can be cooked now or cancelled", view.buttonsView.isDeferredOrderVisibility)

        view.buttonsView.findViewById<android.view.View>(ru.welnonix.R.id.third_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { status(id) == 2 })
        val ready = screen.getString(ru.welnonix.R.string.order_status_ready_to_pickup)
        assertTrue("the screen follows the stand-in to ready", JobSupport.idleUntil(20000) { activeStep(view) == ready })

        view.buttonsView.findViewById<android.view.View>(ru.welnonix.R.id.sixth_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { screen.supportFragmentManager.findFragmentByTag(OrderReceiptFragment.TAG)?.view != null })
        val receipt = screen.supportFragmentManager.findFragmentByTag(OrderReceiptFragment.TAG)!!.requireView()
        // The receipt is loaded into its WebView as Base64 data. lastLoadData.data is therefore
        // decoded before the dish names and the × 2 quantity are looked for.
        val html = String(Base64.decode(shadowOf(receipt.findWebView()).lastLoadData.data, Base64.DEFAULT))
        assertTrue(html, html.contains("Чизбургер") && html.contains("× 2") && html.contains("Картофель фри"))
    }

    @Test
    fun aDeferredOrderIsCancelledAtTheStandInButOneTheKitchenStartedIsNot() {
        BackendServer.current().store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 300}"""))
        val first = deferredOrder()
        val screen = CartSupport.orderDetails(first)
        assertTrue(JobSupport.idleUntil(8000) { CartSupport.orderDetailsBinding(screen).buttonsView.isDeferredOrderVisibility })
        CartSupport.orderDetailsBinding(screen).buttonsView.findViewById<android.view.View>(ru.welnonix.R.id.second_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { screen.isFinishing })
        assertEquals(11, status(first))

        val second = deferredOrder()
        val stale = CartSupport.orderDetails(second)
        assertTrue(JobSupport.idleUntil(8000) { CartSupport.orderDetailsBinding(stale).buttonsView.isDeferredOrderVisibility })
        // The order is started only at the backend, behind the screen, which still shows the
        // deferred buttons. Its cancel therefore meets an order the kitchen has already begun.
        JobSupport.backendCall("GET", "/api/v1/order/cooking?id=$second")
        CartSupport.orderDetailsBinding(stale).buttonsView.findViewById<android.view.View>(ru.welnonix.R.id.second_button)!!.performClick()
        // This wait has no condition. It just lets up to 3000 pass so that a refusal has time to
        // land before the status and finishing are checked.
        JobSupport.idleUntil(3000)
        assertEquals("the kitchen's order stays", 2, status(second))
        assertTrue(!stale.isFinishing)
    }

    @Test
    fun repeatOnATakenOrderPutsItsDishesBackInTheCart() {
        BackendServer.current().store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 0}"""))
        // Take-out at restaurant 1 with its menu, as the main screen's restaurant picker leaves it (the menu job's steps).
        JobSupport.appObject(RestaurantRepository::class.java).updateAllRestaurants().blockingGet()
        CartSupport.takeOutAt(1)
        // 59700 is the total the cart shows again as 597.00 once repeat puts back two of dish 102
        // and one of dish 201.
        val id = JobSupport.backendCall(
            "POST", "/api/v3/order/create",
            """{"restaurant_id":1,"is_delivery":false,"dishes":[{"id":102,"count":2},{"id":201,"count":1}],"payments":[{"type":"cash","amount":59700}]}""",
        )["response"].asJsonObject["id"].asLong
        // Calling cooking and then closeOrder takes the order to the same state OrderFeedbackTest
        // builds as a taken order, and that state is what shows a repeat button.
        JobSupport.backendCall("GET", "/api/v1/order/cooking?id=$id")
        JobSupport.backendCall("GET", "/api/v1/order/closeOrder?order=$id")
        val screen = CartSupport.orderDetails(id)
        val buttons = CartSupport.orderDetailsBinding(screen).buttonsView
        // The repeat button may sit in fourth_button or fifth_button. The wait accepts either one,
        // and the first one shown is pressed.
        val repeat = listOf(ru.welnonix.R.id.fourth_button, ru.welnonix.R.id.fifth_button).map { buttons.findViewById<android.view.View>(it)!! }
        assertTrue(JobSupport.idleUntil(8000) { repeat.any { it.isShown && it.isEnabled } })
        repeat.first { it.isShown }.performClick()
        assertTrue(JobSupport.idleUntil(8000) { screen.isFinishing })

        val cart = JobSupport.launch<android.app.Activity>(CartSupport.cartIntent()).get()
        assertTrue(JobSupport.idleUntil(8000) { "Далее 597.00 ₽" in JobSupport.visibleTexts(cart) })
        val texts = JobSupport.visibleTexts(cart)
        assertTrue(texts.toString(), "Двойной бургер" in texts && "Картофель фри" in texts)
    }

    /** An order number that the history does not hold finds no order, and not the history's first one. */
    @Test
    fun anOrderNumberTheHistoryDoesNotHoldFindsNoOrder() {
        // An order is made first so the history is not empty. A lookup that fell back to the first
        // order would then succeed instead of failing with NoSuchElementException.
        deferredOrder()
        val found = JobSupport.appObject(OrderManager::class.java).getOrderById("999999").test()
        assertTrue(JobSupport.idleUntil(8000) { found.isTerminated })
        found.assertError(NoSuchElementException::class.java)
    }

    /**
     * Creates a pickup order at restaurant 1 with defer_time 1800, holding two of dish 101 and one
     * of dish 201, paid 37700 in cash. Returns the new order's id from response.id.
     */
    private fun deferredOrder(): Long = JobSupport.backendCall(
        "POST", "/api/v3/order/create",
        """{"restaurant_id":1,"is_delivery":false,"defer_time":1800,"dishes":[{"id":101,"count":2},{"id":201,"count":1}],""" +
            """"payments":[{"type":"cash","amount":37700}]}""",
    )["response"].asJsonObject["id"].asLong

    private fun status(id: Long): Int = JobSupport.backendCall("GET", "/api/v1/order/getOrder?order=$id")["response"].asJsonObject["status"].asInt

    /** The last step of the progress bar that is lit. */
    private fun activeStep(view: ActivityOrderDetailsBinding): String? {
        val bar = view.orderProgressView
        val steps = listOf(ru.welnonix.R.id.textView1, ru.welnonix.R.id.textView2, ru.welnonix.R.id.textView3,
            ru.welnonix.R.id.textView4, ru.welnonix.R.id.textView5, ru.welnonix.R.id.textView6)
            .mapNotNull { bar.findViewById<android.widget.TextView>(it) }
        // Ids missing from the bar were already dropped by mapNotNull. Returns null when no step
        // is both enabled and visible.
        return steps.lastOrNull { it.isEnabled && it.visibility == android.view.View.VISIBLE }?.text?.toString()
    }

    /**
     * Depth-first search. A leaf that is neither a WebView nor a ViewGroup throws on the cast, and
     * a subtree without a WebView throws from firstNotNullOf. runCatching turns both cases into
     * null, so the search moves on to the next child. With no WebView anywhere, the top call
     * throws.
     */
    private fun android.view.View.findWebView(): WebView =
        if (this is WebView) this else (this as ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { group.getChildAt(it).findWebView() }.getOrNull() }
        }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
