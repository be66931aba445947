package ru.welnonix.jobs

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.feature.lifeline.LifeLineActivity
import ru.welnonix.feature.lifeline.pay.LifeLinePayActivity

/**
 * Charity (issue 38): the LifeLine screen that an order's details open offers the donation sums, refuses a custom sum
 * of zero, and hands a chosen sum to the payment screen, whose widget gets the campaign id and the sum; the widget's
 * answer (unpaid here) closes the payment.
 */
@RunWith(RobolectricTestRunner::class)
class LifeLineTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        JobSupport.online()
        JobSupport.processStart()
    }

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

    @Test
    fun aChosenSumGoesToThePaymentWidgetAndAZeroSumIsRefused() {
        JobSupport.signIn()
        // OrderDetailsActivity's LifeLine button starts this screen with a plain intent.
        val lifeLine = JobSupport.launch<LifeLineActivity>(Intent(application, LifeLineActivity::class.java)).get()
        val texts = JobSupport.visibleTexts(lifeLine)
        assertTrue(texts.toString(), texts.containsAll(listOf("50 ₽", "100 ₽", "200 ₽", "300 ₽", "400 ₽")))
        val form = app.ui.binding.TabbedFormBinding.bind(lifeLine.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val confirm = form.confirmButton

        // A typed sum of zero leaves the button disabled, so nothing is paid.
        val input = form.inputField
        input.editText.requestFocus()
        input.editText.setText("0")
        JobSupport.idleUntil(300)
        assertFalse(confirm.isEnabled)

        click(lifeLine.window.decorView, "200 ₽")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        JobSupport.idleUntil(500)
        val payIntent = JobSupport.nextStarted(lifeLine)!!
        assertEquals(LifeLinePayActivity::class.java.name, payIntent.component?.className)
        assertEquals(200L, payIntent.getLongExtra(LifeLinePayActivity.EXTRA_AMOUNT, 0))

        val pay = JobSupport.launch<LifeLinePayActivity>(payIntent).get()
        val webView = generateSequence(listOf<View>(pay.window.decorView)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<WebView>().first()
        assertEquals("file:///android_asset/lifeline/index.html", shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        JobSupport.idleUntil(500)
        assertEquals("javascript:pay_function('YOUR_LIFELINE_PUBLIC_ID', 200);", shadowOf(webView).lastEvaluatedJavascript)

        // The widget reports the payment as not made: the payment screens close.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidAppBridge") as LifeLinePayActivity.JsBridge
        bridge.onFail()
        JobSupport.idleUntil(500)
        assertTrue(pay.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
