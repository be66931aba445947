/*
 * Runs the app's start screen: it shows the Compose splash, sends push-click extras and the
 * deep-link state to SplashScreenVm, then routes by the events the view model emits. Those events
 * open onboarding, sign-in or the main screen, or finish the task. Sign-in always continues to
 * showMainMenu, while closing onboarding is handed back to the view model to choose the next step.
 * AppsFlyer open attributes are stored in the view model and come back inside ShowMenu, taking
 * priority over intent deep links.
 */
package ru.welnonix.feature.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.appsflyer.registerConversionCallbacks
import analytics.screen.EventSource
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.alarm.ReminderScheduler
import app.insets.ContextHolder
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.welnonix.common.messaging.PushType
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.toComposeState
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.OnboardingActivity
import ru.welnonix.util.extension.setSystemBarsIconsGray
import deeplink.DeepLinkAware
import deeplink.DeepLinkHandlerFactory
import keyboard.KeyboardUtils

/**
 * Стартовый (сплэш-)скрин приложения.
 */
@AndroidEntryPoint(BaseActivity::class)
internal class SplashScreenActivity :
    Hilt_SplashScreenActivity(),
    ContextHolder,
    DeepLinkAware {

    /**
     * Hilt injects this during super.onCreate, which is why deepLinkHandler below is lazy and
     * first used after that call.
     */
    @Inject
    lateinit var deeplinkHandlerFactory: DeepLinkHandlerFactory

    private val viewModel by viewModels<SplashScreenVm>()
    private val deepLinkHandler by lazy { deeplinkHandlerFactory.create(this) }

    /**
     * Launchers are registered as fields so registration happens before the activity starts; the
     * result code is ignored.
     */
    private val onboardingActivityLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {
        viewModel.onOnboardingClosed()
    }

    /**
     * Any sign-in result, including a cancel, continues to the main screen without AppsFlyer
     * attributes.
     */
    private val signInActivityLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {
        showMainMenu()
    }

    override val context: Context
        get() = this

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The splash screen library needs this before super.onCreate; the listener must call
        // remove(), or the system splash would stay on screen.
        installSplashScreen().setOnExitAnimationListener {
            viewModel.setSystemSplashHidden()
            it.remove()
        }
        super.onCreate(savedInstanceState)
        initViews()
        initListeners()

        // Push extras reach the view model before performInitialization, so they are known when it
        // decides the first event.
        tryHandlePushClick()

        val intentHasDeepLink = deepLinkHandler.hasDeepLink(intent)
        // This static flag is read before this activity's own onResume sets it to true, so it
        // reflects an earlier resume of a splash screen; only in that case is the deep link
        // processed immediately.
        val appStartedFromSplash = BaseActivity.isAppStartedFromSplash
        if (appStartedFromSplash) {
            deepLinkHandler.processOnCreateDeepLink(intent)
        }

        viewModel.performInitialization(
            isAppAlreadyStarted = appStartedFromSplash,
            hasDeepLink = intentHasDeepLink
        )
    }

    override fun onDestroy() {
        // Drops the conversion listener registered in initAppsFlyerListener.
        AppsFlyerLib.getInstance().unregisterConversionListener()
        super.onDestroy()
    }

    override fun onResume() {
        BaseActivity.isAppInRestartedState = false
        BaseActivity.isAppStartedFromSplash = true
        super.onResume()
    }

    private fun handleEvents(event: SplashEvent) {
        when (event) {
            is FinishEvent -> finishAffinity()
            is ShowOnboardingEvent -> showOnboadring()
            is ShowMenu -> showMainMenu(event.oneLinkAppsFlyerAttributes)
            is ShowHomeScreenEvent -> showSignIn()
        }
    }

    /**
     * Инициализация слушателя AppsFlyer
     */
    private fun initAppsFlyerListener() {
        val listener = AppsFlyerLib.getInstance()
        listener.registerConversionCallbacks(
            context = this,
            onAppOpenAttribution = { attributes -> viewModel.setAppsFlyerAttrs(attributes) }
        )
    }

    private fun initContentView() {
        setContent {
            UiKitTheme {
                // The cast throws if the view model emits a state of any other type.
                val splashScreenState by viewModel.observeState().toComposeState()
                SplashScreen(
                    state = splashScreenState as SplashScreenState,
                    modifier = Modifier.fillMaxSize()
                ) { viewModel.onFirstIterationAnimationComplete() }
            }
        }
    }

    private fun initListeners() {
        initAppsFlyerListener()
        // Runs on every creation of this activity.
        ReminderScheduler.scheduleUseAppReminder(this)
        // Events arrive until onDestroy and drive all navigation from this screen.
        observeUntilDestroy<SplashEvent>(viewModel.observeEvents()) { handleEvents(it) }
    }

    private fun initViews() {
        initContentView()
        makeEdgeToEdge()
        setSystemBarsIconsGray()
        KeyboardUtils.hideKeyboard(this)
    }

    private fun preparePushParams(): Pair<String?, String?> {
        // A "source" extra selects the second key scheme; for example, source="x" with no
        // RR_NotificationId yields ("x", null), and tryHandlePushClick later turns the null into
        // "".
        val (type, notificationId) = if (intent.hasExtra("source")) {
            intent.getStringExtra("source") to
                intent.getStringExtra("RR_NotificationId")
        } else {
            intent.getStringExtra("push_event_type") to
                intent.getStringExtra("uniqueKey")
        }
        return type to notificationId
    }

    private fun showMainMenu(
        oneLinkAppsFlyerAttributes: Map<String, String>? = null
    ) {
        // Priority order: AppsFlyer attributes first, then a deep link in the intent, else
        // MainActivity.
        if (oneLinkAppsFlyerAttributes != null) {
            deepLinkHandler.processAppsFlyerDeepLink(oneLinkAppsFlyerAttributes)
            viewModel.setAppsFlyerAttrs(null) // сбрасываем после того как диплинк отработал
        } else if (deepLinkHandler.hasDeepLink(intent)) {
            deepLinkHandler.processDeepLink(intent)
        } else {
            val newIntent = Intent(this, MainActivity::class.java).apply {
                // The action is copied only when it equals "start_from_push"; otherwise it stays
                // null.
                action =
                    intent
                        .takeIf { "start_from_push" == intent.action }
                        ?.action

                // A missing push type falls back to PushType.DEFAULT.key, so MainActivity always
                // receives this extra.
                putExtra(
                    "push_event_type",
                    intent.getStringExtra("push_event_type")
                        ?: PushType.DEFAULT.key
                )
                putExtra("EXTRA_IS_INTENT_ACTUAL", true)
            }

            startActivity(newIntent)
            // Finishes the splash so Back does not return to it.
            supportFinishAfterTransition()
        }
    }

    private fun showOnboadring() {
        onboardingActivityLauncher.launch(
            OnboardingActivity.createIntent(this, withAnalytics = true)
        )
    }

    private fun showSignIn() {
        signInActivityLauncher.launch(
            AuthenticationActivity.createAppLaunchForResultIntent(
                context = this,
                isFromSplash = true,
                eventSource = EventSource.ONBOARDING
            )
        )
    }

    private fun tryHandlePushClick() {
        val (source, notificationId) = preparePushParams()

        // Missing key and message are passed as empty strings; the type and action may stay null.
        viewModel.tryHandlePushClick(
            pushEventType = source,
            pushUniqueKey = notificationId ?: "",
            pushMessage = intent.getStringExtra("push_message_text") ?: "",
            intentAction = intent.action
        )
    }
}
