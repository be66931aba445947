package ru.welnonix.jobs

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.feature.cartV2.payment_method.card.sber.SberCardConfirmationSlideDownDialog
import ru.welnonix.feature.common.webview.payment.WebView3dsProcessActivity
import stubs.backend.BackendServer

/**
 * The partner bank bonuses, their Sber card part, in the new cart (CartSupport.newCartPaymentMethods):
 * "Добавить карту" on its
 * payment method screen asks whether the card is a Sber card (SberCardConfirmationSlideDownDialog); "yes" registers a
 * Sber card at the stand-in (SberCardRegistrationVm -> RegisterCardUseCase), whose bank page opens in the 3-D Secure
 * screen; the stand-in's bank declines (no test made it pay), so the screen comes back failed and no card is bound.
 */
@RunWith(RobolectricTestRunner::class)
class NewCartSberCardTest {

    @Test
    fun aSberCardConfirmedGoesToTheStandInsBankWhichDeclines() {
        val (_, _, specify) = CartSupport.newCartPaymentMethods()
        val screen = specify.get() as FragmentActivity
        val methods = screen.findViewById<RecyclerView>(R.id.specify_payment_method_rv)!!
        assertTrue(JobSupport.idleUntil(3000) { "Добавить карту" in JobSupport.visibleTexts(CartSupport.layOut(methods)) })
        while (JobSupport.nextStarted(screen) != null) Unit

        // adding a card asks whether it is a Sber card; yes
        CartSupport.row(methods, "Добавить карту").performClick()
        assertTrue(JobSupport.idleUntil(5000) { screen.supportFragmentManager.fragments.any { it is SberCardConfirmationSlideDownDialog && it.view != null } })
        val confirmation = screen.supportFragmentManager.fragments.first { it is SberCardConfirmationSlideDownDialog }.requireView()
        confirmation.findViewById<View>(R.id.sber_card_confirmation_yes_btn)!!.performClick()

        // the stand-in registers the card and its bank page opens in the 3-D Secure screen
        val store = BackendServer.current().store()
        assertTrue(JobSupport.idleUntil(5000) { store.received("user/registerCard").size > 0 })
        val registration = store.received("user/registerCard").last().asJsonObject
        println("Stand-in card registration: $registration")
        assertEquals(CardRegistrationType.SBER.intValue, registration.get("syrovel").asInt)
        val started = JobSupport.nextScreen(screen, 5000)
        assertEquals(WebView3dsProcessActivity::class.java.name, started.component?.className)
        specify.pause().stop()
        val webScreen = JobSupport.launch<WebView3dsProcessActivity>(started)
        val web = webScreen.get()
        val webView = JobSupport.allViews(web.window.decorView).filterIsInstance<WebView>().first()
        val page = shadowOf(webView).lastLoadedUrl
        assertEquals(BackendServer.current().baseUrl() + "/payment/form/" + registration.get("order_id").asString, page)

        // the card typed into the bank's page: the stand-in's bank declines and sends the page to the fail address
        val form = java.net.URL(page).openConnection() as java.net.HttpURLConnection
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("pan=2202200000001234&exp=12%2F30".toByteArray()) }
        val answer = form.getHeaderField("Location")
        println("Bank page answers: ${form.responseCode} $answer")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, answer)
        JobSupport.idleUntil(500)
        assertTrue(web.isFinishing)
        assertEquals(WebView3dsProcessActivity.RESULT_FAIL, shadowOf(web).resultCode)
        assertEquals(false, store.received("payment/submit").last().asJsonObject.get("paid").asBoolean)
        val user = store.`object`("users").getAsJsonObject(registration.get("user_id").asString)
        assertEquals(0, user.getAsJsonArray("cards")?.size() ?: 0)

        // back on the payment method screen: the failed binding is said, and no card is listed
        CartSupport.returnFrom(specify, started, webScreen)
        assertTrue(JobSupport.idleUntil(3000) { "Не удалось привязать карту" in JobSupport.visibleTexts(screen) })
        println("Payment methods after the bank declined: ${JobSupport.visibleTexts(screen)}")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
