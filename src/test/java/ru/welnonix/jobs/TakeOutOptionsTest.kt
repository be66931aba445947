package ru.welnonix.jobs

import analytics.screen.EventSource
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feature.interactor.CartDishInteractor
import ru.welnonix.databinding.DialogDeliveryOrderPickTableBinding
import interactors.IMainMenuInteractor
import menu.RequestMenuUpdateUseCase
import ordertype.SetCurrentOrderTypeUseCase
import org.junit.Assert.assertEquals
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
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.details.CartDetailsStepFragment
import ru.welnonix.feature.cart.details.take_out.CartDetailsStepTakeoutTypesAdapter
import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickTableSlideDownDialog

/** Job 17 (issue 20): the take-out options of the cart's details step at a restaurant that serves to the table and the car. */
@RunWith(RobolectricTestRunner::class)
class TakeOutOptionsTest {

    @Before
    fun online() = JobSupport.online()

    @Test
    fun theRestaurantsOptionsAreOfferedAndATableNumberIsTaken() {
        JobSupport.processStart()
        JobSupport.signIn()
        JobSupport.appObject(SetCurrentOrderTypeUseCase::class.java).invoke(DeliveryOrderType.RESTAURANT)
        val restaurant = JobSupport.appObject(RestaurantRepository::class.java).getRestaurantById(3L).blockingGet()
        JobSupport.appObject(ICurrentRestaurantRepository::class.java).updateCurrentRestaurant(restaurant).blockingAwait()
        JobSupport.appObject(RequestMenuUpdateUseCase::class.java)
            .invoke(MenuUpdateRequest(forceUpdate = true, calledByRestaurantOrAddressChange = true)).blockingAwait()
        var dish: IDish? = null
        JobSupport.idleUntil(15000) {
            dish = runCatching { JobSupport.appObject(IMainMenuInteractor::class.java).getGoodById(101L).blockingFirst() }.getOrNull()
            dish != null
        }
        JobSupport.appObject(CartDishInteractor::class.java).addDishToCart(dish!!, SourceType.MENU, DishDetailInteractorMode.Normal).blockingGet()

        val activity = JobSupport.launch<CartThreeStepActivity>(
            Intent(RuntimeEnvironment.getApplication(), CartThreeStepActivity::class.java).putExtra("EXTRA_EVENT_SOURCE", EventSource.MENU)
        ).get()
        JobSupport.idleUntil(3000)
        activity.findViewById<View>(R.id.cart_my_order_step_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartDetailsStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(2000)
        val options = activity.findViewById<RecyclerView>(R.id.item_list)!!
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1080, options.measuredHeight)
        val types = (options.adapter as CartDetailsStepTakeoutTypesAdapter).currentList
        println("Take-out options: ${types.map { "${it.deliveryOrderType}/${it.packingType}:${it.name}" }} rows=${(0 until options.childCount).map { JobSupport.visibleTexts(options.getChildAt(it)) }}")
        assertEquals(
            setOf(DeliveryOrderType.RESTAURANT, DeliveryOrderType.RESTAURANT_TO_TABLE, DeliveryOrderType.KING_DRIVE, DeliveryOrderType.KING_DRIVE_PARKING),
            types.map { it.deliveryOrderType }.toSet()
        )

        // "to the table" asks for the number; an empty one is refused, "12" is taken into the order's comment
        val tableRow = (0 until options.childCount).map { options.getChildAt(it) }
            .first { row -> "К столу" in JobSupport.visibleTexts(row) }
        tableRow.performClick()
        assertTrue(JobSupport.idleUntil(3000) { activity.supportFragmentManager.findFragmentByTag(DeliveryOrderPickTableSlideDownDialog.TAG)?.view != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag(DeliveryOrderPickTableSlideDownDialog.TAG)!!
        val form = DialogDeliveryOrderPickTableBinding.bind(dialog.requireView())
        form.qrCodeScannerDialogTableEdit.setText("")
        form.submitButton.performClick()
        JobSupport.idleUntil(500)
        assertTrue(dialog.isAdded)
        form.qrCodeScannerDialogTableEdit.setText("12")
        form.submitButton.performClick()
        JobSupport.idleUntil(2000)
        println("After the table: ${JobSupport.visibleTexts(activity)}")
        assertEquals("12", JobSupport.appObject(CartInteractor::class.java).userTableNumber)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
