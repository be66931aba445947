/*
 * Shows a web page in a WebView, loaded by GET, by POST with a UTF-8 body, or from HTML handed to
 * showHtml, and can close itself when navigation reaches a configured address. onCreate takes its
 * settings from the launching intent on first start, or from the bundle written by
 * onSaveInstanceState after recreation. It then configures the WebView, attaches the page and
 * chrome clients, sets up the toolbar and starts loading. Both clients call updateLoadedHtml,
 * which runs the optional injected script once until onStop clears the flag. File uploads span two
 * calls: onShowFileChooser stores the WebView callback and a camera file path, and
 * onActivityResult answers that callback.
 */
package ru.welnonix.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import butterknife.ButterKnife
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmOverloads
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.mvp.presenter.WebViewPresenter
import ru.welnonix.common.view.ErrorView
import ru.welnonix.mvp.view.WebViewMvpView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.Logger2
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.WebViewScripts

/**
 * Open so subclasses can use the protected webView and onDismissWebView.
 */
open class WebViewActivity : BaseActivity(), WebViewMvpView, ErrorView {

    /**
     * Serializable so it can travel as an intent extra; onCreate reads it with a safe cast, so a
     * missing extra leaves feature null, which behaves like DefaultFeature (no loader).
     */
    sealed class WebViewFeature: Serializable {

        object LoaderFeature: WebViewFeature()

        object DefaultFeature: WebViewFeature()
    }

    @InjectPresenter
    lateinit var presenter: WebViewPresenter

    protected lateinit var webView: WebView
    /**
     * Guard that keeps the injected script to one run per visible session; onStop resets it so the
     * next load after returning runs the script again.
     */
    private var isUserDetailsLoaded: Boolean = false

    private var mViewFit: Boolean = false
    private var mHtml: Boolean = false
    private var feature: WebViewFeature? = null

    private var mWebViewUrl: String? = null
    private var mWebViewPost: String? = null
    private var mWebViewJs: String? = null
    private var mTitle: String? = null

    /**
     * Legacy single-Uri upload callback; only the pre-Lollipop branch of onActivityResult reads
     * and clears it.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending WebView upload callback, held from onShowFileChooser until onActivityResult answers
     * it.
     */
    private var mFilepathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Path of the camera output file, stored with a "file:" prefix so Uri.parse turns it into a
     * file Uri when the camera returns no data.
     */
    private var mPhotoPath: String? = null

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp has one-second resolution, but createTempFile adds random characters, so
        // two calls in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView: WebView = findViewById(R.id.webview)
        val webSettings = webView.settings

