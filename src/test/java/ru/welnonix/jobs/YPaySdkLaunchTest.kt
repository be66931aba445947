package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.MerchantData
import com.yandex.pay.MerchantId
import com.yandex.pay.MerchantName
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPay
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.YPayButton
import com.yandex.pay.YPayButtonLauncher
import com.yandex.pay.YPayConfig
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayLauncher
import com.yandex.pay.YPayLauncherCallback
import com.yandex.pay.YPayResult
import com.yandex.pay.widgets.badge.api.view.YPayBadgeView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import ru.welnonix.R
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import stubs.backend.BackendServer
import stubs.ypayserver.YPayServer

/**
 * The Yandex Pay SDK as the app drives it (OrderDetailsActivity.launchTelnoTiaFlow): a payment session
 * from the app's config, YPayLauncher on a payment URL, the SDK's browser payment screen, and the
 * result back in the launcher's callback.
 */
@RunWith(RobolectricTestRunner::class)
class YPaySdkLaunchTest {

    private val merchantId = "00000000-0000-0000-0000-000000000000"
    private val config = YPayConfig(
        MerchantData(MerchantId(merchantId), MerchantName("Welnonix"), null),
        YPayApiEnvironment.SANDBOX,
    )
    private val results = mutableListOf<YPayResult>()
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var launcher: YPayLauncher

