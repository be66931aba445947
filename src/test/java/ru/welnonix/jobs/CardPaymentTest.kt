package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.welnonix.R
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.common.cardpicker.CardPickerSlideDownDialog
import ru.welnonix.feature.cart.pay.errors.MoneyNotEnoughErrorSlideDownDialog
import ru.welnonix.feature.common.webview.payment.WebView3dsProcessActivity
import ru.welnonix.feature.profile.cards.SyrovelCardConfirmSlideDownDialog
import stubs.backend.BackendServer
import app.ui.binding.AccountDetailsBinding
import app.ui.binding.ThreeImageItemBinding
import ru.welnonix.databinding.FragmentProfileBinding
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.profile.cards.ProfileCardsFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.feature.settings.SettingsFragment

/**
 * Paying by card in the cart the program reaches (CartThreeStepActivity, step 3 CartPayStepFragment).
 * A new card is bound through the 3-D Secure web view (WebView3dsProcessActivity) that shows the stand-in's bank form;
 * the test types the card into that form as the user would (an HTTP post) and hands the page's redirect to the web
 * view's client, as the WebView does. The stand-in's bank declines unless the test sets it to pay ("bank" section).
 * The saved cards then show on the profile's cards page (More -> account -> cards), where one is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    private val store get() = BackendServer.current().store()

    @Test
    fun cardsAreBoundThrough3dsAndTheChosenOnePaysOnceTheBankDoes() {
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.signIn()
        CartSupport.takeOutAt(restaurantId = 1L)
        CartSupport.addToCart(101L, 201L)
        val cartScreen = CartSupport.openPayStep("238.00 ₽")
        val cart = cartScreen.get()
        val step = CartSupport.payStep(cart).requireView()

        // the payment methods come from the stand-in's configuration (PAYMENT_METHOD card, sbp)
        val methods = step.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(JobSupport.visibleTexts(CartSupport.layOut(methods)).containsAll(listOf("Банковская карта", "Оплатить через СБП")))

        // no saved card yet: "add a card" asks the stand-in to register one and opens its bank page in the 3-DS web view;
        // the bank declines (nobody set it to pay), so no card is bound and the cart says so
        step.findViewById<View>(R.id.loading_section)!!.performClick()
        bindCard(cartScreen, "4276 3800 1234 1234", "12/29")
        assertTrue(JobSupport.idleUntil(3000) { "Не удалось привязать карту" in JobSupport.visibleTexts(cart) })
        assertEquals(0, userCards().size())

        // the bank pays from now on: two cards get bound, each through the web view
        store.put("bank", bank(pays = true))
        step.findViewById<View>(R.id.loading_section)!!.performClick()
        bindCard(cartScreen, "4276 3800 1234 1234", "12/29")
        assertEquals(1, userCards().size())
        var picker = openPicker(cart, methods)
        assertEquals(listOf("**** 1234", "Visa"), JobSupport.visibleTexts(CartSupport.layOut(cardList(picker))))
        picker.requireView().findViewById<View>(R.id.container)!!.performClick() // "another card"
        bindCard(cartScreen, "5536 9100 1234 5678", "03/28")
        assertEquals(2, userCards().size())

        // both saved cards are listed; the first one is chosen and paid with
        picker = openPicker(cart, methods)
        val cards = CartSupport.layOut(cardList(picker))
        println("Card picker shows: ${JobSupport.visibleTexts(picker.requireView())}")
        assertTrue(JobSupport.visibleTexts(cards).containsAll(listOf("**** 1234", "**** 5678")))
        CartSupport.row(cards, "**** 1234").performClick()
        JobSupport.idleUntil(500)
        val chosen = userCards().map { it.asJsonObject }.first { it.get("pan_mask").asString.endsWith("1234") }.get("uuid").asString

        // the bank declines the charge: no order, the cart shows its "not enough money" popup
        store.put("bank", bank(pays = false))
        picker.requireView().findViewById<View>(R.id.title_text)!!.performClick() // "Оплатить 238.00"
        assertTrue("Тверская" in CartSupport.confirmOrder(cart)) // a take-out order first confirms the restaurant
        assertTrue(JobSupport.idleUntil(8000) { cart.supportFragmentManager.findFragmentByTag(MoneyNotEnoughErrorSlideDownDialog.TAG)?.view != null })
        JobSupport.idleUntil(500)
        println("Declined payment shows: ${JobSupport.visibleTexts(cart)}")
        assertTrue("Недостаточно средств на карте" in JobSupport.visibleTexts(cart))
        assertEquals(0, store.`object`("orders").size())

        // the bank pays: "repeat the payment" creates the order, paid with the chosen card, and the cart closes
        store.put("bank", bank(pays = true))
        cart.supportFragmentManager.findFragmentByTag(MoneyNotEnoughErrorSlideDownDialog.TAG)!!.requireView()
            .findViewById<View>(R.id.footer_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(8000) { store.`object`("orders").size() > 0 && cart.isFinishing })
        val order = store.`object`("orders").entrySet().last().value.asJsonObject
        println("Stand-in order: $order")
        val payment = order.getAsJsonArray("payments")[0].asJsonObject
        assertEquals("sberbank", payment.get("type").asString)
        assertEquals(23800L, payment.get("amount").asLong)
        assertEquals(chosen, payment.get("reference").asString)
        assertEquals(1, payment.get("status").asInt)
        assertEquals(0, order.get("status").asInt)
        assertTrue(order.get("payment_checked").asBoolean)
        assertEquals(Activity.RESULT_OK, shadowOf(cart).resultCode)
        cartScreen.pause().stop().destroy()

        // the profile's cards page lists both saved cards; deleting one asks to confirm and removes it at the stand-in
        val main = JobSupport.mainScreen()
        val page = openCardsPage(main)
        val saved = CartSupport.layOut(page.requireView().findViewById(R.id.profile_cards_recycler)!!)
        println("Cards page shows: ${JobSupport.visibleTexts(saved)}")
        assertEquals(2, saved.adapter!!.itemCount)
        val row = (0 until saved.childCount).map { saved.getChildAt(it) }.first { r -> JobSupport.visibleTexts(r).any { it.contains("5678") } }
        ThreeImageItemBinding.bind(row).imageTwo.performClick() // the row's menu (delete)
        var popupIntent: Intent? = null
        assertTrue(JobSupport.idleUntil(3000) {
            JobSupport.nextStarted(main)?.takeIf { it.component?.className == ProfilePopupsActivity::class.java.name }?.let { popupIntent = it }
            popupIntent != null
        })
        val popupScreen = JobSupport.launch<ProfilePopupsActivity>(popupIntent!!)
        println("Delete popup shows: ${JobSupport.visibleTexts(popupScreen.get())}")
        popupScreen.get().findViewById<View>(R.id.deleteBtn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { popupScreen.get().isFinishing })
        assertEquals(listOf("4276380012341234".let { it.take(6) + "******" + it.takeLast(4) }), userCards().map { it.asJsonObject.get("pan_mask").asString })
        shadowOf(main).receiveResult(popupIntent, shadowOf(popupScreen.get()).resultCode, shadowOf(popupScreen.get()).resultIntent)
        JobSupport.idleUntil(1500)
        assertEquals(1, saved.adapter!!.itemCount)
    }

    /** More tab -> the account row -> the profile's cards tab (what a user taps). */
    private fun openCardsPage(main: MainActivity): ProfileCardsFragment {
        return CartSupport.profilePage(main, 2).childFragmentManager.fragments.filterIsInstance<ProfileCardsFragment>().single()
    }

    /**
     * After the add-card click: the cart's card-kind question (a plain card), the stand-in's registration, the 3-DS web
     * view with the stand-in's bank form, the card typed into it, and the page's redirect that ends the web view.
     */
    private fun bindCard(cartScreen: ActivityController<CartThreeStepActivity>, pan: String, expiry: String) {
        val cart = cartScreen.get()
        assertTrue(JobSupport.idleUntil(3000) { cart.supportFragmentManager.findFragmentByTag(SyrovelCardConfirmSlideDownDialog.TAG)?.view != null })
        cart.supportFragmentManager.findFragmentByTag(SyrovelCardConfirmSlideDownDialog.TAG)!!.requireView()
            .findViewById<View>(R.id.primary_button)!!.performClick()
        // (the started-activity list is the whole app's: the splash's late start of the main screen may come first)
        var started: Intent? = null
        assertTrue(JobSupport.idleUntil(5000) {
            JobSupport.nextStarted(cart)?.takeIf { it.component?.className == WebView3dsProcessActivity::class.java.name }?.let { started = it }
            started != null
        })
        cartScreen.pause().stop()
        val webScreen = JobSupport.launch<WebView3dsProcessActivity>(started!!)
        val web = webScreen.get()
        val webView = findWebView(web.window.decorView)
        val page = shadowOf(webView).lastLoadedUrl
        val registered = store.received("user/registerCard").last().asJsonObject.get("order_id").asString
        assertEquals(BackendServer.current().baseUrl() + "/payment/form/$registered", page)
        assertTrue(http("GET", page, null).second.contains("Номер карты"))

        val redirect = http("POST", page, "pan=" + pan.replace(" ", "") + "&exp=" + java.net.URLEncoder.encode(expiry, "UTF-8")).first!!
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        JobSupport.idleUntil(500)
        assertTrue(web.isFinishing)
        CartSupport.returnFrom(cartScreen, started!!, webScreen)
        JobSupport.idleUntil(2000)
    }

    /** The card row of the payment step (after its 300 ms debounce) opens the saved-card picker. */
    private fun openPicker(cart: CartThreeStepActivity, methods: RecyclerView): CardPickerSlideDownDialog {
        CartSupport.row(methods, "Банковская карта").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue(JobSupport.idleUntil(4000) { cart.supportFragmentManager.fragments.any { it is CardPickerSlideDownDialog && it.view != null } })
        return cart.supportFragmentManager.fragments.last { it is CardPickerSlideDownDialog } as CardPickerSlideDownDialog
    }

    private fun cardList(picker: CardPickerSlideDownDialog) = picker.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    /** The cards the stand-in keeps for the signed-in user (the one its last token belongs to). */
    private fun userCards() = store.`object`("users").getAsJsonObject(store.`object`("tokens").entrySet().last().value.asString).let {
        if (it.has("cards")) it.getAsJsonArray("cards") else com.google.gson.JsonArray()
    }

    private fun bank(pays: Boolean) = JsonObject().apply { addProperty("pays", pays) }

    private fun findWebView(view: View): WebView = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { runCatching { findWebView(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }

    /** What the user's browser does with the bank page: [method] [url] (a form post when [form] is given); the redirect and the body. */
    private fun http(method: String, url: String, form: String?): Pair<String?, String> {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = method
        if (form != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).readBytes().toString(Charsets.UTF_8)
        return connection.getHeaderField("Location") to body
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