        webSettings.setJavaScriptEnabled(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.settings.safeBrowsingEnabled = true
        }
        if (mViewFit) {
            // Scale 1 together with overview mode and a wide viewport makes the page start zoomed
            // out to fit the screen width; zoom is enabled so the user can enlarge it.
            webView.setInitialScale(1)
            webView.settings.loadWithOverviewMode = true //верстка
            webView.settings.useWideViewPort = true //ширина
            webView.settings.setSupportZoom(true) //Призум
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may not load HTTP subresources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        AnalyticsUtil.setCurrentScreen(TAG)

        ButterKnife.bind(this)
        // Read from the intent on every creation, because onSaveInstanceState does not store it.
        feature = intent.getSerializableExtra(EXTRA_FEATURE) as? WebViewFeature

        // The bundle uses the same keys as the intent extras, so the values saved in
        // onSaveInstanceState come back under the same names.
        if (savedInstanceState == null) {
            mWebViewUrl = intent.getStringExtra(EXTRA_URL)
            mWebViewPost = intent.getStringExtra(EXTRA_POST)
            mWebViewJs = intent.getStringExtra(EXTRA_JS)
            mTitle = intent.getStringExtra(EXTRA_TITLE)
            mViewFit = intent.getBooleanExtra(EXTRA_VIEW_FIT, true)
            mHtml = intent.getBooleanExtra(EXTRA_HTML, false)
        } else {
            mWebViewUrl = savedInstanceState.getString(EXTRA_URL)
            mWebViewPost = savedInstanceState.getString(EXTRA_POST)
            mWebViewJs = savedInstanceState.getString(EXTRA_JS)
            mTitle = savedInstanceState.getString(EXTRA_TITLE)
            mViewFit = savedInstanceState.getBoolean(EXTRA_VIEW_FIT, true)
        }

        webView = findViewById(R.id.webview)
        initWebView()
        val web: WebView = findViewById(R.id.webview)
        web.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The loader appears only for LoaderFeature; DefaultFeature or a null feature
                // leaves it as it is.
                if (feature is WebViewFeature.LoaderFeature) {
                    val loader: View = findViewById(R.id.webViewLoader)
                    loader.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Also tries the script here, for loads where onProgressChanged fired before the
                // script conditions held; the flag keeps it to one run.
                updateLoadedHtml(view)
                Logger2.info(TAG, "onPageFinished: $url")
                if (feature is WebViewFeature.LoaderFeature) {
                    findViewById<ImageView?>(R.id.webViewLoader)?.isVisible = false
                }
            }

            // Returning false lets the WebView load the URL itself; onUrlRedirect only logs it and
            // may finish the activity.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    onUrlRedirect(url)
                }
                return false
            }

            // Same handling for API 21+, which passes the URL inside a request object.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let { onUrlRedirect(it) }
                return false
            }
        }

        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Runs the script as soon as progress passes 85 (for example at 86), before
                // onPageFinished; later calls do nothing once the flag is set.
                if (newProgress > HTML_PROGRESS_FOR_JS_START) {
                    updateLoadedHtml(view)
                }
            }

            override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // Double check that we don't have any existing callbacks
                mFilepathCallback?.onReceiveValue(null)
                // Any earlier callback has just been answered with null, because the WebView waits
                // for exactly one reply per request before it opens another chooser.
                mFilepathCallback = filePathCallback
                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera option is prepared only if some activity can handle image capture.
                if (takePictureIntent!!.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera writes through a FileProvider content Uri whose authority is
                        // built from the package name, while the "file:" path is what gets
                        // returned to the page.
                        mPhotoPath = "file:" + photoFile.absolutePath
                        takePictureIntent!!.putExtra("PhotoPath", mPhotoPath)
                        takePictureIntent!!.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(this@WebViewActivity, "$packageName.fileprovider", photoFile)
                        )
                    } else {
                        // If the file could not be created, the camera option is dropped and the
                        // chooser offers content selection only.
                        takePictureIntent = null
                    }
                }

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"
                // An empty array when there is no camera option, so the chooser lists only
                // GET_CONTENT handlers.
                val intentArray: Array<Intent> =
                    takePictureIntent?.let { arrayOf(it) } ?: arrayOf<Intent>()

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                // Returning true tells the WebView this activity has taken the request and will
                // answer filePathCallback.
                startActivityForResult(chooserIntent, ADD_FILE_REQUEST_CODE)
                return true
            }
        }

        // A null or empty title hides the whole app bar.
        if (TextUtils.isEmpty(mTitle)) {
            setToolbar("")
            findViewById<View>(R.id.webViewAppBar).visibility = View.GONE
        } else {
            setToolbar(mTitle)
            findViewById<View>(R.id.webViewAppBar).visibility = View.VISIBLE
        }
        if (mHtml) {
            presenter.showHtml()
        }
        // Nothing is loaded when the URL is null or empty; with a non-empty post body the request
        // becomes a POST with the body as UTF-8 bytes.
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            if (TextUtils.isEmpty(mWebViewPost)) {
                web.loadUrl("" + mWebViewUrl)
            } else {
                val bytes = mWebViewPost?.toByteArray(Charsets.UTF_8) ?: "".toByteArray()
                web.postUrl("" + mWebViewUrl, bytes)
            }
        }
    }

    /**
     * Closes the page with its outcome for the screen that opened it: RESULT_OK on success,
     * RESULT_CANCELED with [errorMessage] otherwise. May be called from the WebView's loader thread.
     */
    protected fun onDismissWebView(isSuccess: Boolean, errorMessage: String?) {
        // The error extra is attached in both cases, and may be null on success.
        runOnUiThread {
            setResult(
                if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                Intent().putExtra(EXTRA_ERROR_MESSAGE, errorMessage)
            )
            finish()
        }
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        // With a null callback the viewer still gets a lambda, which then does nothing.
        ErrorViewer(this).showError(message) { callback?.invoke() }
    }

    override fun showHtml(html: String) {
        // Pinch zoom is enabled but the on-screen zoom buttons are hidden.
        val mWebView = findViewById<View>(R.id.webview) as WebView
        mWebView.settings.builtInZoomControls = true
        mWebView.settings.displayZoomControls = false
        // Base64 encoding means characters such as '#' or '%' in the HTML need no
        // percent-escaping, and the UTF-8 bytes reach the page as they are.
        mWebView.loadData(
                Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
                "text/html; charset=utf-8",
                "base64"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Stays null on cancel or for another request code, and null is then sent so the WebView
        // can leave its pending chooser state.
        var results: Array<Uri>? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (resultCode == Activity.RESULT_OK && requestCode == ADD_FILE_REQUEST_CODE) {
                if (mFilepathCallback == null) {
                    return
                }

                // When EXTRA_OUTPUT is set, the camera usually returns no data Uri, so the stored
                // photo path is used; a picked document returns its Uri in the intent data.
                if (intent == null || intent.data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mPhotoPath != null) {
                        results = arrayOf(Uri.parse(mPhotoPath))
                    }
                } else {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
            // Clearing after the reply lets the next onShowFileChooser start without a stale
            // callback.
            mFilepathCallback?.onReceiveValue(results)
            mFilepathCallback = null
        } else {
            // Pre-Lollipop branch: answers the single-Uri callback with the picked Uri, or with
            // null on cancel or when there is no data.
            if (requestCode != ADD_FILE_REQUEST_CODE) return
            if (mUploadMessage == null) return
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_URL, mWebViewUrl)
        outState.putString(EXTRA_POST, mWebViewPost)
        outState.putString(EXTRA_JS, mWebViewJs)
        outState.putString(EXTRA_TITLE, mTitle)
        outState.putBoolean(EXTRA_VIEW_FIT, mViewFit)
    }

    override fun onStop() {
        super.onStop()
        isUserDetailsLoaded = false
    }

    private fun onUrlRedirect(redirectUrl: String) {
        // Logs every navigation before it is checked.
        Logger2.log("WebView-3DS", "Url-Redirect[ $redirectUrl ]")
        val bkUrl = getString(R.string.url_bk)
        // A substring match: any URL that contains the url_bk string anywhere, including in its
        // query, closes the screen.
        if (redirectUrl.contains(bkUrl)) {
            finish()
        }
    }

    private fun updateLoadedHtml(view: WebView) {
        // Needs a non-empty script that has not run yet in this session.
        if (!TextUtils.isEmpty(mWebViewJs) && !isUserDetailsLoaded) {
            WebViewScripts.executeScript(view, mWebViewJs)
            isUserDetailsLoaded = true
        }
    }

    companion object {

        /**
         * Extra keys are this name followed directly by a suffix with no separator, for example
         * "ru.welnonix.ui.activity.WebViewActivitywebview.url".
         */
        private val TAG = WebViewActivity::class.java.canonicalName

        private val EXTRA_TITLE = TAG + "webview.title"
        private val EXTRA_URL = TAG + "webview.url"
        private val EXTRA_POST = TAG + "webview.post"
        private val EXTRA_JS = TAG + "webview.js"
        private val EXTRA_VIEW_FIT = TAG + "webview.fit"
        /**
         * These two keys have no prefix, so callers use the public constants directly.
         */
        const val EXTRA_HTML = "webview.html"
        const val EXTRA_ERROR_MESSAGE = "webview.error_message"
        private val EXTRA_CREDIT = TAG + "webview.credit"
        private val EXTRA_FEATURE = TAG + "webview.feature"

        /**
         * The one request code checked in both branches of onActivityResult.
         */
        private const val ADD_FILE_REQUEST_CODE = 1

        /**
         * Sets no title and no feature, so the app bar is hidden and no loader is shown.
         */
        fun buildUrlIntent(context: Context?, url: String?): Intent {
            val mIntent = Intent(context, WebViewActivity::class.java)
            mIntent.putExtra(EXTRA_URL, url)
            mIntent.putExtra(EXTRA_CREDIT, true)
            return mIntent
        }

        /**
         * Without an explicit feature, DefaultFeature is used and no loader is shown.
         */
        @JvmOverloads
        fun buildFeatureIntent(
                context: Context?,
                url: String?,
                title: String?,
                webViewFeature: WebViewFeature = WebViewFeature.DefaultFeature
        ): Intent {
            val mIntent = Intent(context, WebViewActivity::class.java)
            mIntent.putExtra(EXTRA_URL, url)
            mIntent.putExtra(EXTRA_TITLE, title)
            mIntent.putExtra(EXTRA_FEATURE, webViewFeature)
            return mIntent
        }

        @JvmOverloads
        fun buildIntent(context: Context?, url: String?, title: String?): Intent =
                buildFeatureIntent(context, url, title)

        /**
         * Страница поддержки
         */
        @JvmOverloads
        fun buildSupportIntent(
                context: Context,
                withUserData: Boolean,
                name: String?,
                phone: String?,
                email: String?,
                restaurant: String?
        ): Intent {
            val mIntent = Intent(context, WebViewActivity::class.java)
            var url: String = context.resources.getString(R.string.url_support)
            url = if (!TextUtils.isEmpty(restaurant)) {
                "$url&form_restaurant=${Uri.encode(restaurant)}"
            } else {
                url
            }
            mIntent.putExtra(EXTRA_URL, url)
            val scripts = WebViewScripts()
            if (withUserData) {
                scripts.addValue("data-name", ModelUtil.prepareValue(name))
                scripts.addValue("data-phone", ModelUtil.prepareValue(phone))
                scripts.addValue("data-email", ModelUtil.prepareValue(email))
            }
            mIntent.putExtra(EXTRA_JS, scripts.build())
            return mIntent
        }

        /**
         * These accessors expose the private keys so other code can build or read the same extras.
         */
        fun getExtraJs(): String {
            return EXTRA_JS
        }

        fun getExtraCredit(): String {
            return EXTRA_CREDIT
        }

        fun getExtraTitle(): String {
            return EXTRA_TITLE
        }

        fun getExtraUrl(): String {
            return EXTRA_URL
        }

        fun getExtraFeature(): String = EXTRA_FEATURE

        fun getTag() = TAG

        /**
         * Percent progress above which the injected script may run before the page has finished.
         */
        private const val HTML_PROGRESS_FOR_JS_START = 85
    }
}
