package ru.welnonix.jobs

import analytics.screen.EventSource
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import app.feature.interactor.CartDishInteractor
import app.ui.binding.SquareToggleBinding
import interactors.IMainMenuInteractor
import menu.RequestMenuUpdateUseCase
import ordertype.SetCurrentOrderTypeUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ICurrentRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.R
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.details.CartDetailsStepFragment
import ru.welnonix.feature.cart.pay.CartPayStepFragment
import ru.welnonix.feature.cart.pay.CartSubmitSlideDownDialog
import ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The cart that the menu's cart button opens while the new cart is off (NEW_CART_3IN1 false:
 * MainActivity.openCart starts CartThreeStepActivity), its three steps up to the order confirmation. The restaurant,
 * the order type and the dishes are set through the app's own objects (JobSupport.appObject), as the main screen's
 * restaurant picker, order-type switch and dish screen do.
 */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutTest {

    @Before
    fun online() = JobSupport.online()

    @Test
    fun twoDishesGoThroughTheThreeStepsAndTheOrderIsCreatedWithSbp() {
        JobSupport.processStart()
        JobSupport.signIn()
        CartSupport.takeOutAt(restaurantId = 1L)

        // an empty cart can't go on to the details
        val emptyScreen = JobSupport.launch<CartThreeStepActivity>(CartSupport.cartIntent())
        val empty = emptyScreen.get()
        val emptyNext = empty.findViewById<View>(R.id.cart_my_order_step_btn)!!
        assertFalse(emptyNext.isEnabled)
        emptyNext.performClick()
        JobSupport.idleUntil(500)
        assertEquals(null, empty.supportFragmentManager.findFragmentByTag(CartDetailsStepFragment.TAG))
        empty.finish()
        emptyScreen.pause().stop().destroy()

        CartSupport.addToCart(101L, 201L)
        val cartScreen = JobSupport.launch<CartThreeStepActivity>(CartSupport.cartIntent())
        val activity = cartScreen.get()
        JobSupport.idleUntil(3000) { "238.00 ₽" in texts(activity) }
        println("Cart step 1 shows: ${texts(activity)}")
        assertTrue(texts(activity).containsAll(listOf("Чизбургер", "139.00 ₽", "Картофель фри", "99.00 ₽", "Далее 238.00 ₽")))

        // one more cheeseburger: the cart asks the stand-in again and shows its total
        val checks = BackendServer.current().callCount("/api/v3/order/check")
        counterPlus(activity, "Чизбургер").performClick()
        assertTrue(JobSupport.idleUntil(5000) { "Далее 377.00 ₽" in texts(activity) })
        assertTrue(BackendServer.current().callCount("/api/v3/order/check") > checks)

        // an unknown promocode is refused, a known one takes its 10 % off
        applyPromocode(activity, "NOSUCHCODE")
        assertTrue(JobSupport.idleUntil(3000) { "Промокод не найден" in texts(activity) })
        applyPromocode(activity, "WELCOME10")
        assertTrue(JobSupport.idleUntil(5000) { "Скидка 10% на заказ" in texts(activity) && "Далее 339.30 ₽" in texts(activity) })

        activity.findViewById<View>(R.id.cart_my_order_step_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartDetailsStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(2000)
        println("Cart step 2 shows: ${texts(activity)}")
        assertTrue(texts(activity).containsAll(listOf("Тверская", "Корзина 339.30")))

        activity.findViewById<View>(R.id.pay_action_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartPayStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(3000)
        println("Cart step 3 shows: ${texts(activity)}")
        // the payment methods come from the stand-in's configuration (PAYMENT_METHOD card, sbp)
        val methods = activity.supportFragmentManager.findFragmentByTag(CartPayStepFragment.TAG)!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)!!
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        methods.layout(0, 0, 1080, methods.measuredHeight)
        assertTrue(JobSupport.visibleTexts(methods).containsAll(listOf("Банковская карта", "Оплатить через СБП")))

        // SBP: picking its row (after the row's 300 ms debounce) selects it; paying lists the stand-in's banks
        val sbpRow = (0 until methods.childCount).map { methods.getChildAt(it) }.first { "Оплатить через СБП" in JobSupport.visibleTexts(it) }
        sbpRow.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        JobSupport.idleUntil(1500)
        if (activity.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG) == null) {
            activity.findViewById<View>(R.id.footer_section)!!.performClick()
        }
        assertTrue(JobSupport.idleUntil(4000) { activity.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG)?.view != null })
        val banks = activity.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG)!!.requireView()
        val bankList = banks.findViewById<RecyclerView>(R.id.item_list)!!
        bankList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        bankList.layout(0, 0, 1080, bankList.measuredHeight)
        println("SBP banks show: ${JobSupport.visibleTexts(banks)}")
        assertTrue(JobSupport.visibleTexts(bankList).containsAll(listOf("Банк Север", "Банк Юг")))
        (0 until bankList.childCount).map { bankList.getChildAt(it) }.first { "Банк Север" in JobSupport.visibleTexts(it) }.performClick()
        JobSupport.idleUntil(500)
        banks.findViewById<View>(R.id.action_button)!!.performClick()

        // paying for a take-out order first asks to confirm the restaurant and the time it will be ready
        assertTrue(JobSupport.idleUntil(4000) { activity.supportFragmentManager.fragments.any { it is CartSubmitSlideDownDialog } })
        JobSupport.idleUntil(500)
        val confirmation = texts(activity)
        println("Confirmation shows: $confirmation")
        assertTrue("Тверская" in confirmation)
        assertTrue(confirmation.any { it.startsWith("Ваш заказ будет готов от ") })

        // confirming creates the order at the stand-in with the cart's dishes and total; SBP stays unpaid there
        val submit = activity.supportFragmentManager.fragments.first { it is CartSubmitSlideDownDialog }
        submit.requireView().findViewById<View>(R.id.secondary_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { BackendServer.current().store().`object`("orders").size() > 0 && activity.isFinishing })
        val order = BackendServer.current().store().`object`("orders").entrySet().last().value.asJsonObject
        println("Stand-in order: $order")
        assertEquals(33930L, order.get("total_cart_cost").asLong)
        assertEquals("sbp", order.getAsJsonArray("payments")[0].asJsonObject.get("type").asString)
        assertEquals(100, order.get("status").asInt)
        assertEquals(3, order.getAsJsonArray("dishes").sumOf { it.asJsonObject.get("count")?.asInt ?: 1 })
        // the cart closes with its success result
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        // a finished screen is destroyed, as on a device, so its presenter no longer reloads the recommendations
        cartScreen.pause().stop().destroy()

        // a dish the first step recommends (the stand-in's cart prediction: the dishes the cart does not hold) goes into
        // the cart when its card is tapped
        CartSupport.addToCart(101L)
        val next = JobSupport.launch<CartThreeStepActivity>(CartSupport.cartIntent()).get()
        assertTrue(texts(next).toString(), JobSupport.idleUntil(5000) { "Далее 139.00 ₽" in texts(next) })
        val upsales = next.findViewById<RecyclerView>(R.id.cart_upsales_rv)!!
        assertTrue(JobSupport.visibleTexts(upsales).toString(), JobSupport.idleUntil(8000) { JobSupport.passTime(200); "Двойной бургер" in JobSupport.visibleTexts(CartSupport.layOut(upsales)) })
        CartSupport.row(upsales, "Двойной бургер").performClick()
        assertTrue(texts(next).toString(), JobSupport.idleUntil(5000) { JobSupport.passTime(200); "Далее 388.00 ₽" in texts(next) })
    }

    private fun texts(activity: CartThreeStepActivity) = JobSupport.visibleTexts(activity)

    /** The counter's plus of the cart row that shows [name]. */
    private fun counterPlus(activity: CartThreeStepActivity, name: String): View {
        val rows = activity.findViewById<ViewGroup>(R.id.cart_good_container)!!
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in JobSupport.visibleTexts(it) }
        return SquareToggleBinding.bind(row.findViewById<ViewGroup>(R.id.counter_view)!!.getChildAt(0)).divider1
    }

    private fun applyPromocode(activity: CartThreeStepActivity, code: String) {
        activity.findViewById<EditText>(R.id.promocode_et)!!.setText(code)
        activity.findViewById<View>(R.id.cart_my_order_promocode_btn)!!.performClick()
        JobSupport.idleUntil(3000)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