    @Before
    fun host() {
        // The launcher registers with the host before it starts, as the app's screen does.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        launcher = YPayLauncher(host.get(), object : YPayLauncherCallback {
            override fun onResult(yPayResult: YPayResult) {
                results += yPayResult
            }
        })
        host.start().resume()
    }

    @Test
    fun aPaymentUrlIsPaidInTheBrowserAndTheResultComesBack() {
        JobSupport.installBrowser()
        val paymentUrl = "http://127.0.0.1/payment/form/1001"
        val orderId = YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "799.00", "Заказ 1001")

        val session = YPay.getYandexPaymentSession(host.get(), config)
        assertSame("one session per key", session, YPay.getYandexPaymentSession(host.get(), config))
        assertNotSame(session, YPay.getYandexPaymentSession(host.get(), config, PaymentSessionKey("another")))
        launcher.launch(YPayContractParams(session, PaymentData.PaymentUrlFlowData(paymentUrl)))

        val started = startedForResult()
        assertEquals(JobSupport.YPAY_CHROME_TAB_ACTIVITY, started.intent.component?.className)
        assertEquals(paymentUrl, started.intent.getStringExtra("short_url"))

        // The SDK's screen gets a redirect id for the order from the server, then opens the payment in a browser tab.
        val payment = Robolectric.buildActivity(Class.forName(JobSupport.YPAY_CHROME_TAB_ACTIVITY) as Class<Activity>, started.intent).setup()
        assertTrue(JobSupport.idleUntil(5000) { shadowOf(payment.get()).peekNextStartedActivity() != null })
        val tab = shadowOf(payment.get()).nextStartedActivity
        assertEquals("com.android.chrome", tab.`package`)
        assertEquals("mobsdk.applink.sandbox.pay.vendor.example", tab.data?.host)
        assertEquals(paymentUrl, tab.data?.getQueryParameter("link"))
        assertEquals(merchantId, tab.data?.getQueryParameter("merchantId"))
        // The host gave no metadata: the link carries none, not the text "null".
        assertEquals(null, tab.data?.getQueryParameter("metadata"))
        assertTrue(YPayServer.current().calls().any { it.startsWith("POST /api/v1/orders/by-payment-url/redirect") })

        // The payment page sends the user back with its result.
        payment.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.sandbox.pay.vendor.example/result?result=success&orderId=$orderId")))
        val result = deliverResult(started, payment).single()
        assertEquals(orderId, (result as YPayResult.Success).orderId.value)
    }

    @Test
    fun withoutABrowserThePaymentEndsCancelled() {
        val paymentUrl = "http://127.0.0.1/payment/form/1002"
        YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "450.00", "Заказ 1002")

        launcher.launch(YPayContractParams(YPay.getYandexPaymentSession(host.get(), config), PaymentData.PaymentUrlFlowData(paymentUrl)))

        val started = startedForResult()
        assertEquals(ERROR_RESULT_ACTIVITY, started.intent.component?.className)
        val error = Robolectric.buildActivity(Class.forName(ERROR_RESULT_ACTIVITY) as Class<Activity>, started.intent).setup()
        assertTrue(error.get().isFinishing)
        assertEquals(listOf<YPayResult>(YPayResult.Cancelled), deliverResult(started, error))
    }

    @Test
    fun aReturnThatNamesNoOrderIsAFailure() {
        JobSupport.installBrowser()
        val paymentUrl = "http://127.0.0.1/payment/form/1003"
        YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "120.00", "Заказ 1003")
        launcher.launch(YPayContractParams(YPay.getYandexPaymentSession(host.get(), config), PaymentData.PaymentUrlFlowData(paymentUrl)))
        val started = startedForResult()
        val payment = Robolectric.buildActivity(Class.forName(JobSupport.YPAY_CHROME_TAB_ACTIVITY) as Class<Activity>, started.intent).setup()
        JobSupport.idleUntil(5000) { shadowOf(payment.get()).peekNextStartedActivity() != null }

        payment.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.sandbox.pay.vendor.example/result?result=success")))

        val result = deliverResult(started, payment).single()
        assertTrue(result is YPayResult.Failure)
        assertEquals("failed to parse order ID", (result as YPayResult.Failure).errorMsg)
    }

    @Test
    fun withThePayServerDownTheWaitScreenStillOpensTheBrowser() {
        JobSupport.installBrowser()
        val paymentUrl = "http://127.0.0.1/payment/form/1004"
        YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "300.00", "Заказ 1004")
        YPayServer.stop()
        try {
            launcher.launch(YPayContractParams(YPay.getYandexPaymentSession(host.get(), config, PaymentSessionKey("offline")), PaymentData.PaymentUrlFlowData(paymentUrl)))
            val started = startedForResult()
            val payment = Robolectric.buildActivity(Class.forName(JobSupport.YPAY_CHROME_TAB_ACTIVITY) as Class<Activity>, started.intent).setup()

            // No redirect id comes: after a second the screen says it waits and offers the browser.
            val waiting = payment.get().getString(com.yandex.pay.core.strings.R.string.ypay_polling_redirect_id_title)
            assertTrue(JobSupport.idleUntil(4000) { waiting in JobSupport.visibleTexts(payment.get()) })
            assertEquals(null, shadowOf(payment.get()).peekNextStartedActivity())
            payment.get().findViewById<android.view.View>(ru.welnonix.R.id.openBrowserButton)!!.performClick()
            JobSupport.idleUntil(1000) { shadowOf(payment.get()).peekNextStartedActivity() != null }
            assertEquals(paymentUrl, shadowOf(payment.get()).nextStartedActivity?.data?.getQueryParameter("link"))
        } finally {
            YPayServer.start()
        }
    }

    @Test
    fun theOrderScreenShowsTheCashbackBadgeTheServerDrawsForTheOrderSum() {
        // App.initTelnoTiaBadges set the badges up from the app's config at start; the stand-in offers 5 % cashback.
        YPayServer.setCashbackPercent(java.math.BigDecimal("5"))
        setTelnoTiaEnabled(true)
        try {
            val (details, price) = orderScreen()
            val app = RuntimeEnvironment.getApplication()
            val badge = details.findViewById<YPayBadgeView>(R.id.yPayBadge)!!

            // The badge asks the server for the order's cashback badge and shows the image it gets.
            assertTrue("no badge image: ${YPayServer.current().calls().filter { "badge" in it }}",
                JobSupport.idleUntil(10000) { badge.background != null })
            assertEquals(View.VISIBLE, details.findViewById<View>(R.id.yaPayBadgeContainer)!!.visibility)
            assertEquals(View.VISIBLE, badge.visibility)
            val asked = Uri.parse(YPayServer.current().calls().last { it.startsWith("GET /api/v1/badge") }.substringAfter(' '))
            assertEquals("cashback", asked.getQueryParameter("type"))
            assertEquals(app.getString(R.string.merchant_id), asked.getQueryParameter("merchant_id"))
            assertEquals(0, price.compareTo(java.math.BigDecimal(asked.getQueryParameter("amount"))))
        } finally {
            setTelnoTiaEnabled(false)
            YPayServer.setCashbackPercent(java.math.BigDecimal.ZERO)
        }
    }

    @Test
    fun withNoCashbackForTheOrderTheBadgeIsGoneAsTheAppsConfigSays() {
        // The stand-in offers no cashback (0 %): it has no badge for the order, and the app's HidingPolicy.GONE hides the view.
        setTelnoTiaEnabled(true)
        try {
            val (details, _) = orderScreen()
            val badge = details.findViewById<YPayBadgeView>(R.id.yPayBadge)!!
            assertTrue("badge still ${badge.visibility}: ${YPayServer.current().calls().filter { "badge" in it }}",
                JobSupport.idleUntil(10000) { badge.visibility == View.GONE })
            assertEquals(null, badge.background)
            assertTrue(YPayServer.current().calls().any { it.startsWith("GET /api/v1/badge?type=cashback") })
        } finally {
            setTelnoTiaEnabled(false)
        }
    }

    @Test
    fun thePayButtonBoundToASessionShowsTheCashbackTheServerOffers() {
        // The app itself places no YPayButton; a merchant screen hosts it and binds it to the session of the app's config.
        YPayServer.setCashbackPercent(java.math.BigDecimal("5"))
        try {
            val activity = host.visible().get()
            val button = YPayButton(activity)
            activity.setContentView(button, android.view.ViewGroup.LayoutParams(600, 52))
            JobSupport.idleUntil(300)
            YPay.getYandexPaymentSession(activity, config).bindTo(button)

            // A wide button shows the long title and, under it, the cashback the stand-in offers at this merchant.
            val cashback = android.text.Html.fromHtml(activity.getString(R.string.ypay_cashback_img_n, "5%"), android.text.Html.FROM_HTML_MODE_COMPACT).toString()
            val shown = listOf(activity.getString(R.string.ypay_payment_button_pay_title_long), cashback)
            assertTrue("the button shows ${JobSupport.visibleTexts(button)}", JobSupport.idleUntil(5000) { JobSupport.visibleTexts(button) == shown })
            assertTrue(YPayServer.current().calls().any { it.startsWith("POST /api/v1/button-cashback") })
        } finally {
            YPayServer.setCashbackPercent(java.math.BigDecimal.ZERO)
        }
    }

    @Test
    fun thePayButtonWhoseScreenGivesNoPaymentShowsItsErrorAfterTheTimeout() {
        // A merchant screen whose click listener never hands the button its YPayContractParams.
        val activity = host.visible().get()
        val button = YPayButton(activity)
        activity.setContentView(button, android.view.ViewGroup.LayoutParams(600, 52))
        JobSupport.idleUntil(300)
        YPay.getYandexPaymentSession(activity, config).bindTo(button)
        button.setOnClickListener(launcher, object : YPayButton.OnClickListener {
            override fun onClick(yPayButtonLauncher: YPayButtonLauncher) {}
        })
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.visibleTexts(button).isNotEmpty() })

        // The click shows the loading state (no text) while the button waits for the payment.
        button.performClick()
        assertTrue(JobSupport.idleUntil(2000) { JobSupport.visibleTexts(button).isEmpty() })

        // After the SDK's 10 s the launcher hears of the timeout, and the button shows its error, then its text again,
        // instead of loading for good.
        assertTrue("the button shows ${JobSupport.visibleTexts(button)}",
            JobSupport.idleUntil(20000) { JobSupport.passTime(200); JobSupport.visibleTexts(button).isNotEmpty() })
        assertTrue(results.toString(), results.single() is YPayResult.Failure)
    }

    /** From the program's start: sign in, make an order of two dishes paid with Yandex Pay and open its screen; returns it and the order's price. */
    private fun orderScreen(): Pair<OrderDetailsActivity, java.math.BigDecimal> {
        JobSupport.processStart()
        JobSupport.signIn()
        // Two dishes, paid with Yandex Pay, as the cart's pay step makes the order.
        val order = CartSupport.createOrder(listOf(101L to 1L, 201L to 2L), "ya_pay")
        val details = CartSupport.orderDetails(order.get("id").asLong)
        return details to java.math.BigDecimal(order.get("price").asString)
    }

    private fun setTelnoTiaEnabled(enabled: Boolean) {
        BackendServer.current().store().update("configuration") { it.addProperty("YA_PAY_ENABLED", enabled); null }
    }

    /** The activity the SDK started for its result (the launcher starts it off the main thread). */
    private fun startedForResult(): ShadowActivity.IntentForResult {
        assertTrue(JobSupport.idleUntil(5000) { shadowOf(host.get()).peekNextStartedActivityForResult() != null })
        val started = shadowOf(host.get()).nextStartedActivityForResult
        shadowOf(host.get()).nextStartedActivity // the same start, in Robolectric's list of all starts
        return started
    }

    /** Hands the finished SDK screen's result to the app's screen and returns what its callback got. */
    private fun deliverResult(started: ShadowActivity.IntentForResult, sdk: ActivityController<Activity>): List<YPayResult> {
        assertTrue(sdk.get().isFinishing)
        shadowOf(host.get()).receiveResult(started.intent, shadowOf(sdk.get()).resultCode, shadowOf(sdk.get()).resultIntent)
        JobSupport.idleUntil(1000) { results.isNotEmpty() }
        return results.toList()
    }

    companion object {
        const val ERROR_RESULT_ACTIVITY = "com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity"

        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
