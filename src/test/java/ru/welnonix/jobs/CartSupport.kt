package ru.welnonix.jobs

import analytics.screen.EventSource
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feature.interactor.CartDishInteractor
import app.ui.binding.AccountDetailsBinding
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import interactors.IMainMenuInteractor
import menu.RequestMenuUpdateUseCase
import ordertype.SetCurrentOrderTypeUseCase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.ICurrentRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.R
import ru.welnonix.databinding.ActivityOrderDetailsBinding
import ru.welnonix.databinding.FragmentProfileBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.details.CartDetailsStepFragment
import ru.welnonix.feature.cart.pay.CartPayStepFragment
import ru.welnonix.feature.cart.pay.CartSubmitSlideDownDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.profile.ProfileFragment

/** The cart's way to its payment step, shared by the payment job tests (card, SBP, take-out options). */
object CartSupport {

    fun cartIntent(): Intent = Intent(RuntimeEnvironment.getApplication(), CartThreeStepActivity::class.java)
        .putExtra("EXTRA_EVENT_SOURCE", EventSource.MENU)

    /** What the restaurant picker and the order-type switch of the main screen do: take-out at [restaurantId], its menu loaded. */
    fun takeOutAt(restaurantId: Long) {
        JobSupport.appObject(SetCurrentOrderTypeUseCase::class.java).invoke(DeliveryOrderType.RESTAURANT)
        val restaurant = JobSupport.appObject(RestaurantRepository::class.java).getRestaurantById(restaurantId).blockingGet()
        JobSupport.appObject(ICurrentRestaurantRepository::class.java).updateCurrentRestaurant(restaurant).blockingAwait()
        JobSupport.appObject(RequestMenuUpdateUseCase::class.java)
            .invoke(MenuUpdateRequest(forceUpdate = true, calledByRestaurantOrAddressChange = true)).blockingAwait()
        JobSupport.idleUntil(3000)
    }

    /** What the dish screen's add button does (DishDetailsSlideDownDialog -> CartDishInteractor). */
    fun addToCart(vararg dishIds: Long) {
        for (id in dishIds) {
            var dish: IDish? = null
            JobSupport.idleUntil(15000) {
                dish = runCatching { JobSupport.appObject(IMainMenuInteractor::class.java).getGoodById(id).blockingFirst() }.getOrNull()
                dish != null
            }
            JobSupport.appObject(CartDishInteractor::class.java)
                .addDishToCart(dish!!, SourceType.MENU, DishDetailInteractorMode.Normal).blockingGet()
        }
    }

    /** Opens the cart with what is in it and goes through "Далее" and the details step's pay button to the payment step. */
    fun openPayStep(total: String): ActivityController<CartThreeStepActivity> {
        val controller = JobSupport.launch<CartThreeStepActivity>(cartIntent())
        val activity = controller.get()
        check(JobSupport.idleUntil(5000) { "Далее $total" in JobSupport.visibleTexts(activity) }) { "step 1: ${JobSupport.visibleTexts(activity)}" }
        activity.findViewById<View>(R.id.cart_my_order_step_btn)!!.performClick()
        check(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartDetailsStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(1500)
        activity.findViewById<View>(R.id.pay_action_button)!!.performClick()
        check(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartPayStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(2000)
        return controller
    }

    /**
     * What Android does around an activity that [from] started for a result and that has finished: [from] was paused
     * and stopped while it ran, the finished one is destroyed, [from] gets the result and comes back to the front.
     */
    fun returnFrom(from: ActivityController<out Activity>, started: Intent, finished: ActivityController<out Activity>) {
        finished.pause().stop().destroy()
        from.restart()
        shadowOf(from.get()).receiveResult(started, shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent)
        from.resume()
        JobSupport.idleUntil(1000)
    }

    fun payStep(activity: CartThreeStepActivity): CartPayStepFragment =
        activity.supportFragmentManager.findFragmentByTag(CartPayStepFragment.TAG) as CartPayStepFragment

    /**
     * Confirms the take-out order in the confirmation popup (restaurant and ready time) once its restaurant picture has
     * loaded or failed (the popup's image listener touches its views; it must answer while the popup shows).
     */
    fun confirmOrder(activity: CartThreeStepActivity): List<String> {
        check(JobSupport.idleUntil(4000) { activity.supportFragmentManager.fragments.any { it is CartSubmitSlideDownDialog && it.view != null } })
        val popup = activity.supportFragmentManager.fragments.first { it is CartSubmitSlideDownDialog }.requireView()
        val picture = popup.findViewById<View>(R.id.cart_pay_submit_map_wrapper)!!
        JobSupport.idleUntil(3000) { picture.visibility == View.GONE || (popup.findViewById<android.widget.ImageView>(R.id.card_image_view)?.drawable is android.graphics.drawable.BitmapDrawable) }
        val texts = JobSupport.visibleTexts(activity)
        popup.findViewById<View>(R.id.secondary_button)!!.performClick()
        return texts
    }

    /** Lays [list] out as on a 1080 px wide screen (Robolectric lays out nothing by itself), so its rows exist. */
    fun layOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        (0 until layOut(list).childCount).map { list.getChildAt(it) }.first { text in JobSupport.visibleTexts(it) }

    /** POST api/v3/order/check, then api/v3/order/create paying the checked total with [payment], as the signed-in user. */
    fun createOrder(dishes: List<Pair<Long, Long>>, payment: String): JsonObject {
        val body = JsonObject().apply {
            addProperty("restaurant_id", 1)
            addProperty("is_delivery", false)
            add("dishes", JsonArray().apply {
                dishes.forEach { (id, count) -> add(JsonObject().apply { addProperty("id", id); addProperty("count", count) }) }
            })
        }
        val total = unwrap(JobSupport.backendCall("POST", "/api/v3/order/check", body.toString())).get("total_cart_cost").asLong
        body.add("payments", JsonArray().apply {
            add(JsonObject().apply { addProperty("type", payment); addProperty("amount", total) })
        })
        val created = unwrap(JobSupport.backendCall("POST", "/api/v3/order/create", body.toString()))
        return if (created.has("order")) created.getAsJsonObject("order") else created
    }

    private fun unwrap(json: JsonObject): JsonObject =
        if (json.has("response") && json.get("response").isJsonObject) json.getAsJsonObject("response") else json

    /** The order's screen as the order history and the push open it. */
    fun orderDetails(id: Long): OrderDetailsActivity = JobSupport.launch<OrderDetailsActivity>(
        OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.OrderDetailMode.LAST_ORDER)
            .putExtra(OrderDetailsActivity.EXTRA_ORDER_ID, id),
    ).get()

    fun orderDetailsBinding(screen: OrderDetailsActivity) =
        ActivityOrderDetailsBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    /** More tab -> the account row -> the profile with its tab [index] chosen (what a user taps). */
    fun profilePage(main: MainActivity, index: Int): ProfileFragment {
        AccountDetailsBinding.bind(JobSupport.moreTab(main).requireView()).thirdSection.performClick()
        JobSupport.idleUntil(1500)
        val profile = main.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG) as ProfileFragment
        FragmentProfileBinding.bind(profile.requireView()).tabs.getTabAt(index)!!.select()
        JobSupport.idleUntil(1500)
        return profile
    }

