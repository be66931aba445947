/*
 * Drives the order-history screens end to end under Robolectric against the in-process
 * BackendServer. Orders are created and closed through direct backend calls in takenOrder, then
 * the app's screens are opened by clicks and polled with JobSupport.idleUntil until the expected
 * texts appear. openMyOrders reaches the history list from the More tab, and rows and texts read
 * its RecyclerView after forcing a full layout. Each test signs in under its own number, so one
 * test's orders never show up in the other's history, and the servers are started once for the
 * class.
 */
package ru.welnonix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountDetailsBinding
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.menu.last_order.repeat.RepeatOrderSlideDownDialog
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.order.list.MyOrdersFragment
import stubs.backend.BackendServer

/**
 * Order history and repeat order. More tab -> my orders (MyOrdersFragment): the empty state for a new guest,
 * then the guest's taken orders newest first; one opens its details. The main screen's last-order snack repeats the
 * last order (RepeatOrderSlideDownDialog) into the cart.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    @Test
    fun pastOrdersAreListedNewestFirstAndOneOpensItsDetails() {
        // A number no other test here uses, so the history starts empty and the empty-state text
        // can be expected.
        JobSupport.signIn("79990000031")
        val main = JobSupport.mainScreen()
        var orders = openMyOrders(main)
        assertTrue(JobSupport.idleUntil(8000) { main.getString(R.string.order_empty_text) in JobSupport.visibleTexts(orders.requireView()) })

        // The older order is created first, so the list is expected to put it second.
        val older = takenOrder("""[{"id":101,"count":1},{"id":201,"count":1}]""")
        val newer = takenOrder("""[{"id":102,"count":2},{"id":301,"count":1}]""")
        // The fragment opened before the orders existed is popped and a fresh one opened, so the
        // list loads again with both orders.
        orders.parentFragmentManager.popBackStackImmediate()
        orders = openMyOrders(main)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.listItems)!!
        // Rows bind asynchronously, so the test polls until at least two order rows are laid out;
        // prices[0] and prices[1] below rely on that.
        assertTrue(JobSupport.idleUntil(8000) { rows(list).size >= 2 })
        val prices = rows(list).map { row -> texts(row) }
        // Row 0 must carry the newer order's rounded total and row 1 the older one's; on failure
        // the texts of all rows become the message.
        assertTrue(prices.toString(), prices[0].any { it.contains(price(newer)) } && prices[1].any { it.contains(price(older)) })

        rows(list)[0].performClick()
        JobSupport.idleUntil(1000)
        // The click starts an activity rather than showing it, so its intent is taken from the
        // started queue, checked for OrderDetailsActivity and launched by hand.
        val details = JobSupport.nextStarted(main)!!
        assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
        val screen = JobSupport.launch<OrderDetailsActivity>(details).get()
        // Dish 102, the double burger, belongs to the newer order in row 0, so its name shows that
        // the clicked order's details are on screen.
        assertTrue(JobSupport.idleUntil(8000) { "Двойной бургер" in JobSupport.visibleTexts(screen) })
    }

    @Test
    fun repeatingThePastOrderPutsItsDishesInTheCartLeavingOutWhatTheMenuNoLongerHas() {
        JobSupport.signIn("79990000131")
        // The restaurants' catalogue, as the menu's initialisation at the start stores it (the menu job's step).
        JobSupport.appObject(repository.RestaurantRepository::class.java).updateAllRestaurants().blockingGet()
        val main = JobSupport.mainScreen()
        // Dishes 102 ×2 and 301, the same pair whose dialog text and 518.00 ₽ total are checked
        // below.
        takenOrder("""[{"id":102,"count":2},{"id":301,"count":1}]""")
        val orders = openMyOrders(main)
        // Waiting for the row means the app has loaded the taken order before the list is popped
        // and the snack is tapped.
        assertTrue(JobSupport.idleUntil(8000) { rows(orders.requireView().findViewById(R.id.listItems)!!).isNotEmpty() })
        orders.parentFragmentManager.popBackStackImmediate()
        // Take-out at Арбат (restaurant 2), whose menu has no Морс клюквенный.
        CartSupport.takeOutAt(2)

        main.findViewById<View>(R.id.order_repeat_snack_container)!!.performClick()
        var dialog: RepeatOrderSlideDownDialog? = null
        val repeat = main.getString(R.string.cart_button_title_repeat)
        // Each poll looks the dialog up again and lays out its dish list so rows bind. It succeeds
        // once the repeat button title and a row starting with the burger's name are visible.
        assertTrue(JobSupport.idleUntil(10000) {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<RepeatOrderSlideDownDialog>().firstOrNull()
            dialog?.view?.let { view -> CartSupport.layOut(view.findViewById(R.id.repeat_order_dishes_rv)!!); JobSupport.visibleTexts(view).let { repeat in it && it.any { text -> text.startsWith("Двойной бургер") } } } == true
        })
        val texts = JobSupport.visibleTexts(dialog!!.requireView())
        // The dialog lists the cranberry drink although the take-out restaurant lacks it, while
        // its 518.00 ₽ counts only the two burgers.
        assertTrue(texts.toString(), "Двойной бургер x2" in texts && "Морс клюквенный" in texts && "518.00 ₽" in texts)

        dialog!!.requireView().findViewById<View>(R.id.repeat_order_main_btn)!!.performClick()
        JobSupport.idleUntil(2000)
        val started = JobSupport.nextStarted(main)!!
        // Confirming the repeat starts the same component that CartSupport.cartIntent() points at.
        assertEquals(CartSupport.cartIntent().component, started.component)
        val cart = JobSupport.launch<android.app.Activity>(started).get()
        // Both dishes are back in the cart; the Арбат check leaves the Морс out of the sum: 2 × 259 ₽.
        assertTrue(JobSupport.idleUntil(8000) { "Далее 518.00 ₽" in JobSupport.visibleTexts(cart) })
        val inCart = JobSupport.visibleTexts(cart)
        assertTrue(inCart.toString(), "Двойной бургер" in inCart && "Морс клюквенный" in inCart)
    }

    private fun openMyOrders(main: MainActivity): MyOrdersFragment {
        // The second section of the More tab's account details opens the history.
        AccountDetailsBinding.bind(JobSupport.moreTab(main).requireView()).secondSection.performClick()
        var fragment: MyOrdersFragment? = null
        JobSupport.idleUntil(5000) {
            // MyOrdersFragment may be added to the activity or nested in one of its fragments, so
            // both levels are searched on each poll; polling stops once its view exists.
            fragment = (main.supportFragmentManager.fragments + main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
                .filterIsInstance<MyOrdersFragment>().firstOrNull()
            fragment?.view != null
        }
        // idleUntil's result is not checked here, so a fragment that never appears within 5 s
        // fails at this !!.
        return fragment!!
    }

    /** An order the guest made and took at the restaurant (status 10 at the stand-in), paid in cash. */
    private fun takenOrder(dishes: String): com.google.gson.JsonObject {
        BackendServer.current().store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 0}"""))
        val check = JobSupport.backendCall("POST", "/api/v3/order/check", """{"restaurant_id":1,"is_delivery":false,"dishes":$dishes}""")
        // The checked total is reused as the cash payment, so the payment equals what the backend
        // priced for these dishes.
        val total = check["response"].asJsonObject["total_cart_cost"].asLong
        val order = JobSupport.backendCall(
            "POST", "/api/v3/order/create",
            """{"restaurant_id":1,"is_delivery":false,"dishes":$dishes,"payments":[{"type":"cash","amount":$total}]}""",
        )["response"].asJsonObject
        // The cooking call and then closeOrder move the new order on, both addressed by the id
        // from the create response.
        JobSupport.backendCall("GET", "/api/v1/order/cooking?id=${order["id"].asLong}")
        JobSupport.backendCall("GET", "/api/v1/order/closeOrder?order=${order["id"].asLong}")
        return order
    }

    /** The order's total in rubles, as the list row writes it. */
    private fun price(order: com.google.gson.JsonObject): String = (order["total_cart_cost"].asLong / 100).toString()

    /** The order rows of the list, laid out on a tall screen so that every row is bound. */
    private fun rows(list: RecyclerView): List<View> {
        // Exact 1080×4000 specs give the list a tall viewport, so every row becomes a child, not
        // only those that fit a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only children of view type 0 count as order rows; children of any other type are left
        // out.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it).itemViewType == 0 }
    }

    /**
     * Walks the views depth first and collects each TextView's text in layout order; views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
