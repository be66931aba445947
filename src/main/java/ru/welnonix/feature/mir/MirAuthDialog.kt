/*
 * Shows a bottom sheet that fills the screen height and holds a WebView running a bundled HTML
 * page with JavaScript on. The page calls back through a JsBridge object registered under
 * JS_OBJECT_NAME. Its OK call opens the cashback slide-down dialog and closes this one. Any link
 * the page navigates to is handed to UrlOpener instead of loading in the WebView. onViewCreated
 * sizes the root, blocks cancel, styles the sheet on show and then sets up the WebView.
 */
package ru.welnonix.feature.mir

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.welnonix.databinding.DialogMirAuthBinding
import links.UrlOpener
import ru.welnonix.R

class MirAuthDialog : BottomSheetDialogFragment(R.layout.dialog_mir_auth) {
    private val binding by viewBinding(DialogMirAuthBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogViewHeight(binding.root)
        // With cancel off, back presses and outside taps don't dismiss, so only closeBtn or the
        // page's OK call close the dialog.
        isCancelable = false
        initBottomSheet()
        initWebView()
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    private fun initBottomSheet() {
        // The sheet only has its real height once shown, so the peek height is set in the show
        // listener; peeking at the full height makes the collapsed state already show the whole
        // sheet.
        dialog?.setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheetBehavior.peekHeight = bottomSheet.height
                }
        }
    }

    private fun setDialogViewHeight(view: View) {
        val layoutParams = view.layoutParams
        // Uses the display height in pixels, so the content is as tall as the screen.
        layoutParams.height = view.context.resources.displayMetrics.heightPixels
        view.layoutParams = layoutParams
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(JsBridge(), JS_OBJECT_NAME)
            loadUrl(URL_MIR)
            webViewClient = ExternalLinkWebViewClient()
        }
    }

    // Called from the page's JavaScript when the user confirms.
    inner class JsBridge {
        @JavascriptInterface
        fun onOkClick() {
            // JavascriptInterface methods run on a WebView background thread, so the fragment
            // transaction and dismiss are posted to the main thread.
            Handler(Looper.getMainLooper()).post {
                // If the fragment is already detached, activity is null and no dialog is shown,
                // but dismiss still runs.
                activity?.supportFragmentManager?.let {
                    MirCashbackSlideDownDialog.create().show(it, MirCashbackSlideDownDialog.TAG)
                }
                dismiss()
            }
        }
    }

    // Opens every link from the page outside the WebView.
    inner class ExternalLinkWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            // Returning true cancels the WebView's own navigation; if context is null the link is
            // dropped.
            context?.let { UrlOpener.open(it, request.url.toString()) }
            return true
        }
    }

    companion object {

        fun create(): MirAuthDialog {
            return MirAuthDialog()
        }

        @JvmStatic
        val TAG: String = MirAuthDialog::class.java.simpleName
        private const val JS_OBJECT_NAME = "AndroidAppBridge"
        private const val URL_MIR = "file:///android_asset/mir/index.html"
    }
}
