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
import org.robolectric.Shadows.shadowOf
import ru.welnonix.feature.cart.pay.CartPayStepFragment
import ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog
import ru.welnonix.model.api.api_interface.OrderPickupType
import stubs.backend.BackendServer
import ru.welnonix.feature.cart.details.take_out.QRCodeTableFragment
import ru.welnonix.feature.cart.details.take_out.SavedCarsAdapter
import ru.welnonix.domain.model.cartV2_take_out.Car
import androidx.recyclerview.widget.LinearLayoutManager
import ru.welnonix.feature.loyalty.main.qr.QRCodeScannerFragment

/** The take-out options of the cart's details step at a restaurant that serves to the table and the car. */
@RunWith(RobolectricTestRunner::class)
class TakeOutOptionsTest {

    /**
     * Runs before each test, after the servers started in the companion.
     */
    @Before
    fun online() = JobSupport.online()

    @Test
    fun theRestaurantsOptionsAreOfferedAndATableNumberIsTaken() {
        JobSupport.processStart()
        JobSupport.signIn()
        // RESTAURANT is one of the four types the options list is later required to hold.
        JobSupport.appObject(SetCurrentOrderTypeUseCase::class.java).invoke(DeliveryOrderType.RESTAURANT)
        // Restaurant 3 is the one whose id the stored order must carry at the end.
        val restaurant = JobSupport.appObject(RestaurantRepository::class.java).getRestaurantById(3L).blockingGet()
        JobSupport.appObject(ICurrentRestaurantRepository::class.java).updateCurrentRestaurant(restaurant).blockingAwait()
        // blockingAwait waits only for the update request, not for the dish to be readable, so the
        // dish is polled below.
        JobSupport.appObject(RequestMenuUpdateUseCase::class.java)
            .invoke(MenuUpdateRequest(forceUpdate = true, calledByRestaurantOrAddressChange = true)).blockingAwait()
        var dish: IDish? = null
        // Until the menu has arrived, getGoodById may throw or give nothing; runCatching turns
        // that into null, and idleUntil retries for up to 15 seconds, leaving dish at the first
        // value found.
        JobSupport.idleUntil(15000) {
            dish = runCatching { JobSupport.appObject(IMainMenuInteractor::class.java).getGoodById(101L).blockingFirst() }.getOrNull()
            dish != null
        }
        // blockingGet makes the cart hold the dish before the cart screen opens, so step 1 has an
        // order to go on with.
        JobSupport.appObject(CartDishInteractor::class.java).addDishToCart(dish!!, SourceType.MENU, DishDetailInteractorMode.Normal).blockingGet()

        val activity = JobSupport.launch<CartThreeStepActivity>(
            Intent(RuntimeEnvironment.getApplication(), CartThreeStepActivity::class.java).putExtra("EXTRA_EVENT_SOURCE", EventSource.MENU)
        ).get()
        JobSupport.idleUntil(3000)
        // Moves from the first step to the details step; the fragment counts as shown only once it
        // has a view.
        activity.findViewById<View>(R.id.cart_my_order_step_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartDetailsStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(2000)
        val options = activity.findViewById<RecyclerView>(R.id.item_list)!!
        // Measuring at exactly 1080 wide and at most 4000 tall, then laying out, creates the row
        // views that childCount and getChildAt read below.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1080, options.measuredHeight)
        val types = (options.adapter as CartDetailsStepTakeoutTypesAdapter).currentList
        println("Take-out options: ${types.map { "${it.deliveryOrderType}/${it.packingType}:${it.name}" }} rows=${(0 until options.childCount).map { JobSupport.visibleTexts(options.getChildAt(it)) }}")
        // The comparison is on sets, so order and repeats in currentList don't matter, but any
        // fifth type fails it.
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
        // After the empty number the dialog must still be added once 500 ms have passed: the
        // refusal keeps it open.
        form.submitButton.performClick()
        JobSupport.idleUntil(500)
        assertTrue(dialog.isAdded)
        form.qrCodeScannerDialogTableEdit.setText("12")
        form.submitButton.performClick()
        JobSupport.idleUntil(2000)
        println("After the table: ${JobSupport.visibleTexts(activity)}")
        // The accepted number lands in CartInteractor.userTableNumber.
        assertEquals("12", JobSupport.appObject(CartInteractor::class.java).userTableNumber)

        // the table's QR code instead: the dialog's frame opens the scanner; the camera stand-in (the test) hands the
        // reader's listener what it decoded: 1000 is refused (tables are below 1000), 7 becomes the table
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA) // the user allowed the camera
        // The camera features and a back-facing camera at id 0 let the scanner open its camera in
        // the test device.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true)
        @Suppress("DEPRECATION") // the device's back camera
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK })
        // the table row now carries the number and "Изменить", which opens the table dialog again
        val tableRowNow = (0 until CartSupport.layOut(options).childCount).map { options.getChildAt(it) }
            .first { row -> JobSupport.visibleTexts(row).let { "Изменить" in it && it.any { t -> t.endsWith(" 12") } } }
        // The "Изменить" text is searched for in the whole tree of the row that already shows the
        // number 12.
        JobSupport.allViews(tableRowNow).first { it is android.widget.TextView && it.text.toString() == "Изменить" }.performClick()
        assertTrue(JobSupport.idleUntil(3000) { activity.supportFragmentManager.findFragmentByTag(DeliveryOrderPickTableSlideDownDialog.TAG)?.view != null })
        DialogDeliveryOrderPickTableBinding.bind(activity.supportFragmentManager.findFragmentByTag(DeliveryOrderPickTableSlideDownDialog.TAG)!!.requireView())
            .frame.performClick()
        // The dialog's frame click must bring up QRCodeTableFragment, found by its own tag.
        assertTrue(JobSupport.idleUntil(3000) { activity.supportFragmentManager.findFragmentByTag(QRCodeTableFragment.getTAG())?.view != null })
        val qr = activity.supportFragmentManager.findFragmentByTag(QRCodeTableFragment.getTAG())!!
        JobSupport.idleUntil(500)
        // single() fails if the QR fragment holds no scanner or more than one.
        val scanner = qr.childFragmentManager.fragments.filterIsInstance<QRCodeScannerFragment>().single()
        // The validator is called directly, as the camera reader would call it, with the decoded
        // text and an empty array.
        scanner.validator.onQRCodeRead("1000", arrayOf())
        JobSupport.idleUntil(500)
        assertTrue(qr.isAdded)
        // The refused code changes nothing: the comment still holds 12.
        assertEquals("12", JobSupport.appObject(CartInteractor::class.java).deliveryComment)
        JobSupport.passTime(1100) // the scanner scans again a second after an error
        scanner.validator.onQRCodeRead("7", arrayOf())
        // An accepted code closes the QR fragment, so its isAdded turns false.
        assertTrue(JobSupport.idleUntil(3000) { !qr.isAdded })
        println("After the QR code: ${JobSupport.visibleTexts(activity)}")
        // Both the table number and the order comment take the scanned 7.
        assertEquals("7", JobSupport.appObject(CartInteractor::class.java).userTableNumber)
        assertEquals("7", JobSupport.appObject(CartInteractor::class.java).deliveryComment)

        // the order goes out with the table: step 3, SBP at the stand-in's first bank, the confirmation
        activity.findViewById<View>(R.id.pay_action_button)!!.performClick()
        // The pay button leads to the third step, CartPayStepFragment.
        assertTrue(JobSupport.idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag(CartPayStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(2000)
        val methods = CartSupport.payStep(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        CartSupport.row(methods, "Оплатить через СБП").performClick()
        // Idling the main looper for 400 ms runs the tasks posted by the click before the SBP
        // dialog is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue(JobSupport.idleUntil(4000) { activity.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG)?.view != null })
        val banks = activity.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG)!!.requireView()
        CartSupport.row(banks.findViewById(R.id.item_list)!!, "Банк Север").performClick()
        JobSupport.idleUntil(500)
        // The bank is picked first, then the dialog's action button sends the payment on.
        banks.findViewById<View>(R.id.action_button)!!.performClick()
        // What CartSupport.confirmOrder returns must include the restaurant's name
        // "Ленинградский".
        assertTrue("Ленинградский" in CartSupport.confirmOrder(activity))
        assertTrue(JobSupport.idleUntil(8000) { BackendServer.current().store().`object`("orders").size() > 0 })
        val order = BackendServer.current().store().`object`("orders").entrySet().last().value.asJsonObject
        println("Stand-in order: $order")
        assertEquals(3L, order.get("restaurant_id").asLong)
        // The pickup field is compared with TO_THE_TABLE's value as a Long, and the comment must
        // be the 7 taken from the QR code.
        assertEquals(OrderPickupType.TO_THE_TABLE.value.toLong(), order.get("pickup").asLong)
        assertEquals("7", order.get("comment").asString)
    }

    @Test
    fun aCarRowRecycledToTheCheckedPlaceReportsNoOtherCar() {
        // Two cars with distinct ids, so a wrongly reported car would show up in picked.
        val first = Car(1L, "Lada", "", "А111АА", "77")
        val second = Car(2L, "Kia", "", "В222ВВ", "99")
        val picked = mutableListOf<Car>()
        // The callback appends each car the adapter reports, so picked records every report in
        // order.
        val adapter = SavedCarsAdapter(emptyMap()) { picked += it }
        adapter.showItems(listOf(first, second))
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // Both holders use view type 0; rowA is bound to place 0 and rowB to place 1.
        val rowA = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        val rowB = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }
        // Clicking the second row reports the second car exactly once.
        rowB.itemView.performClick()
        assertEquals(listOf(second), picked)
        // The first car's row, rebound to the checked second place, reports no car of its own.
        adapter.bindViewHolder(rowA, 1)
        // picked still holds one entry: rebinding rowA to the checked place triggers no report.
        assertEquals(listOf(second), picked)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
