package ru.welnonix.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountDetailsBinding
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.lifeline.LifeLineActivity
import ru.welnonix.feature.lifeline.pay.LifeLinePayActivity
import ru.welnonix.feature.lifeline.popup.LifeLineSlideDownDialog
import ru.welnonix.feature.menu.charity.CharitySlideDownDialog
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.order.list.MyOrdersFragment
import stubs.backend.BackendServer

/**
 * Charity. The program offers LifeLine only on an order's details: More tab -> my orders -> the active order
 * opens OrderDetailsActivity (last-order mode), which shows the LifeLine popup (50/100/200 ₽) and the LifeLine button.
 * The button's LifeLineActivity offers the sums and refuses a custom sum of zero; a chosen sum goes to
 * LifeLinePayActivity, whose widget stand-in page (assets/lifeline/index.html) gets the campaign id and the sum and
 * answers "not paid", which closes the payment. The menu's charity entry is a page (CharitySlideDownDialog) that a charity
 * link opens over the menu; here the link is a stand-in banner's.
 */
@RunWith(RobolectricTestRunner::class)
class LifeLineTest {

    @Before
    fun device() {
        JobSupport.online()
        JobSupport.processStart()
    }

    @Test
    fun aSumChosenOnTheOrdersLifeLineScreenGoesToTheWidgetWhichAnswersUnpaidAndZeroIsRefused() {
        val details = activeOrderDetails()
        // The LifeLine button of the order's status block.
        CartSupport.orderDetailsBinding(details).topLifeLineButton.performClick()
        JobSupport.idleUntil(500)
        val lifeLine = JobSupport.launch<LifeLineActivity>(started(details, LifeLineActivity::class.java.name)).get()
        val texts = JobSupport.visibleTexts(lifeLine)
        assertTrue(texts.toString(), texts.containsAll(listOf("50 ₽", "100 ₽", "200 ₽", "300 ₽", "400 ₽")))
        val form = app.ui.binding.TabbedFormBinding.bind(lifeLine.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        // A typed sum of zero leaves the button disabled, so nothing is paid.
        form.inputField.editText.requestFocus()
        form.inputField.editText.setText("0")
        JobSupport.idleUntil(300)
        assertFalse(form.confirmButton.isEnabled)

        click(lifeLine.window.decorView, "300 ₽")
        assertTrue(form.confirmButton.isEnabled)
        form.confirmButton.performClick()
        JobSupport.idleUntil(500)
        val payIntent = started(lifeLine, LifeLinePayActivity::class.java.name)
        assertEquals(300L, payIntent.getLongExtra(LifeLinePayActivity.EXTRA_AMOUNT, 0))

        val pay = JobSupport.launch<LifeLinePayActivity>(payIntent).get()
        val webView = webView(pay.window.decorView)!!
        assertEquals("file:///android_asset/lifeline/index.html", shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView runs no page: the test plays the engine (page finished) and the page (its bridge call).
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        JobSupport.idleUntil(500)
        assertEquals("javascript:pay_function('YOUR_LIFELINE_PUBLIC_ID', 300);", shadowOf(webView).lastEvaluatedJavascript)
        (shadowOf(webView).getJavascriptInterface("AndroidAppBridge") as LifeLinePayActivity.JsBridge).onFail()
        JobSupport.idleUntil(500)
        assertTrue("not paid: the payment screen closes", pay.isFinishing)
    }

    /** The popup the order's details open with: the sum tapped there is the sum the payment screen gets (not the order's id). */
    @Test
    fun theSumChosenInTheOrdersLifeLinePopupIsTheSumToPay() {
        val details = activeOrderDetails()
        val popup = details.supportFragmentManager.fragments.filterIsInstance<LifeLineSlideDownDialog>().single()
        val tabs = popup.requireView().findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("50 ₽", "100 ₽", "200 ₽"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("100 ₽ is chosen at first", 1, tabs.selectedTabPosition)
        tabs.getTabAt(2)!!.view.performClick()
        popup.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(100); popup.view == null })
        val payIntent = started(details, LifeLinePayActivity::class.java.name)
        assertEquals(200L, payIntent.getLongExtra(LifeLinePayActivity.EXTRA_AMOUNT, 0))
        assertTrue(payIntent.getBooleanExtra(LifeLinePayActivity.EXTRA_OPENED_FROM_POPUP, false))
    }

    /**
     * The menu's charity page: a stand-in banner on the club tab links to welnonix://charity?l=<page>; its button opens
     * the main screen's menu with the charity popup showing that page. A link of the page other than the code's
     * "new dishes" link stays in the popup; the "new dishes" link closes it.
     */
    @Test
    fun aCharityBannerLinkShowsItsPageOverTheMenuUntilItsNewDishesLinkIsTapped() {
        JobSupport.signIn()
        val page = "https://charity.example/campaign"
        BackendServer.current().store().put("banners", JsonParser.parseString(
            """[{"id": 9, "image": "banner_3", "description": "Помогите детям", "button_text": "Помочь", "button_url": "welnonix://charity?l=${android.net.Uri.encode(page)}", "screen": "main", "session_count": 3, "for_users": true}]"""
        ))
        val main = JobSupport.mainScreen()
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        val banner = { main.supportFragmentManager.findFragmentByTag(ru.welnonix.feature.banner.BannerFragment.TAG)?.view }
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(100); banner() != null })
        assertTrue("Помогите детям" in JobSupport.visibleTexts(banner()!!))
        generateSequence { JobSupport.nextStarted(main) }.count()
        click(banner()!!, "Помочь")
        var link: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(100); link = link ?: JobSupport.nextStarted(main); link != null })
        assertEquals("EXTRA_DEEP_LINK_CHARITY", link!!.getStringExtra("EXTRA_DEEP_LINK"))

        val menu = JobSupport.launch<ru.welnonix.feature.common.main.MainActivity>(link!!).get()
        var popup: CharitySlideDownDialog? = null
        // The menu page shows it over the main screen's tabs.
        assertTrue(JobSupport.idleUntil(8000) {
            popup = menu.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
                .childFragmentManager.fragments.filterIsInstance<CharitySlideDownDialog>().firstOrNull()
            popup?.view != null
        })
        val webView = popup!!.requireView().findViewById<WebView>(R.id.web_view)!!
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        val client = shadowOf(webView).webViewClient
        assertFalse("another link opens in the popup", client.shouldOverrideUrlLoading(webView, request("https://charity.example/report")))
        JobSupport.idleUntil(500)
        assertTrue(popup!!.view != null)
        client.shouldOverrideUrlLoading(webView, request("https://fastfood.example/category/scrollToNewDishes"))
        assertTrue("the new dishes link closes the popup", JobSupport.idleUntil(5000) { JobSupport.passTime(100); popup!!.view == null })
    }

    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl(): android.net.Uri = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Signs in, orders at the stand-in (still cooking), and opens the order from More -> my orders as the user does. */
    private fun activeOrderDetails(): OrderDetailsActivity {
        JobSupport.signIn()
        BackendServer.current().store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 600}"""))
        CartSupport.createOrder(listOf(101L to 2L, 201L to 1L), "cash")
        val main = JobSupport.mainScreen()
        AccountDetailsBinding.bind(JobSupport.moreTab(main).requireView()).secondSection.performClick()
        var row: View? = null
        assertTrue(JobSupport.idleUntil(8000) {
            val orders = (main.supportFragmentManager.fragments + main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
                .filterIsInstance<MyOrdersFragment>().firstOrNull()?.view
            row = orders?.findViewById<RecyclerView>(R.id.listItems)?.let { list -> runCatching { CartSupport.row(list, "377.00 ₽") }.getOrNull() }
            row != null
        })
        click(row!!, "377.00 ₽")
        val details = JobSupport.launch<OrderDetailsActivity>(started(main, OrderDetailsActivity::class.java.name)).get()
        assertTrue(JobSupport.idleUntil(8000) { "Чизбургер" in JobSupport.visibleTexts(details) })
        return details
    }

    private fun started(from: android.app.Activity, screen: String): android.content.Intent =
        checkNotNull(generateSequence { JobSupport.nextStarted(from) }.firstOrNull { it.component?.className == screen }) { "$screen not started" }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: error("no '$text' on screen: ${JobSupport.visibleTexts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        JobSupport.idleUntil(500)
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
