/*
 * Runs a payment flow that happens outside the app and hands its outcome back to the caller. A
 * view model is built from session data in the launch intent, and its state is collected only
 * while the activity is started. That state decides whether the payment URL opens in a Custom Tab
 * or through a plain VIEW intent, which waiting screen shows, or whether a result is returned. The
 * outcome comes back through onNewIntent, where the URI data becomes a parcelable result. A
 * missing URI or the close button ends with RESULT_CANCELED. Every call on the nullable viewModel
 * uses a safe call.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.YPayResult
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.databinding.YpayActivityChromeTabBinding
import com.yandex.pay.di.sdk.SdkComponentHolder
import com.yandex.pay.presentation.activity.intentparser.ConfigDataIntentParser
import com.yandex.pay.presentation.activity.intentparser.SessionKeyIntentParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChromeTabPaymentActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read only once the activity has one. "PROD" and "SANDBOX" map to
     * their environments, and anything else, including a missing extra, falls to Environment.DEV.
     */
    private val environment by lazy { toEnvironment(intent.getStringExtra("env_key")) }

    private val configDataIntentParser = ConfigDataIntentParser(this)
    private val sessionKeyIntentParser = SessionKeyIntentParser(this)

    /**
     * The session component comes from the session key, config and internal dependencies parsed
     * from the intent. viewModels then builds the view model through the saved-state factory, and
     * .value forces creation the first time this property is read, which is the null check in
     * onCreate.
     */
    private val viewModel: ChromeTabActivityViewModel? by lazy {
        SdkComponentHolder.getInstance(this)
            .paymentSessionFacade
            .sessionComponent(
                sessionKey = sessionKeyIntentParser.getSessionKey(),
                config = configDataIntentParser.getPayConfig(),
                internalSessionDependencies = configDataIntentParser.getInternalDependencies(),
            )
            .let { sessionComponent ->
                viewModels<ChromeTabActivityViewModel> {
                    // Seeded with the intent extras, so the SavedStateHandle passed to create
                    // starts out holding those extras.
                    ViewModelSavedStateFactory(this, intent.extras) { state ->
                        sessionComponent
                            .chromeTabComponentFactory()
                            .create()
                            .chromeTabActivityViewModelFactory()
                            .create(savedStateHandle = state)
                    }
                }
            }.value
    }

    /**
     * Assigned in onCreate. Any UI method that runs before that would throw.
     */
    private lateinit var binding: YpayActivityChromeTabBinding

    /**
     * Holds the delayed job from showRedirectIdPollingUi. It is cancelled when a later waiting
     * state arrives, so its pending UI change cannot overwrite the newer screen.
     */
    private var redirectIdPollingJob: Job? = null

    /**
     * Set in onStart and cancelled in onStop, so state is handled only while the activity is
     * visible.
     */
    private var stateCollectorJob: Job? = null

    /**
     * The result parcelable travels under "result_key" in the returned intent.
     */
    private fun buildIntentWith(result: Parcelable) =
        Intent().putExtra("result_key", result)

    private fun cancelPayment() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun hideUi() {
        binding.ypayLoadingProgress.visibility = View.GONE
        binding.ypayClose.visibility = View.GONE
        binding.ypayLoadingTitle.visibility = View.GONE
        binding.ypayLoadingSubtitle.visibility = View.GONE
        binding.ypayLogo.visibility = View.GONE
        binding.openBrowserButton.visibility = View.GONE
    }

    /**
     * Sends an explicit VIEW intent carrying this app as referrer, aimed at browserPackageName.
     * The view model is notified before the activity starts.
     */
    private fun openLinkInAccountManager(
        url: String,
        browserPackageName: String?
    ) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
            putExtra(Intent.EXTRA_REFERRER, "android-app://$packageName".toUri())
            setPackage(browserPackageName)
            addCategory(Intent.CATEGORY_DEFAULT)
        }

        viewModel?.onAccountManagerOpen()
        startActivity(intent)
    }

    /**
     * Sets the same referrer and target package on the Custom Tabs intent, then notifies the view
     * model before launching.
     */
    private fun openLinkInChromeTabs(url: String, browserPackageName: String?) {
        val customTabsIntent = CustomTabsIntent.Builder().build().apply {
            this.intent.apply {
                putExtra(Intent.EXTRA_REFERRER, "android-app://$packageName".toUri())
                setPackage(browserPackageName)
            }
        }

        viewModel?.onChromeTabOpen()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * The mob SDK applink check runs first, so a URL that passes both checks opens in a Custom
     * Tab. A missing URL, or one that passes neither check, opens nothing.
     */
    private fun openRedirectApp() {
        val paymentUrl = intent.getStringExtra("payment_url")
        val browserPackageName = intent.getStringExtra("browser_package_name")

        when {
            paymentUrl != null && PaymentUrlFactory.validateMobSdkApplink(paymentUrl, environment) -> {
                openLinkInChromeTabs(paymentUrl, browserPackageName)
            }

            paymentUrl != null && PaymentUrlFactory.validateAmApplink(paymentUrl, environment) -> {
                openLinkInAccountManager(paymentUrl, browserPackageName)
            }
        }
    }

    /**
     * RESULT_FIRST_USER marks a delivered result, as opposed to RESULT_CANCELED from
     * cancelPayment.
     */
    private fun parsePaymentResult(data: Uri) {
        setResult(RESULT_FIRST_USER, buildIntentWith(UriResultParser.convertResult(data)))
        finish()
    }

    private fun returnResult(result: YPayResult) {
        setResult(RESULT_FIRST_USER, buildIntentWith(result))
        finish()
    }

    private fun setupStatusBar() {
        window.statusBarColor = getColor(DesignResources.color.ypay_surface_elevated_0)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Dark status bar icons are used only in light mode, where they stay readable against the
        // surface color.
        windowInsetsController.isAppearanceLightStatusBars =
            !resources.isDarkMode
    }

    /**
     * The polling UI appears only after CREATE_REDIRECT_ID_UI_DELAY (1 000 ms), so a quick state
     * change never shows it. The caller keeps the returned Job so that a later state can cancel it.
     */
    private fun showRedirectIdPollingUi(): Job = with(binding) {
        // Launched in lifecycleScope, so the job also ends with the activity. If it is cancelled
        // during the delay, no view changes.
        lifecycleScope.launch {
            delay(CREATE_REDIRECT_ID_UI_DELAY)

            ypayLoadingProgress.visibility = View.VISIBLE
            ypayClose.visibility = View.VISIBLE
            ypayLogo.visibility = View.VISIBLE
            ypayLoadingTitle.visibility = View.VISIBLE
            ypayLoadingTitle.text = getString(StringResources.string.ypay_polling_redirect_id_title)
            ypayLoadingSubtitle.visibility = View.VISIBLE
            ypayLoadingSubtitle.text = getString(StringResources.string.ypay_polling_redirect_id_subtitle)

            openBrowserButton.apply {
                visibility = View.VISIBLE
                // copy keeps the button's other state fields and replaces only the title and the
                // enabled state.
                state = state.copy(
                    title = getString(StringResources.string.ypay_polling_redirect_id_button),
                    state = MainButtonStateView.State.ENABLED,
                )
            }
        }
    }

    /**
     * Shown at once with no delay, and the button sits in LOADING while the order status is
     * polled.
     */
    private fun showWaitPaymentResultUi() {
        binding.ypayLoadingProgress.visibility = View.VISIBLE
        binding.ypayClose.visibility = View.VISIBLE
        binding.ypayLogo.visibility = View.VISIBLE
        binding.ypayLoadingTitle.visibility = View.VISIBLE
        binding.ypayLoadingTitle.text = getString(StringResources.string.ypay_polling_order_status_title)
        binding.ypayLoadingSubtitle.visibility = View.VISIBLE
        binding.ypayLoadingSubtitle.text = getString(StringResources.string.ypay_polling_order_status_subtitle)

        binding.openBrowserButton.apply {
            visibility = View.VISIBLE
            state = state.copy(
                title = getString(StringResources.string.ypay_polling_order_status_button),
                state = MainButtonStateView.State.LOADING,
            )
        }
    }

    private fun toEnvironment(environmentName: String?) = when (environmentName) {
        "PROD" -> Environment.PROD
        "SANDBOX" -> Environment.SANDBOX
        else -> Environment.DEV
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (viewModel == null) {
            cancelPayment()
        }

        // hideUi runs before setContentView, so every loading view starts hidden until a waiting
        // state reveals it.
        binding = YpayActivityChromeTabBinding.inflate(layoutInflater)
        setupStatusBar()
        hideUi()
        setContentView(binding.root)

        binding.ypayClose.setOnClickListener { cancelPayment() }
        binding.openBrowserButton.setOnClickListener { viewModel?.goToPayment() }

        // Without a "short_url" extra the activity finishes without setting a result, and the view
        // model never gets onActivityCreated.
        val shortUrl = intent.getStringExtra("short_url") ?: run {
            finish()
            return
        }

        viewModel?.onActivityCreated(shortUrl)
    }

    override fun onDestroy() {
        viewModel?.clear()
        super.onDestroy()
    }

    /**
     * The redirect from the browser or the other app re-enters the activity here. The view model
     * is told first, and then the data URI, if present, becomes the result. With no URI the
     * payment is cancelled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        viewModel?.onNewIntent()

        val data: Uri? = intent.data

        if (data != null) {
            parsePaymentResult(data)
        } else {
            cancelPayment()
        }
    }

    override fun onStart() {
        super.onStart()

        viewModel?.onActivityStarted()

        // Each emitted state is handled in order, and WaitRedirectApp changes nothing on screen.
        stateCollectorJob = lifecycleScope.launch {
            viewModel?.state?.collect { state ->
                when (state) {
                    is ChromeTabActivityState.OpenRedirectApp -> {
                        openRedirectApp()
                    }

                    is ChromeTabActivityState.ReturnResult -> {
                        returnResult(state.result)
                    }

                    is ChromeTabActivityState.WaitRedirectApp -> Unit

                    is ChromeTabActivityState.WaitRedirectId -> {
                        // The earlier delayed job is cancelled before a new one starts, so
                        // repeated WaitRedirectId states never stack two pending UI updates.
                        redirectIdPollingJob?.cancel()
                        redirectIdPollingJob = showRedirectIdPollingUi()
                    }

                    is ChromeTabActivityState.WaitPaymentResult -> {
                        // Stops a pending polling UI from replacing the payment-result screen once
                        // its delay ends.
                        redirectIdPollingJob?.cancel()
                        showWaitPaymentResultUi()
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Collection stops before the view model is cleared, so no state is handled after
        // clearing.
        stateCollectorJob?.cancel()
        viewModel?.clear()
        super.onStop()
    }

    private companion object {

        /**
         * In milliseconds. A WaitRedirectId that is replaced within one second never shows its UI.
         */
        const val CREATE_REDIRECT_ID_UI_DELAY = 1_000L
    }
}
