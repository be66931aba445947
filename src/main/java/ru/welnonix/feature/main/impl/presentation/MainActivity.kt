/*
 * Runs the app's main screen: it shows the splash until `mainInitialized` turns true, caps the
 * font scale, turns each incoming intent into events for the `MainViewModel`, and lays a full-size
 * Compose host for server messages over the content. The app version code is written into the
 * saved state in `onSaveInstanceState`. `onCreate` reads it back and drops the saved state before
 * `super.onCreate` when the code differs. Every intent posts `IntentReceived` first. After that,
 * `handleIntent` posts the push and navigation events.
 */
package ru.welnonix.feature.main.impl.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewGroupCompat

import deeplink.DeepLink

import logging.AppLogger

import mainscreen.BaseMainActivity
import mainscreen.IntentReceived
import mainscreen.MainEvent
import mainscreen.MainViewModel
import mainscreen.OpenDeepLink
import mainscreen.OpenOneLink
import mainscreen.PushNotificationIdReceived
import mainscreen.PushOpened
import mainscreen.mainInitialized

import ru.welnonix.R

import screenmodel.ScreenModel

import screenview.ScreenView

import ui.setScreenContent

class MainActivity :
    BaseMainActivity(),
    ScreenView<MainEvent> {

    /**
     * Checked in `onCreate` to tell a fresh start from one where the root fragment already exists.
     */
    private val rootContainerId: Int = R.id.main_root_container
    private val viewModelDelegate = viewModels<MainViewModel>()

    override val screenModel: ScreenModel
        by viewModelDelegate

    /**
     * Only the first matching branch runs. Push branches post `PushOpened` before any link event.
     * `isFromNewIntent` is false from `onCreate` and true from `onNewIntent`.
     */
    private fun handleIntent(
        intent: Intent?,
        isFromNewIntent: Boolean,
    ) {
        when {
            intent?.getBooleanExtra("is_mindbox_push", false) == true -> {
                // The intent's data URI wins over the `push_url` extra. If both are absent, only
                // `PushOpened` is posted.
                val uri = intent.data ?: intent.getStringExtra("push_url")?.let { Uri.parse(it) }
                val pushText = intent.getStringExtra("push_text").orEmpty()
                val pushType = intent.getStringExtra("push_type").orEmpty()
                postEvent(PushOpened(pushText, pushType, isFromNewIntent))
                uri?.let { postEvent(OpenDeepLink(isFromNewIntent, it)) }
            }

            intent?.getStringExtra("RR_NotificationId") != null -> {
                postEvent(
                    PushOpened(
                        intent.getStringExtra("push_text").orEmpty(),
                        intent.getStringExtra("push_type").orEmpty(),
                        isFromNewIntent,
                    ),
                )
                (intent.getStringExtra("RR_NotificationId"))
                    ?.let { notifyId ->
                        postEvent(
                            PushNotificationIdReceived(
                                pushNotificationId = notifyId,
                            ),
                        )
                    }
                val uri = intent.getStringExtra("url")?.let { Uri.parse(it) }
                // A missing `url` extra compares as an empty host and falls to the else branch,
                // where nothing more is posted.
                if ((uri?.host ?: "") == "app.onelink.example") {
                    // The received intent is rewritten in place into a view intent carrying the
                    // URI, and that intent is what `OpenOneLink` carries.
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    postEvent(OpenOneLink(intent, isFromNewIntent))
                } else {
                    uri?.let { postEvent(OpenDeepLink(isFromNewIntent, it)) }
                }
            }

            // An empty `order_id` still posts `PushOpened` but no deep link.
            intent?.extras?.getString("order_id") != null -> {
                postEvent(
                    PushOpened(
                        intent.getStringExtra("push_text").orEmpty(),
                        intent.getStringExtra("push_type").orEmpty(),
                        isFromNewIntent,
                    ),
                )
                // For example, order id 123 becomes a URI with `DeepLink.ORDER`'s scheme and
                // authority, path 123 and `src=order_push`.
                intent.extras?.getString("order_id")?.takeIf { it.isNotEmpty() }?.let { orderId ->
                    val deepLinkUrl =
                        Uri.Builder()
                            .scheme(DeepLink.ORDER.scheme)
                            .authority(DeepLink.ORDER.authority)
                            .appendPath(orderId)
                            .appendQueryParameter("src", "order_push")
                            .build()
                    postEvent(OpenDeepLink(isFromNewIntent, deepLinkUrl))
                }
            }

            else -> {
                // A plain launch or link intent: a one-link host sends the whole intent as
                // `OpenOneLink`, any other data URI becomes a deep link, and no data posts
                // nothing.
                if ((intent!!.data?.host ?: "") == "app.onelink.example") {
                    postEvent(OpenOneLink(intent, isFromNewIntent))
                } else {
                    intent.data?.let { postEvent(OpenDeepLink(isFromNewIntent, it)) }
                }
            }
        }
    }

    // Caps the system font scale so that layouts stay readable.
    override fun attachBaseContext(newBase: Context) {
        val config = newBase.resources.configuration
        // For example, a system scale of 1.3 is lowered to 1.15, while 1.0 passes through
        // unchanged.
        if (config.fontScale > 1.15f) {
            val fixedConfig = android.content.res.Configuration(config)
            fixedConfig.fontScale = 1.15f
            super.attachBaseContext(newBase.createConfigurationContext(fixedConfig))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays until something sets `mainInitialized` to true.
        val splash = installSplashScreen()
        splash.setKeepOnScreenCondition { !mainInitialized }

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        val hasSavedState = savedInstanceState != null
        // `-1` stands for no bundle or no stored code. Such a bundle is dropped below unless the
        // current code is also `-1`.
        val savedVersionCode = savedInstanceState?.getLong("key_app_version_code", -1L) ?: -1L
        AppLogger.d(
            message = "MainActivity onCreate started. hasSavedState=$hasSavedState, savedVersionCode=$savedVersionCode",
        )
        // State saved by another app version is not restored.
        val effectiveSavedState =
            if (savedInstanceState != null) {
                val currentVersionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode
                val versionChanged = savedVersionCode != currentVersionCode
                if (versionChanged) {
                    AppLogger.d("MainActivity: version changed, resetting savedInstanceState (saved $savedVersionCode, current: $currentVersionCode)")
                }
                if (versionChanged) null else savedInstanceState
            } else {
                null
            }
        // Passing null here keeps fragments and state from another version from being restored.
        super.onCreate(effectiveSavedState)
        val contentRoot = findViewById<View>(android.R.id.content)

        contentRoot.isForceDarkAllowed = false
        ViewGroupCompat.installCompatInsetsDispatch(contentRoot)

        // This uses the original bundle, so a version reset does not count as a fresh start here.
        // The flag is cleared only when nothing was saved and no root fragment exists.
        if (savedInstanceState == null &&
            supportFragmentManager.findFragmentById(rootContainerId) == null
        ) {
            mainInitialized = false
        }
        AppLogger.d(
            message = "MainActivity onCreate finished. fragmentsCount=${supportFragmentManager.fragments.size}, mainInitialized=$mainInitialized",
        )

        initScreen { savedInstanceState == null }
        // `IntentReceived` is posted before the push and link events from `handleIntent`, so the
        // model sees the raw intent first.
        postEvent(IntentReceived(intent))
        handleIntent(intent, isFromNewIntent = false)

        val serverMessageView = ComposeView(this)
        setScreenContent(serverMessageView) {
            ServerMessageHost()
        }
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // It is added after the screen content, so the message host is drawn above it at full
        // size.
        contentView.addView(serverMessageView, params)
    }

    /**
     * The new intent goes through the same path as the launch intent, flagged as new.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.let {
            postEvent(IntentReceived(it))
            handleIntent(it, isFromNewIntent = true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val versionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode
        // This is the value that `onCreate` compares against to decide whether restored state is
        // kept.
        outState.putLong("key_app_version_code", versionCode)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
