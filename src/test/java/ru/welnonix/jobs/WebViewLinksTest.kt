package ru.welnonix.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.domain.model.common.webview.WebViewMode
import ru.welnonix.feature.common.webview.WebViewActivity
import stubs.backend.BackendServer

/**
 * Job 40: the app's web view (WebViewActivity, which the main screen opens for the support chat, tips and links).
 * Robolectric's WebView loads no page: the test plays the page's part by calling the web view client as the engine
 * would (page started, a link tapped) and reads what the code hands to the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewLinksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun theSupportChatGetsTheUsersPhoneAndTokenAndLinksLeaveThroughAnIntent() {
        JobSupport.signIn("79990000001")
        val app = RuntimeEnvironment.getApplication()
        // The intent MainActivity.openSupportChat gives when the More tab's support item is tapped.
        val intent = WebViewActivity.createIntent(
            app, "https://supportai.example/widget/chat.html", app.getString(R.string.support_yandex_chat_title), WebViewMode.CHAT
        )
        val activity = JobSupport.launch<WebViewActivity>(intent).get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        val shadow = shadowOf(webView)
        assertEquals("https://supportai.example/widget/chat.html", shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(JobSupport.visibleTexts(activity).contains(app.getString(R.string.support_yandex_chat_title)))

        val client: WebViewClient = shadow.webViewClient
        client.onPageStarted(webView, shadow.lastLoadedUrl, null)
        JobSupport.idleUntil(1000)
        val script = shadow.lastEvaluatedJavascript
        println("Chat page gets: $script")
        assertTrue(script.contains("'phone', value: \"79990000001\""))
        val token = BackendServer.current().store().`object`("tokens").keySet().last()
        assertTrue("the session token the stand-in issued", script.contains("'x-burgerking-token', value: \"$token\""))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.web_view_loader)!!.visibility)
        client.onPageFinished(webView, shadow.lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.web_view_loader)!!.visibility)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://welnonix.example/vacancies")))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://welnonix.example/vacancies", view.dataString)
        assertEquals("the page stays", "https://supportai.example/widget/chat.html", shadow.lastLoadedUrl)
    }
}
