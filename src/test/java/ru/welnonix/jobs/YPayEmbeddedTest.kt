package ru.welnonix.jobs

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yandex.authsdk.YandexAuthToken
import com.yandex.authsdk.internal.AuthSdkLoginActivity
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
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactFragment
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantFragment
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsFragment
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingFragment
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSFragment
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentFragment
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailFragment
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultFragment
import com.yandex.pay.presentation.features.splashflow.servererror.SplashServerErrorFragment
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The SDK's own screens as a host starts them: a session from ExternalPaymentSessionFacade,
 * BoltLauncherContract's intent, YPayActivity against the pay server stand-in, and the result read back
 * through BoltLauncherContract.parseResult. The checkout, card and contact screens come after a Yandex ID
 * sign-in, which the sign-in stand-in answers cancelled unless a test gave it an account.
 */
@RunWith(RobolectricTestRunner::class)
class YPayEmbeddedTest {

    private val merchantId = "00000000-0000-0000-0000-000000000000"
    private val config = YPayConfig(
        MerchantData(MerchantId(merchantId), MerchantName("Welnonix"), null),
        YPayApiEnvironment.SANDBOX,
    )
    private val contract = BoltLauncherContract()

    /**
     * The Yandex ID account of the signed-in tests. The SDK keeps a signed-in account in its
     * preferences per environment, so these tests pay in PROD and leave the SANDBOX sessions of the
     * others signed out.
     */
    private val account = "ypay-account-token"
    private val signedInConfig = YPayConfig(
        MerchantData(MerchantId(merchantId), MerchantName("Welnonix"), null),
        YPayApiEnvironment.PROD,
    )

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

    @Test
    fun signedInWithoutCardsTheSdkBindsTheCardTypedIntoItsCardInput() {
        val paymentUrl = "http://127.0.0.1/payment/form/2201"
        YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "500.00", "Заказ 2201")
        YPayServer.setUser(account, "Борис", false, true)
        JobSupport.online()

