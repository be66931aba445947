package ru.welnonix.jobs

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welnonix.R
import stubs.backend.BackendServer

/**
 * The loyalty tab's "too few crowns" rule: a dish for crowns is in the cart (50 crowns, chosen with 120) when the balance at the
 * stand-in falls to 30. Its own class: a second sign-in in one JVM leaves the coupon assembly without a restaurant.
 */
@RunWith(RobolectricTestRunner::class)
class TooFewCrownsTest {

    @Test
    fun tooFewCrownsAreRefusedAndNothingIsOrdered() {
        val cart = LoyaltySupport.crownsDishAtPayStep(balance = 120)
        LoyaltySupport.setBalance(30)
        val creates = { BackendServer.current().callCount("/api/v3/order/create") }

        // the app loads the balance before it checks it: 30 is below the dish's 50, so its own check refuses with its
        // own message (title only), nothing is sent
        CartSupport.payWithSbp(cart)
        CartSupport.confirmOrder(cart)
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.visibleTexts(cart).let { "Недостаточно корон" in it && "Делайте заказы, чтобы получать короны" !in it } })
        assertEquals(0, creates())

        // paying again is refused the same way
        cart.findViewById<View>(R.id.footer_section)!!.performClick()
        CartSupport.confirmOrder(cart)
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.visibleTexts(cart).let { "Недостаточно корон" in it && "Делайте заказы, чтобы получать короны" !in it } })
        assertEquals(0, creates())
        assertEquals(0, BackendServer.current().store().`object`("orders").size())
        assertEquals(30L, LoyaltySupport.balance())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
