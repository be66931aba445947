package ru.welnonix.jobs

import android.view.View
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.R
import ru.welnonix.feature.cartV2.CartSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity
import stubs.backend.BackendServer

/**
 * The newer cart (feature/cartV2) that the main screen's cart button opens when the stand-in's configuration turns
 * NEW_CART_3IN1 on and puts the user in the CART_V2 A/B test's group (A/B test 10; CartInitDestinationResolver ->
 * MainActivity.openRedesignCart -> CartSlideDownDialog); paying without a payment method goes to its payment method screen.
 */
@RunWith(RobolectricTestRunner::class)
class NewCartTest {

    @Test
    fun theMenuCartButtonOpensTheNewCartWithItsDishes() {
        val store = BackendServer.current().store()
        store.update("configuration") { it.addProperty("NEW_CART_3IN1", true); null }
        store.put("ab_tests", JsonParser.parseString("""[{"id": 10, "groups": ["B"]}]"""))
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.signIn()
        CartSupport.takeOutAt(restaurantId = 1L)
        CartSupport.addToCart(101L, 201L)
        val main = JobSupport.mainScreen()

        // the menu's cart button opens the new cart with the dishes
        JobSupport.idleUntil(3000) { main.findViewById<View>(R.id.down_cart_button)?.isShown == true }
        main.findViewById<View>(R.id.down_cart_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { main.supportFragmentManager.findFragmentByTag(CartSlideDownDialog.TAG)?.view != null })
        val cart = main.supportFragmentManager.findFragmentByTag(CartSlideDownDialog.TAG)!!.requireView()
        JobSupport.idleUntil(3000) { "Чизбургер" in JobSupport.visibleTexts(cart) }
        println("New cart shows: ${JobSupport.visibleTexts(cart)}")
        assertTrue(JobSupport.visibleTexts(cart).containsAll(listOf("Тверская", "Чизбургер", "139.00 ₽", "Картофель фри", "99.00 ₽", "Оформить заказ")))

        // paying without a payment method opens the payment method screen
        while (JobSupport.nextStarted(main) != null) Unit
        cart.findViewById<View>(R.id.cart_pay_btn)!!.performClick()
        var specify: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.nextStarted(main)?.also { specify = it } != null })
        assertEquals(SpecifyPaymentMethodActivity::class.java.name, specify!!.component?.className)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
