package ru.welnonix.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * A dish for crowns chosen on the loyalty tab goes through the coupon's assembly into the cart (0 ₽) and is
 * ordered; the stand-in takes its crowns from the balance.
 */
@RunWith(RobolectricTestRunner::class)
class CrownsOrderTest {

    /** A dish for crowns chosen on the loyalty tab goes into the cart at 0 ₽, is ordered, and its crowns leave the balance. */
    @Test
    fun aCrownsDishIsOrderedAndItsCrownsLeaveTheBalance() {
        val store = BackendServer.current().store()
        val cart = LoyaltySupport.crownsDishAtPayStep(balance = 120)
        // no method is chosen on its own for a 0 ₽ cart: SBP and a bank, as for any other order
        CartSupport.payWithSbp(cart)
        assertTrue("Тверская" in CartSupport.confirmOrder(cart))
        // the order goes out with the coupon; the stand-in takes its 50 crowns from the balance
        assertTrue(JobSupport.idleUntil(8000) { store.`object`("orders").size() > 0 && cart.isFinishing })
        val order = store.`object`("orders").entrySet().last().value.asJsonObject
        println("Stand-in order: $order")
        assertEquals(listOf(9201L), order.getAsJsonArray("dishes").map { it.asJsonObject.get("id").asLong })
        assertEquals(50L, order.get("spent_crowns").asLong)
        assertEquals(70L, LoyaltySupport.balance())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