        val screen = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "card-input")).setup()
        signIn(screen)

        // The account has no cards: the SDK asks for one, over the stand-in's order.
        val input = shown(screen)
        assertEquals(CardInputReturnVariantFragment::class.java, input.javaClass)
        assertTrue(JobSupport.visibleTexts(screen.get()).containsAll(listOf("Добавьте карту", "Welnonix", "1 товар")))

        // A number that fails the SDK's own check is refused before anything is sent.
        val view = input.requireView()
        type(view, com.yandex.pay.base.R.id.ypayPanInputText, "4111111111111112")
        view.findViewById<View>(com.yandex.pay.base.R.id.ypay_button)!!.performClick()
        settle()
        assertTrue(view.findViewById<View>(com.yandex.pay.base.R.id.ypayCardInputErrorLabel)!!.isShown)
        assertTrue(YPayServer.current().calls().none { it.startsWith("POST /api/bindings") })

        // An expiry in the past is refused by the SDK's own check too.
        type(view, com.yandex.pay.base.R.id.ypayPanInputText, "5555555555554444")
        type(view, com.yandex.pay.base.R.id.ypayExpirationDateInputText, "0120")
        type(view, com.yandex.pay.base.R.id.ypayCvnInputText, "123")
        view.findViewById<View>(com.yandex.pay.base.R.id.ypay_button)!!.performClick()
        settle()
        assertEquals(
            screen.get().getString(com.yandex.pay.core.strings.R.string.ypay_addcard_input_expirydate_wrong),
            view.findViewById<TextView>(com.yandex.pay.base.R.id.ypayCardInputErrorLabel)!!.text.toString(),
        )
        assertTrue(YPayServer.current().calls().none { it.startsWith("POST /api/bindings") })

        // A valid card goes to the stand-in encrypted with the binding key, which reads it and keeps the card.
        type(view, com.yandex.pay.base.R.id.ypayExpirationDateInputText, "1230")
        type(view, com.yandex.pay.base.R.id.ypayCvnInputText, "123")
        YPayServer.setCardBindingsApproved(true)
        try {
            view.findViewById<View>(com.yandex.pay.base.R.id.ypay_button)!!.performClick()
            settle()
        } finally {
            YPayServer.setCardBindingsApproved(false)
        }
        val calls = YPayServer.current().calls()
        assertTrue(calls.containsAll(listOf("POST /api/bindings/v2.0/bindings", "POST /v1/verify_binding", "POST /api/check_payment")))
        assertTrue(standInCards().contains("\"last4\":\"4444\""))
    }

    @Test
    fun signedInTheServersFailureShowsTheErrorScreenWhoseRetryLoadsAgain() {
        val paymentUrl = "http://127.0.0.1/payment/form/2301"
        YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "650.00", "Заказ 2301")
        YPayServer.setUser(account, "Борис", false, true)
        JobSupport.online()
        signIn(Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "server-error-sign-in")).setup())

        YPayServer.setOutage(true)
        try {
            // The account stays signed in; the stand-in answers 500: the SDK's server-error screen names the session.
            val screen = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "server-error")).setup()
            settle()
            assertEquals(SplashServerErrorFragment::class.java, shown(screen).javaClass)
            val error = shown(screen).requireView()
            assertTrue(error.findViewById<TextView>(com.yandex.pay.base.R.id.ypayUnknownErrorTextviewSessionId)!!.text.isNotEmpty())

            // Retry once the server is back: the SDK loads the account's data again and goes on.
            YPayServer.setOutage(false)
            val before = YPayServer.current().calls().count { it.startsWith("GET /web-api/mobile/v1/user_info") }
            error.findViewById<View>(com.yandex.pay.base.R.id.ypayButton)!!.performClick()
            settle()
            assertTrue(YPayServer.current().calls().count { it.startsWith("GET /web-api/mobile/v1/user_info") } > before)
            assertEquals(CardInputReturnVariantFragment::class.java, shown(screen).javaClass)
        } finally {
            YPayServer.setOutage(false)
        }
    }

    @Test
    fun signedInTheCheckoutShowsTheOrderAndCardsAndIsDeclinedUntilTheStandInIsPaid() {
        // The account's cards and contact are this test's, and go again after it (the others bind their own).
        YPayServer.reset()
        try {
            val paymentUrl = "http://127.0.0.1/payment/form/2401"
            YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "720.00", "Заказ 2401")
            YPayServer.setUser(account, "Борис", false, true)
            YPayServer.addCard(account, "1111", "MASTERCARD", "Т-Банк")
            YPayServer.addCard(account, "4242", "VISA", "Сбербанк")
            addStandInContact("""{"first_name":"Борис","last_name":"Петров","email":"boris@example.com"}""")
            JobSupport.online()

            // The checkout: the stand-in's order and the account's cards, the first chosen.
            val screen = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "checkout")).setup()
            signIn(screen)
            assertEquals(PaymentFragment::class.java, shown(screen).javaClass)
            val texts = JobSupport.visibleTexts(screen.get())
            assertTrue(texts.toString(), texts.containsAll(listOf("Welnonix", "1 товар")))
            assertTrue(texts.toString(), texts.any { it.startsWith("Оплатить") && it.endsWith("720") })
            assertTrue(texts.toString(), texts.any { "1111" in it } && texts.any { "4242" in it })

            // Paying while the stand-in declines: the SDK's fail screen, and the host reads Failure.
            pay(screen)
            assertEquals(PaymentResultFailFragment::class.java, shown(screen).javaClass)
            // The stand-in's reason (CARD_OPERATION_NOT_AVAILABLE) is named, with its subtitle, not a title, below it.
            val failTexts = JobSupport.visibleTexts(CartSupport.layOut(JobSupport.find(shown(screen).requireView(), androidx.recyclerview.widget.RecyclerView::class.java)!!))
            val strings = RuntimeEnvironment.getApplication()
            assertTrue(failTexts.toString(), strings.getString(com.yandex.pay.core.strings.R.string.ypay_payment_result_error_transaction_aqcuiring_error_subtitle) in failTexts)
            assertTrue(failTexts.toString(), strings.getString(com.yandex.pay.core.strings.R.string.ypay_payment_result_error_transaction_aqcuiring_error) !in failTexts)
            assertTrue(YPayServer.current().calls().any { it.startsWith("POST /api/v1/orders/") && it.endsWith("/transactions") })
            assertEquals("PENDING", YPayServer.orderStatus(paymentUrl))
            shown(screen).requireView().findViewById<View>(com.yandex.pay.base.R.id.ypayClose)!!.performClick()
            JobSupport.idleUntil(3000) { screen.get().isFinishing }
            assertTrue(contract.parseResult(shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent) is YPayResult.Failure)

            // Once the stand-in pays, the same order is paid: the success screen, and the host reads Success.
            YPayServer.setPaymentsPaid(true)
            val again = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "checkout-paid")).setup()
            signIn(again)
            assertEquals(PaymentFragment::class.java, shown(again).javaClass)
            pay(again)
            assertEquals(PaymentResultFragment::class.java, shown(again).javaClass)
            assertEquals("SUCCESS", YPayServer.orderStatus(paymentUrl))
            shown(again).requireView().findViewById<View>(com.yandex.pay.base.R.id.ypayBackToShopButton)!!.performClick()
            JobSupport.idleUntil(3000) { again.get().isFinishing }
            assertTrue(contract.parseResult(shadowOf(again.get()).resultCode, shadowOf(again.get()).resultIntent) is YPayResult.Success)
        } finally {
            YPayServer.reset()
        }
    }

    @Test
    fun signedInWithACardWhoseBankAsksFor3DSecureTheSdkOpensItsChallenge() {
        YPayServer.reset()
        try {
            val paymentUrl = "http://127.0.0.1/payment/form/2501"
            YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "310.00", "Заказ 2501")
            YPayServer.setUser(account, "Борис", false, true)
            YPayServer.addCard(account, "1111", "MASTERCARD", "Т-Банк")
            addStandInContact("""{"first_name":"Борис","email":"boris@example.com"}""")
            YPayServer.setThreeDsRequired(true)
            JobSupport.online()

            // The stand-in asks for 3-D Secure: the SDK's 3-D Secure screen loads the bank's page.
            val screen = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "3ds")).setup()
            signIn(screen)
            pay(screen)
            assertEquals(PaymentConfirm3DSFragment::class.java, shown(screen).javaClass)
            val challenge = shadowOf(webViewIn(shown(screen).requireView())).lastLoadedUrl
            assertTrue(challenge, challenge.startsWith(YPayServer.current().baseUrl() + "3ds/"))

            // The payer goes through the bank's page; the stand-in then declines: the fail screen.
            assertEquals(200, (URL(challenge).openConnection() as HttpURLConnection).responseCode)
            settle()
            assertEquals(PaymentResultFailFragment::class.java, shown(screen).javaClass)
        } finally {
            YPayServer.reset()
        }
    }

    @Test
    fun signedInAContactWithoutTheRequiredEmailIsRefusedAndEditedAtTheStandIn() {
        YPayServer.reset()
        try {
            val paymentUrl = "http://127.0.0.1/payment/form/2701"
            YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "410.00", "Заказ 2701")
            YPayServer.requireBillingFields(paymentUrl, "email")
            YPayServer.setUser(account, "Борис", false, true)
            YPayServer.addCard(account, "1111", "MASTERCARD", "Т-Банк")
            addStandInContact("""{"first_name":"Борис","phone_number":"+79001234567"}""")
            JobSupport.online()

            // The order requires an e-mail the contact lacks: the SDK does not pay but asks for it.
            val screen = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "contacts")).setup()
            signIn(screen)
            pay(screen)
            val sheet = find(screen, CreateBillingContactFragment::class.java).requireView()
            assertTrue(JobSupport.visibleTexts(sheet).contains(screen.get().getString(com.yandex.pay.core.strings.R.string.ypay_create_billing_contact_email_title)))
            assertTrue(YPayServer.current().calls().none { it.startsWith("POST /api/v1/orders/") && it.endsWith("/transactions") })

            // The e-mail given is kept at the stand-in, and the payment goes on (declined: unpaid).
            type(editTextIn(sheet.findViewById(com.yandex.pay.base.R.id.email)!!), "boris@example.com")
            sheet.findViewById<View>(com.yandex.pay.base.R.id.ypay_main_button)!!.performClick()
            settle()
            assertTrue(standIn("api/v1/contacts").contains("\"email\":\"boris@example.com\""))
            assertEquals(PaymentResultFailFragment::class.java, shown(screen).javaClass)
        } finally {
            YPayServer.reset()
        }
    }

    @Test
    fun signedInTheCheckoutOpensUserSettingsAndTheTermsLink() {
        YPayServer.reset()
        try {
            val paymentUrl = "http://127.0.0.1/payment/form/2801"
            YPayServer.registerPaymentUrlOrder(paymentUrl, merchantId, "RUB", "230.00", "Заказ 2801")
            YPayServer.setUser(account, "Борис", false, true)
            YPayServer.addCard(account, "1111", "MASTERCARD", "Т-Банк")
            JobSupport.online()
            val screen = Robolectric.buildActivity(YPayActivity::class.java, signedInIntentFor(paymentUrl, "settings")).setup()
            signIn(screen)

            // The avatar opens the SDK's user settings, with the account's item.
            shown(screen).requireView().findViewById<View>(com.yandex.pay.base.R.id.ypay_avatar_handler)!!.performClick()
            settle()
            assertEquals(UserSettingsFragment::class.java, shown(screen).javaClass)
            assertTrue(JobSupport.visibleTexts(screen.get()).contains(screen.get().getString(com.yandex.pay.core.strings.R.string.ypay_user_settings_account_title)))
            shown(screen).requireView().findViewById<View>(com.yandex.pay.base.R.id.ypay_back_button)!!.performClick()
            settle()

            // The terms link under the pay button opens the SDK's browser screen on the terms.
            val legal = shown(screen).requireView().findViewById<TextView>(com.yandex.pay.base.R.id.ypay_license_agreement_text)!!
            (legal.text as Spanned).getSpans(0, legal.text.length, ClickableSpan::class.java).first().onClick(legal)
            settle()
            assertEquals(ExternalLinkFragment::class.java, shown(screen).javaClass)
            assertEquals(AnnotationType.TERMS_OF_USE.link, shadowOf(webViewIn(shown(screen).requireView())).lastLoadedUrl)
        } finally {
            YPayServer.reset()
        }
    }

    /**
     * The Yandex ID part: the sign-in stand-in holds the [account], and its screen answers the SDK's
     * request when the SDK asks (the SDK keeps the account once signed in).
     */
    private fun signIn(screen: ActivityController<YPayActivity>) {
        AuthSdkLoginActivity.signInAs(YandexAuthToken(account, 3600))
        try {
            JobSupport.idleUntil(3000)
            val request = shadowOf(screen.get()).nextStartedActivityForResult
            if (request != null) {
                val login = Robolectric.buildActivity(AuthSdkLoginActivity::class.java, request.intent).setup().get()
                shadowOf(screen.get()).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
            }
            settle()
        } finally {
            AuthSdkLoginActivity.signInAs(null)
        }
    }

    /** Types [text] into the field [id] of [view] and lets the SDK check it. */
    private fun type(view: View, id: Int, text: String) {
        view.findViewById<EditText>(id)!!.setText(text)
        settle()
    }

    /** The stand-in's answer to the account's card list (api/mobile/v1/user_cards). */
    private fun standInCards(): String = standIn("api/mobile/v1/user_cards")

    /** The stand-in's answer to the account's GET [path]. */
    private fun standIn(path: String): String {
        val connection = URL(YPayServer.current().baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "OAuth $account")
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** Presses the checkout's pay button and lets the payment run. */
    private fun pay(screen: ActivityController<YPayActivity>) {
        shown(screen).requireView().findViewById<View>(com.yandex.pay.base.R.id.ypay_button)!!.performClick()
        settle()
    }

    /** Gives the account a contact at the stand-in (api/v1/contacts), as the SDK's contact screen does. */
    private fun addStandInContact(json: String) {
        val connection = URL(YPayServer.current().baseUrl() + "api/v1/contacts").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "OAuth $account")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /** Lets the SDK's threads answer and its delays pass. */
    private fun settle() {
        repeat(12) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            JobSupport.idleUntil(300)
        }
    }

    /** The SDK's screen of [type] anywhere in the activity's fragments (bottom sheets included). */
    private fun <T : Fragment> find(screen: ActivityController<YPayActivity>, type: Class<T>): T {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return type.cast(all(screen.get().supportFragmentManager.fragments).single { type.isInstance(it) })
    }

    private fun webViewIn(view: View): WebView = descendants(view).filterIsInstance<WebView>().single()

    private fun editTextIn(view: View): EditText = descendants(view).filterIsInstance<EditText>().first()

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    /** Types [text] into [field] and lets the SDK check it. */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        settle()
    }

    /** The screen the SDK's navigation shows now. */
    private fun shown(screen: ActivityController<YPayActivity>): Fragment =
        screen.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single()

    /** Answers the sign-in [request] cancelled and returns the screen the SDK shows then. */
    private fun cancelled(screen: ActivityController<YPayActivity>, request: ShadowActivity.IntentForResult): Fragment {
        shadowOf(screen.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        JobSupport.idleUntil(3000)
        val shown = screen.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertEquals(LoginOnBoardingFragment::class.java, shown.javaClass)
        return shown
    }

    /** [intentFor] in the signed-in tests' environment. */
    private fun signedInIntentFor(paymentUrl: String, key: String) = intentFor(paymentUrl, key, signedInConfig)

    /** The host's part: one session per key from the SDK's facade, and the contract's intent for [paymentUrl]. */
    private fun intentFor(paymentUrl: String, key: String, config: YPayConfig = this.config): android.content.Intent {
        val facade = ExternalSdkComponentHolder.getInstance(RuntimeEnvironment.getApplication()).getPaymentSessionFacade()
        val session = facade.getSessionWithConfig(PaymentSessionKey(key), config)
        assertSame(session, facade.getSessionWithConfig(PaymentSessionKey(key), config))
        return contract.createIntent(RuntimeEnvironment.getApplication(), YPayContractParams(session, PaymentData.PaymentUrlFlowData(paymentUrl)))!!
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            JobSupport.startServers()
            // Android's runtime names itself in http.agent, which the SDK's transaction request sends; the JVM does not.
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        }
    }
}
