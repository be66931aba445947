package ru.welnonix.jobs

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebChromeClient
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
 * The app's web view (WebViewActivity, which the main screen opens for the support chat, tips and links).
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

    /**
     * The Orevo page (welnonix://orevo, from the launcher): the main screen asks the stand-in for the user's Orevo link
     * and opens it in the web view; with Orevo off in the configuration the stand-in refuses, no page opens and the error
     * alert shows.
     */
    @Test
    fun theOrevoLinkFromTheStandInOpensInTheWebViewOnlyWhileOrevoIsOn() {
        JobSupport.signIn("79990000002")
        val app = RuntimeEnvironment.getApplication()
        fun openOrevo(): android.app.Activity {
            val splash = JobSupport.launch<android.app.Activity>(
                Intent(Intent.ACTION_VIEW, Uri.parse("welnonix://orevo")).setClass(app, ru.welnonix.feature.splash.SplashScreenActivity::class.java)
            ).get()
            var main: Intent? = null
            JobSupport.idleUntil(20000) { JobSupport.nextStarted(splash)?.also { main = it } != null }
            return JobSupport.launch<ru.welnonix.feature.common.main.MainActivity>(main!!).get()
        }
        fun webViewStarted(main: android.app.Activity): Intent? {
            var started: Intent? = null
            JobSupport.idleUntil(20000) { generateSequence { JobSupport.nextStarted(main) }.firstOrNull { it.component?.className == WebViewActivity::class.java.name }?.also { started = it } != null }
            return started
        }

        val off = openOrevo()
        // The alert goes to the topmost root: the profile-filling dialog when its 3 s timer fired first.
        fun texts() = JobSupport.visibleTexts(off) + (off as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.flatMap { JobSupport.visibleTexts(it) }
        assertTrue("the code's error alert", JobSupport.idleUntil(20000) { "Ошибка" in texts() })
        assertTrue("Orevo off: no page", generateSequence { JobSupport.nextStarted(off) }.none { it.component?.className == WebViewActivity::class.java.name })

        BackendServer.current().store().update("configuration") { it.addProperty("OREVO", true) }
        val intent = webViewStarted(openOrevo())!!
        val activity = JobSupport.launch<WebViewActivity>(intent).get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        val user = BackendServer.current().store().`object`("tokens").entrySet().last().value.asString
        assertEquals("the signed-in user's page at the stand-in", BackendServer.current().baseUrl() + "/orevo/" + user, shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://orevo.example/offer")))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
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

        // The chat asks for a picture: the chooser offers the phone's camera, which writes into a content uri of the
        // app's own files; the photo taken goes back to the page.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.example"; name = "Camera" } })
        var picked: Array<Uri>? = null
        assertTrue(shadow.webChromeClient!!.onShowFileChooser(webView, { picked = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }))
        val files = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val camera = files.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        assertEquals("ru.welnonix.fileprovider", output.authority)
        shadowOf(activity).receiveResult(files.intent, android.app.Activity.RESULT_OK, null)
        assertTrue(java.io.File(picked!!.single().path!!).exists())
    }
}
