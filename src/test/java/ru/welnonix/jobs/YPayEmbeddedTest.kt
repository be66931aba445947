package ru.welnonix.jobs

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.pay.BoltLauncherContract
import com.yandex.pay.MerchantData
import com.yandex.pay.MerchantId
import com.yandex.pay.MerchantName
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.YPayConfig
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayResult
import com.yandex.pay.di.sdk.ExternalSdkComponentHolder
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingFragment
import com.yandex.pay.presentation.main.YPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import stubs.ypayserver.YPayServer

/**
 * The SDK's own screens as a host starts them (jobs 26-28): a session from ExternalPaymentSessionFacade,
 * BoltLauncherContract's intent, YPayActivity against the pay server stand-in, and the result read back
 * through BoltLauncherContract.parseResult. The checkout, card and contact screens come after a Yandex ID
 * sign-in, which the sign-in stand-in always answers cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class YPayEmbeddedTest {

    private val merchantId = "00000000-0000-0000-0000-000000000000"
    private val config = YPayConfig(
        MerchantData(MerchantId(merchantId), MerchantName("Welnonix"), null),
        YPayApiEnvironment.SANDBOX,
    )
    private val contract = BoltLauncherContract()

    @Test
    fun theHostsSessionOpensTheSdksScreenWhichAsksForSignInFirst() {
        val paymentUrl = "http://127.0.0.1/payment/form/2001"
        YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "799.00", "Заказ 2001")
        JobSupport.online()

        val screen = Robolectric.buildActivity(YPayActivity::class.java, intentFor(paymentUrl, "embedded")).setup()
        JobSupport.idleUntil(3000)

        // No user is signed in: the SDK's auth step hands over to Yandex ID sign-in.
        val signIn = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals("com.yandex.authsdk.internal.AuthSdkLoginActivity", signIn.intent.component?.className)

        // The sign-in stand-in answers cancelled: the login onboarding screen offers it again.
        val onboarding = cancelled(screen, signIn)
        onboarding.requireView().findViewById<View>(com.yandex.pay.base.R.id.ypay_login_button)!!.performClick()
        JobSupport.idleUntil(3000)
        val again = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(signIn.intent.component, again.intent.component)

        // Leaving the onboarding ends the payment: the host reads Cancelled.
        cancelled(screen, again).requireView().findViewById<View>(com.yandex.pay.base.R.id.ypay_back_button)!!.performClick()
        JobSupport.idleUntil(3000) { screen.get().isFinishing }
        assertTrue(screen.get().isFinishing)
        assertEquals(YPayResult.Cancelled, contract.parseResult(shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent))
    }

    @Test
    fun offlineTheSdksScreenSaysTheNetworkIsMissing() {
        // Robolectric's default network has no internet capability: the SDK's network snackbar tells the user.
        val screen = Robolectric.buildActivity(YPayActivity::class.java, intentFor("http://127.0.0.1/payment/form/2003", "offline")).setup()

        val noNetwork = screen.get().getString(com.yandex.pay.core.strings.R.string.ypay_payment_error_network)
        assertTrue(JobSupport.idleUntil(5000) { noNetwork in JobSupport.visibleTexts(screen.get()) })
    }

    @Test
    fun anIntentWithoutThePaymentEndsInAFailureNamingIt() {
        val intent = intentFor("http://127.0.0.1/payment/form/2002", "no-payment")
        intent.removeExtra("payment_data_extra_key")

        val screen = Robolectric.buildActivity(YPayActivity::class.java, intent).setup()

        assertTrue(screen.get().isFinishing)
        val result = contract.parseResult(shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        assertEquals("payment_data_extra_key not provided in extras", (result as YPayResult.Failure).errorMsg)
    }

    /** Answers the sign-in [request] cancelled and returns the screen the SDK shows then. */
    private fun cancelled(screen: ActivityController<YPayActivity>, request: ShadowActivity.IntentForResult): Fragment {
        shadowOf(screen.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        JobSupport.idleUntil(3000)
        val shown = screen.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertEquals(LoginOnBoardingFragment::class.java, shown.javaClass)
        return shown
    }

    /** The host's part: one session per key from the SDK's facade, and the contract's intent for [paymentUrl]. */
    private fun intentFor(paymentUrl: String, key: String): android.content.Intent {
        val facade = ExternalSdkComponentHolder.getInstance(RuntimeEnvironment.getApplication()).getPaymentSessionFacade()
        val session = facade.getSessionWithConfig(PaymentSessionKey(key), config)
        assertSame(session, facade.getSessionWithConfig(PaymentSessionKey(key), config))
        return contract.createIntent(RuntimeEnvironment.getApplication(), YPayContractParams(session, PaymentData.PaymentUrlFlowData(paymentUrl)))!!
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
