package ru.welnonix.jobs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cart.storage.CartService
import app.delivery.DeliveryGradesPopup
import repository.ICurrentRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.R
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget
import ru.welnonix.feature.delivery.widget.order_types.AvailableOrderTypesPopup
import stubs.backend.BackendServer
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.common.ui.tabbar.TabbarView
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.domain.model.delivery.grades.DeliveryGrade
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.domain.use_case.grades.impl.CalculateDeliveryCostByGradesUseCase
import ru.welnonix.feature.cart.common.DeliveryGradesSlideDownDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.ui.fragment.RestaurantsMapFragment

/**
 * The order-type switch of the main screen (ChangeDeliveryTypeWidget on the menu).
 * The switch offers delivery and take-out; take-out makes the places tab the restaurant map, delivery makes it
 * the addresses page, which lists the user's address that the app synced from the stand-in at its start. The chosen
 * address gets its delivery conditions and grades from the stand-in (deliveryInfo), a take-out restaurant offers its
 * order types, and the cart prices the same dishes with or without the delivery fee.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTypeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private fun resumedPage(main: MainActivity) = main.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.firstOrNull { it.isResumed }

    /** Taps the first item of the tab bar, the places tab. */
    private fun openPlaces(main: MainActivity) {
        val tabbar = JobSupport.find(main.window.decorView, TabbarView::class.java)!!
        var item: View? = JobSupport.find(tabbar, TextView::class.java)
        while (item != null && !item.isClickable) item = item.parent as? View
        item!!.performClick()
        JobSupport.idleUntil(1500)
    }

    @Test
    fun theSwitchOffersTheTypesConditionsAndPricesOfTheChosenPlace() {
        // the user's second address, on Арбат, lies outside every restaurant's delivery area
        BackendServer.current().store().update("users") { users ->
            users.getAsJsonObject("1").getAsJsonArray("addresses").add(com.google.gson.JsonParser.parseString(
                """{"id": 2, "city": "Москва", "street": "улица Арбат", "house": "10", "flat": "", "entrance": "", "floor": "",
                   "timetable": "", "latitude": 55.7518, "longitude": 37.5985, "total_orders": 0, "delivery_type": 0}"""))
        }
        JobSupport.signIn()
        JobSupport.processStart()
        val main = JobSupport.mainScreen()
        val switch = JobSupport.find(main.window.decorView, TabLayout::class.java)!!
        assertEquals(listOf("Доставка", "В ресторане"), (0 until switch.tabCount).map { switch.getTabAt(it)!!.text.toString() })

        switch.getTabAt(1)!!.view.performClick()
        JobSupport.idleUntil(2000)
        openPlaces(main)
        assertTrue("take-out: ${resumedPage(main)}", resumedPage(main) is RestaurantsMapFragment)

        switch.getTabAt(0)!!.view.performClick()
        JobSupport.idleUntil(2000)
        openPlaces(main)
        val addresses = resumedPage(main)
        assertTrue("delivery: $addresses", addresses is MyAddressesFragment)
        var row: View? = null
        assertTrue("listed: ${JobSupport.visibleTexts(addresses!!.requireView())}", JobSupport.idleUntil(5000) {
            row = JobSupport.textViews(addresses.requireView()).firstOrNull { "Ленинградский проспект, 60" in it.text }
            row != null
        })

        // choosing an address: the widget shows the stand-in's delivery conditions for it, first the one outside the areas
        val widget = JobSupport.find(main.window.decorView, ChangeDeliveryTypeWidget::class.java)!!
        chooseAddress(main, "улица Арбат, 10")
        assertTrue("outside: ${JobSupport.visibleTexts(widget)}", JobSupport.idleUntil(5000) {
            "Доставка на этот адрес сейчас недоступна" in JobSupport.visibleTexts(widget)
        })
        println("Outside widget shows: ${JobSupport.visibleTexts(widget)}")
        openPlaces(main)
        chooseAddress(main, "Ленинградский проспект, 60")
        assertTrue("grades: ${JobSupport.visibleTexts(widget)}", JobSupport.idleUntil(5000) {
            BackendServer.current().callCount("/api/v4/menu/deliveryInfo") > 0 && "от  0 ₽  ·  40–55 мин" in JobSupport.visibleTexts(widget)
        })
        println("Delivery widget shows: ${JobSupport.visibleTexts(widget)}")
        JobSupport.idleUntil(5000) { allFragments(main.supportFragmentManager).none { it.javaClass.simpleName == "DimBackgroundPopup" } }
        widget.findViewById<View>(R.id.headerLayout)!!.performClick()
        var grades: Fragment? = null
        assertTrue(JobSupport.idleUntil(8000) { allFragments(main.supportFragmentManager).firstOrNull { it is DeliveryGradesPopup && it.view != null }.also { grades = it } != null })
        println("Grades popup shows: ${JobSupport.visibleTexts(grades!!.requireView())}")
        assertTrue(JobSupport.visibleTexts(grades!!.requireView()).containsAll(listOf("Стоимость доставки", "99 ₽", "Бесплатно")))
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(JobSupport.idleUntil(2000) { allFragments(main.supportFragmentManager).none { it is DeliveryGradesPopup } })

        // take-out at Ленинградский (picked as the restaurant map would): its order types in the popup
        val restaurant = JobSupport.appObject(RestaurantRepository::class.java).getRestaurantById(3L).blockingGet()
        JobSupport.appObject(ICurrentRestaurantRepository::class.java).updateCurrentRestaurant(restaurant).blockingAwait()
        switch.getTabAt(1)!!.view.performClick()
        JobSupport.idleUntil(2000)
        println("Take-out widget shows: ${JobSupport.visibleTexts(widget)}")
        assertTrue("Ленинградский" in JobSupport.visibleTexts(widget))
        JobSupport.idleUntil(5000) { allFragments(main.supportFragmentManager).none { it.javaClass.simpleName == "DimBackgroundPopup" } }
        widget.findViewById<View>(R.id.headerTitleText)!!.performClick()
        var types: Fragment? = null
        assertTrue(JobSupport.idleUntil(8000) { allFragments(main.supportFragmentManager).firstOrNull { it is AvailableOrderTypesPopup && it.view != null }.also { types = it } != null })
        println("Order types popup shows: ${JobSupport.visibleTexts(types!!.requireView())}")
        assertEquals(listOf("В ресторане", "Кинг Драйв", "К столику", "На парковку"), JobSupport.visibleTexts(types!!.requireView()))
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(JobSupport.idleUntil(2000) { allFragments(main.supportFragmentManager).none { it is AvailableOrderTypesPopup } })

        // prices per order type: two dishes to take out, then the same two delivered
        CartSupport.addToCart(101L, 201L)
        val takeOut = JobSupport.launch<CartThreeStepActivity>(CartSupport.cartIntent()).get()
        assertTrue(JobSupport.idleUntil(5000) { "Далее 238.00 ₽" in JobSupport.visibleTexts(takeOut) })
        println("Take-out cart: ${JobSupport.visibleTexts(takeOut)}")
        assertTrue("Доставка" !in JobSupport.visibleTexts(takeOut))
        takeOut.finish()
        switch.getTabAt(0)!!.view.performClick()
        JobSupport.idleUntil(2000)
        val delivered = JobSupport.launch<CartThreeStepActivity>(CartSupport.cartIntent()).get()
        assertTrue(JobSupport.idleUntil(5000) { "Далее 337.00 ₽" in JobSupport.visibleTexts(delivered) })
        println("Delivery cart: ${JobSupport.visibleTexts(delivered)}")
        // below Ленинградский's minimal order sum for delivery the cart says so
        assertTrue(JobSupport.visibleTexts(delivered).containsAll(listOf("Доставка", "99.00 ₽", "от 500 ₽")))
        // the delivery row's info: the grades of the stand-in's order check
        delivered.findViewById<View>(R.id.delivery_grades_cart_view)!!.findViewById<View>(R.id.iv_icon_info)!!.performClick()
        var cartGrades: Fragment? = null
        assertTrue(JobSupport.idleUntil(4000) { allFragments(delivered.supportFragmentManager).firstOrNull { it is DeliveryGradesSlideDownDialog && it.view != null }.also { cartGrades = it } != null })
        val list = cartGrades!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.items_list)!!
        CartSupport.layOut(list)
        println("Cart grades show: ${JobSupport.visibleTexts(cartGrades!!.requireView())}")
        assertTrue(JobSupport.visibleTexts(list).containsAll(listOf("от 0 ₽ до 1 000 ₽", "99 ₽", "от 1 001 ₽", "Бесплатная доставка")))
        // a cart sum that reaches the next grade's minimum exactly is priced by that grade
        val cart = JobSupport.appObject(CartService::class.java)
        val twoGrades = listOf(DeliveryGrade(0, 99), DeliveryGrade(cart.totalSum.actualPriceAsLong.toInt(), 0))
        assertEquals(0L, CalculateDeliveryCostByGradesUseCase(cart).invoke(DeliveryTimeGradesInfo(deliveryTimeGradesInfo = twoGrades)))
    }

    /** Taps the row of the addresses page that shows [address]. */
    private fun chooseAddress(main: MainActivity, address: String) {
        val page = resumedPage(main)!!
        var row: View? = null
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.textViews(page.requireView()).firstOrNull { address in it.text }.also { row = it } != null })
        while (row != null && !row!!.hasOnClickListeners()) row = row!!.parent as? View
        row!!.performClick()
        JobSupport.idleUntil(1000)
    }

    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }
}