    /** The payment step's SBP row, then [bank] in the bank list and its pay button: the take-out confirmation follows. */
    fun payWithSbp(cart: CartThreeStepActivity, bank: String = "Банк Север") {
        row(payStep(cart).requireView().findViewById(R.id.recycler_view)!!, "Оплатить через СБП").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        check(JobSupport.idleUntil(5000) { cart.supportFragmentManager.findFragmentByTag(ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog.TAG)?.view != null })
        val banks = cart.supportFragmentManager.findFragmentByTag(ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog.TAG)!!.requireView()
        row(banks.findViewById(R.id.item_list)!!, bank).performClick()
        JobSupport.idleUntil(500)
        banks.findViewById<View>(R.id.action_button)!!.performClick()
    }

    /**
     * The new cart (feature/cartV2: the stand-in's NEW_CART_3IN1 on and the user in A/B test 10's group B), take-out at
     * restaurant 1 with two dishes, opened from the menu's cart button; its pay button, with no payment method yet,
     * starts the payment method screen, which runs here: the main screen, the intent it started, the payment screen.
     */
    fun newCartPaymentMethods(): Triple<ActivityController<MainActivity>, Intent, ActivityController<Activity>> {
        val store = stubs.backend.BackendServer.current().store()
        store.update("configuration") { it.addProperty("NEW_CART_3IN1", true); null }
        store.put("ab_tests", com.google.gson.JsonParser.parseString("""[{"id": 10, "groups": ["B"]}]"""))
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.signIn()
        takeOutAt(restaurantId = 1L)
        addToCart(101L, 201L)
        val mainScreen = JobSupport.mainScreenController()
        val main = mainScreen.get()
        JobSupport.idleUntil(3000) { main.findViewById<View>(R.id.down_cart_button)?.isShown == true }
        main.findViewById<View>(R.id.down_cart_button)!!.performClick()
        val tag = ru.welnonix.feature.cartV2.CartSlideDownDialog.TAG
        check(JobSupport.idleUntil(5000) { main.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        val cart = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        check(JobSupport.idleUntil(5000) { JobSupport.visibleTexts(cart).containsAll(listOf("Тверская", "Чизбургер")) }) { "${JobSupport.visibleTexts(cart)}" }
        while (JobSupport.nextStarted(main) != null) Unit
        cart.findViewById<View>(R.id.cart_pay_btn)!!.performClick()
        val started = JobSupport.nextScreen(main, 5000)
        check(started.component?.className == ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity::class.java.name) { "$started" }
        mainScreen.pause().stop()
        return Triple(mainScreen, started, JobSupport.launch(started))
    }
}
