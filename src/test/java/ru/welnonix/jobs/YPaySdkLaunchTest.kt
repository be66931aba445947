package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.MerchantData
import com.yandex.pay.MerchantId
import com.yandex.pay.MerchantName
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPay
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.YPayConfig
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayLauncher
import com.yandex.pay.YPayLauncherCallback
import com.yandex.pay.YPayResult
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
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
        assertEquals(CHROME_TAB_ACTIVITY, started.intent.component?.className)
        assertEquals(paymentUrl, started.intent.getStringExtra("short_url"))

        // The SDK's screen gets a redirect id for the order from the server, then opens the payment in a browser tab.
        val payment = Robolectric.buildActivity(Class.forName(CHROME_TAB_ACTIVITY) as Class<Activity>, started.intent).setup()
        assertTrue(JobSupport.idleUntil(5000) { shadowOf(payment.get()).peekNextStartedActivity() != null })
        val tab = shadowOf(payment.get()).nextStartedActivity
        assertEquals("com.android.chrome", tab.`package`)
        assertEquals("mobsdk.applink.sandbox.pay.vendor.example", tab.data?.host)
        assertEquals(paymentUrl, tab.data?.getQueryParameter("link"))
        assertEquals(merchantId, tab.data?.getQueryParameter("merchantId"))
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
        val payment = Robolectric.buildActivity(Class.forName(CHROME_TAB_ACTIVITY) as Class<Activity>, started.intent).setup()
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
            val payment = Robolectric.buildActivity(Class.forName(CHROME_TAB_ACTIVITY) as Class<Activity>, started.intent).setup()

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
        const val CHROME_TAB_ACTIVITY = "com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity"
        const val ERROR_RESULT_ACTIVITY = "com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity"

        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
