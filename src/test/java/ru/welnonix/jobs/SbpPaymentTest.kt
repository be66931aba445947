package ru.welnonix.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog
import stubs.backend.BackendServer

/**
 * Paying by SBP in the cart the program reaches (CartThreeStepActivity step 3): the banks come from the
 * stand-in, with the SBP discount of its configuration (SBP_DISCOUNT_ENABLE, 5 %) the bank list charges the reduced sum,
 * a bank must be chosen before paying, and the order goes out with the chosen bank and the discount as its own payment.
 */
@RunWith(RobolectricTestRunner::class)
class SbpPaymentTest {

    @Test
    fun theChosenBankAndTheSbpDiscountGoWithTheOrder() {
        val store = BackendServer.current().store()
        store.update("configuration") { it.addProperty("SBP_DISCOUNT_ENABLE", true); null }
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.signIn()
        CartSupport.takeOutAt(restaurantId = 1L)
        CartSupport.addToCart(101L, 201L)
        val cart = CartSupport.openPayStep("238.00 ₽").get()
        val methods = CartSupport.payStep(cart).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // the SBP row asks the stand-in for the discount on the dishes (5 % of 238.00) and lists its banks
        CartSupport.row(methods, "Оплатить через СБП").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue(JobSupport.idleUntil(5000) { cart.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG)?.view != null })
        assertTrue(BackendServer.current().callCount("/api/v1/sbp/discount") > 0)
        val dialog = cart.supportFragmentManager.findFragmentByTag(SbpBanksSlideDownDialog.TAG)!!.requireView()
        val banks = CartSupport.layOut(dialog.findViewById(R.id.item_list)!!)
        println("SBP banks show: ${JobSupport.visibleTexts(dialog)}")
        assertTrue(JobSupport.visibleTexts(banks).containsAll(listOf("Банк Север", "Банк Юг")))
        assertTrue(JobSupport.visibleTexts(dialog).containsAll(listOf("Оплата 238.00", "Оплатить 226.10")))
        // the bonus preview is a sixth of the sum less the discount in rubles: (238 - 11) / 6 = 37, no first-order bonus below 349
        assertEquals("Бонусы за заказ: 37", dialog.findViewById<TextView>(R.id.title_text)!!.text.toString())

        // no paying before a bank is chosen: the pay button stays disabled
        val pay = dialog.findViewById<View>(R.id.action_button)!!
        assertFalse(pay.isEnabled)

        // the second bank is chosen; the order is made with it, the discount as its own payment, and stays unpaid
        CartSupport.row(banks, "Банк Юг").performClick()
        JobSupport.idleUntil(500)
        assertTrue(pay.isEnabled)
        pay.performClick()
        assertTrue("Тверская" in CartSupport.confirmOrder(cart))
        assertTrue(JobSupport.idleUntil(8000) { store.`object`("orders").size() > 0 && cart.isFinishing })
        val order = store.`object`("orders").entrySet().last().value.asJsonObject
        println("Stand-in order: $order")
        val payments = order.getAsJsonArray("payments").map { it.asJsonObject }
        val bankId = store.array("sbp_banks").map { it.asJsonObject }.first { it.get("name").asString == "Банк Юг" }.get("id").asString
        assertEquals(listOf("sbp" to 22610L, "sbp_discount" to 1190L), payments.map { it.get("type").asString to it.get("amount").asLong })
        assertEquals(listOf(bankId, bankId), payments.map { it.get("bank_id").asString })
        assertEquals(100, order.get("status").asInt)
        assertFalse(order.get("payment_checked").asBoolean)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
