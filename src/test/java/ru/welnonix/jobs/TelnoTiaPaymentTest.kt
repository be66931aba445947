package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import stubs.backend.BackendServer
import stubs.ypayserver.YPayServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Yandex Pay from the app's side: an order paid with Yandex Pay ("ya_pay") waits for its payment, the
 * order screen opens the SDK on the order's payment URL and shows what the SDK answers.
 */
@RunWith(RobolectricTestRunner::class)
class TelnoTiaPaymentTest {

    @Before
    fun online() = JobSupport.online()

    @Test
    fun anOrderPaidWithYandexPayOpensTheSdkAndShowsAFailedPayment() {
        setTelnoTiaEnabled(true)
        try {
            payAndFail()
        } finally {
            setTelnoTiaEnabled(false)
        }
    }

    private fun payAndFail() {
        JobSupport.processStart()
        JobSupport.signIn()
        JobSupport.installBrowser()

        // The order as the cart's pay step makes it: two dishes, paid with Yandex Pay.
        val order = CartSupport.createOrder(listOf(101L to 1L, 201L to 2L), "ya_pay")
        val orderId = order.get("id").asLong
        val paymentUrl = order.get("payment_url").asString
        // The merchant's backend files the same order at Yandex Pay under that URL.
        YPayServer.registerPaymentUrlOrder(paymentUrl, MERCHANT_ID, "RUB", order.get("price").asString, "Заказ $orderId")

        val app = RuntimeEnvironment.getApplication()
        val screen = JobSupport.launch<OrderDetailsActivity>(
            OrderDetailsActivity.createIntent(app, OrderDetailsActivity.OrderDetailMode.LAST_ORDER)
                .putExtra(OrderDetailsActivity.EXTRA_ORDER_ID, orderId)
        )
        val details = screen.get()

        // The screen starts the SDK's payment for the order's payment URL.
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("the order screen started no payment (badge ${details.findViewById<View>(R.id.yaPayBadgeContainer)?.visibility}): ${JobSupport.visibleTexts(details)}",
            JobSupport.idleUntil(15000) {
                // Robolectric keeps one list of starts for all activities: skip the earlier ones (splash -> main).
                generateSequence { shadowOf(details).nextStartedActivityForResult }
                    .firstOrNull { it.intent.component?.className == JobSupport.YPAY_CHROME_TAB_ACTIVITY }?.also { started = it } != null
            })
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.yaPayBadgeContainer)!!.visibility)
        val sdkIntent = started!!.intent
        assertEquals(JobSupport.YPAY_CHROME_TAB_ACTIVITY, sdkIntent.component?.className)
        assertEquals(paymentUrl, sdkIntent.getStringExtra("short_url"))

        // The SDK opens the payment in the browser; the bank declines and the page sends the user back.
        screen.pause().stop()
        val payment = Robolectric.buildActivity(Class.forName(JobSupport.YPAY_CHROME_TAB_ACTIVITY) as Class<Activity>, sdkIntent).setup()
        assertTrue(JobSupport.idleUntil(5000) { shadowOf(payment.get()).nextStartedActivity?.`package` == "com.android.chrome" })
        payment.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.sandbox.pay.vendor.example/result?result=failure")))
        assertTrue(payment.get().isFinishing)
        payment.pause().stop().destroy()
        screen.restart()
        shadowOf(details).receiveResult(sdkIntent, shadowOf(payment.get()).resultCode, shadowOf(payment.get()).resultIntent)
        screen.resume()

        val error = app.getString(R.string.pay_error_title)
        assertTrue(JobSupport.idleUntil(3000) { JobSupport.visibleTexts(details).any { error in it } })
        assertEquals("PENDING", YPayServer.orderStatus(paymentUrl))
    }

    private fun setTelnoTiaEnabled(enabled: Boolean) {
        BackendServer.current().store().update("configuration") { it.addProperty("YA_PAY_ENABLED", enabled); null }
    }

    companion object {
        const val MERCHANT_ID = "00000000-0000-0000-0000-000000000000"

        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
