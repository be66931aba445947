package ru.welnonix.jobs

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog

/**
 * Dish details, take-out at restaurant 1, user not signed in: menu cards open DishDetailsSlideDownDialog
 * (a dish with paid modifiers, a parent dish with sizes) and, for a combo, CouponAssemblyActivity; every choice comes
 * from the stand-in's menu file (menu/dishStruct, menu/dishOptions) and changes the price as the app computes it;
 * the cart the main screen opens then holds each dish with its choices.
 */
@RunWith(RobolectricTestRunner::class)
class DishDetailsTest {

    @Test
    fun aDishsModifiersSizesAndComboSlotsAreChosenAndGoIntoTheCart() {
        val activity = mainScreenSignedOut()
        CartSupport.takeOutAt(1L)
        val backend = stubs.backend.BackendServer.current()

        // modifiers: the groups of the dish's combo_modi_id (menu/dishStruct), priced as the stand-in's menu file says
        val whopper = openDish(activity, "Воппер")
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(200); "Бекон" in JobSupport.visibleTexts(whopper) })
        println("Dish shows: ${JobSupport.visibleTexts(whopper)}")
        assertTrue(JobSupport.visibleTexts(whopper).containsAll(listOf("Котлета из говядины на огне, томаты, салат, лук и майонез.",
            "Добавки", "Сыр чеддер", "30.00 ₽", "Бекон", "50.00 ₽", "В корзину за 219.00")))
        assertTrue(backend.calls().contains("GET /api/v1/menu/dishStruct?combo=501&is_delivery=false&restaurant=1"))
        val available = whopper.findViewById<RecyclerView>(R.id.available_dish_items_rv)!!
        val row = { name: String -> (0 until available.childCount).map { available.getChildAt(it) }.first { name in JobSupport.visibleTexts(it) } }
        row("Сыр чеддер").performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "В корзину за 249.00" in JobSupport.visibleTexts(whopper) })
        // the applied cheese's plus, up to the group's max_limit 3: then it and the other additions take no more
        val plus = { whopper.findViewById<RecyclerView>(R.id.recycler_view)!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .mapNotNull { it.findViewById<android.view.View>(R.id.modifier_plus_area) }.single() }
        plus().performClick()
        JobSupport.passTime(500)
        plus().performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "В корзину за 309.00" in JobSupport.visibleTexts(whopper) })
        assertFalse("no fourth addition", plus().isEnabled)
        assertFalse("the group is full", row("Бекон").isClickable)
        clickable(whopper.findViewById(R.id.cart_button)!!).performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); dishDialog(activity) == null })

        // sizes: the children of a parent dish (menu/dishOptions), the preselected size first
        val latte = openDish(activity, "Латте")
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(200); "0,4 л" in JobSupport.visibleTexts(latte) })
        assertTrue(JobSupport.visibleTexts(latte).containsAll(listOf("Эспрессо с молоком.", "0,3 л", "0,4 л", "В корзину за 129.00")))
        latte.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_sizes_tl)!!.getTabAt(1)!!.select()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "В корзину за 159.00" in JobSupport.visibleTexts(latte) })
        clickable(latte.findViewById(R.id.cart_button)!!).performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); dishDialog(activity) == null })

        // a combo: its slots (menu/dishStruct of the combo id), a drink chosen for the third slot at its extra price
        val assembly = openCombo(activity, "Воппер Комбо")
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "В корзину за 399" in JobSupport.visibleTexts(assembly) })
        println("Combo shows: ${JobSupport.visibleTexts(assembly)}")
        assertTrue(JobSupport.visibleTexts(assembly).containsAll(listOf("Воппер", "Картофель фри", "Чай чёрный", "Заменить ×2")))
        val slots = assembly.findViewById<RecyclerView>(R.id.coupon_assembly_groups_rv)!!
        (0 until slots.childCount).map { slots.getChildAt(it) }.first { "Чай чёрный" in JobSupport.visibleTexts(it) }.performClick()
        val replacement = { assembly.supportFragmentManager.findFragmentByTag(ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponSlideDownDialog.TAG)
            as? ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponSlideDownDialog }
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); replacement()?.view?.let { "Морс клюквенный" in JobSupport.visibleTexts(it) } == true })
        val drinks = replacement()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        println("Drinks: ${JobSupport.visibleTexts(drinks)}")
        (0 until drinks.childCount).map { drinks.getChildAt(it) }.first { "Морс клюквенный" in JobSupport.visibleTexts(it) }.performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "В корзину за 449" in JobSupport.visibleTexts(assembly) })
        assembly.findViewById<android.view.View>(R.id.coupon_assembly_main_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); assembly.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(assembly).resultCode)

        // the cart the main screen opens holds the three dishes with their choices
        clickableWithText(activity.findViewById(R.id.fragment_frame)!!, "Корзина")!!.performClick()
        var cartIntent: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); cartIntent = JobSupport.nextStarted(activity) ?: cartIntent; cartIntent?.component?.className == ru.welnonix.feature.cart.CartThreeStepActivity::class.java.name })
        val cart = JobSupport.launch<Activity>(cartIntent!!).get()
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.passTime(200); "Сумма заказа" in JobSupport.visibleTexts(cart) })
        val inCart = JobSupport.visibleTexts(cart)
        println("Cart shows: $inCart")
        assertTrue(inCart.containsAll(listOf("Воппер", "Сыр чеддер", "x 3", "309.00 ₽", "Латте", "159.00 ₽", "Воппер Комбо", "Морс клюквенный", "449.00 ₽", "917.00 ₽")))
    }

    private fun dishDialog(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag(DishDetailsSlideDownDialog.TAG)

    /** Taps the menu card of the combo [name]; the CouponAssemblyActivity the main screen starts for it. */
    private fun openCombo(activity: MainActivity, name: String): ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity {
        val list = activity.findViewById<RecyclerView>(R.id.dishes_rv)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in JobSupport.visibleTexts(it) }.performClick()
        var started: android.content.Intent? = null
        JobSupport.idleUntil(5000) { JobSupport.passTime(200); started = JobSupport.nextStarted(activity) ?: started; started?.component?.className == ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity::class.java.name }
        return JobSupport.launch<ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity>(started!!).get()
    }

    /** The shown view of [root]'s tree that takes clicks and shows [text]. */
    private fun clickableWithText(root: android.view.View, text: String): android.view.View? {
        if (root.visibility != android.view.View.VISIBLE) return null
        if (root is android.view.ViewGroup) (0 until root.childCount).forEach { i -> clickableWithText(root.getChildAt(i), text)?.let { return it } }
        return root.takeIf { it.hasOnClickListeners() && text in JobSupport.visibleTexts(it) }
    }

    private fun mainScreenSignedOut(): MainActivity {
        JobSupport.processStart()
        val (splash, signIn) = JobSupport.splashToSignIn()
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        return JobSupport.launch<MainActivity>(JobSupport.nextStarted(splash)!!).get()
    }

    /** The menu tab's card of [name] (pulled to refresh when not shown yet), clicked; the dish dialog's window once it shows. */
    private fun openDish(activity: MainActivity, name: String): android.view.View {
        FavoritesSupport.menuCard(activity, name).performClick()
        val details = { activity.supportFragmentManager.findFragmentByTag(DishDetailsSlideDownDialog.TAG) as? DishDetailsSlideDownDialog }
        JobSupport.idleUntil(10000) { JobSupport.passTime(200); details()?.dialog?.window?.decorView != null }
        return details()!!.dialog!!.window!!.decorView
    }

    /** The view of [root]'s tree that takes its clicks (a compound button's inner button). */
    private fun clickable(root: android.view.View): android.view.View =
        if (root.hasOnClickListeners() || root !is android.view.ViewGroup) root
        else (0 until root.childCount).map { clickable(root.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: root

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
