/*
 * Shows in-app alerts through AlertBuilder on whichever screen is on top, in error, info and
 * success variants that each pick colours, icons and default settings before delegating to
 * showMessage. showMessage first finds a host ViewGroup: a dialog window, a fragment view or the
 * activity content. It then shows the alert only if it differs from currentMessage, which the
 * alert's pre-hide callback clears again. Error alerts, and info alerts on request, wrap the
 * caller's listener so that a show-alert analytics event is sent before the listener's onDismiss;
 * the event carries the screen name resolved at dismiss time.
 */
package ru.welnonix.common.message_controller

import android.os.Build
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.insets.ContextHolder
import app.navigation.ActivityProvider
import app.navigation.withActivity
import app.navigation.FragmentFactory
import app.resources.StringResources
import javax.inject.Inject
import message.MessageButton
import message.MessageLeftIcon
import message.MessageListener
import message.MessageSettings
import message.MessageStyle
import ru.welnonix.R
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.common.message_controller.alerter.AlertBuilder
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.alert.AlertAnalyticsLogger
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.menu.upsale.UpsaleAddFragment
import ru.welnonix.feature.menu.upsale.UpsaleParent
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.util.BuildConfigUtil
import ru.welnonix.util.extension.getCurrentVisibleFragment

class AppMessageController @Inject constructor(
    private val activityProvider: ActivityProvider,
    private val fragmentProvider: FragmentFactory,
    private val analyticsLogger: AlertAnalyticsLogger,
    private val resourceManager: StringResources
) : MessageController {

    /**
     * Last alert passed to the display lambda; a new alert equal to it is ignored until the
     * pre-hide callback sets this back to null.
     */
    var currentMessage: Message? = null
    /**
     * Hides all alerts via AlertBuilder; currentMessage is not changed here.
     */
    open fun closeSnack() {
        AlertBuilder.dismissAll()
    }

    /**
     * Returns a listener that forwards every callback to the optional one given, and on dismiss
     * first sends the show-alert event for message.
     */
    private fun applySendAnalyticsWhenDismiss(
        listener: MessageListener?,
        message: Message
    ): MessageListener = object : MessageListener {
        override fun onShow() {
            listener?.onShow()
        }
        override fun onDismiss() {
            sendShowAlertAnalytics(message)
            listener?.onDismiss()
        }
        override fun onClose() {
            listener?.onClose()
        }
        override fun onClick() {
            listener?.onClick()
        }
    }

    private fun checkNeedShowMessage(
        newMessage: Message,
        onShowMessageAction: () -> Unit
    ) {
        // Equality as defined by Message decides, so calling showMessage twice with equal messages
        // while the first is up shows it only once.
        if (currentMessage != newMessage) {
            currentMessage = newMessage
            onShowMessageAction.invoke()
        }
    }

    private fun findViewByAlertContainerId(
        containers: List<ViewGroup>,
        alertContainer: Int?
    ): ViewGroup? {
        var foundView: ViewGroup? = null
        if(alertContainer != null) {
            foundView = containers.firstNotNullOfOrNull { container ->
                container.findViewById<ViewGroup>(alertContainer)
            }
        }
        return foundView
    }

    private fun findViewWithAnchorTag(container: ViewGroup): ViewGroup? {
        val anchorView = container.findViewWithTag<ViewGroup>(
            container.context.getString(R.string.alert_anchor_tag)
        )
        // An anchor that is present but not visible yields null, so the caller falls back to the
        // container itself.
        return if (anchorView?.isVisible == true) anchorView else null
    }

    /**
     * With an id, the non-null dialog window, fragment view and activity content are searched in
     * that order for a view with that id; if none has it, the first of them is used. Without an
     * id, the first non-null of the same three is taken, and a visible anchor-tagged descendant
     * replaces it if one exists. No host at all throws IllegalStateException, which showMessage
     * catches.
     */
    private fun getSnackbarContainer(
        alertContainer: Int?
    ): ViewGroup {
        return if (alertContainer != null) {
            val containers = listOfNotNull(getViewFromDialog(), getViewFromFragment(), getViewFromActivity())
            findViewByAlertContainerId(containers, alertContainer) ?: containers.firstOrNull()
        } else {
            val container: ViewGroup? = getViewFromDialog()
                ?: getViewFromFragment()
                ?: getViewFromActivity()
            container?.let { view ->
                findViewWithAnchorTag(view) ?: view
            }
        } ?: error("There is no container for display alert")
    }

    /**
     * Name used in analytics. For MainActivity it is the resumed child fragment's class name, else
     * the activity's. For the cart and profile-popup activities it is the visible fragment's name,
     * possibly null. For UpsaleAddFragment it is its class name plus _AFTER_DISH when the source
     * extra is DishParent, plus _AFTER_COUPON for any other source, and null when the extra is
     * absent. Anything else gives its class name.
     */
    private fun getSourceScreenName(): String? {
        var result: String? = null
        // The result of createFragment(true) is checked when non-null; only otherwise is the
        // activity from activityProvider used.
        val activeFragment = fragmentProvider.createFragment(true) ?: activityProvider.get()
        when (activeFragment) {
            is MainActivity -> result = findVisibleFragment(activeFragment)?.javaClass?.simpleName ?: (activeFragment as MainActivity).javaClass.simpleName
            is CartThreeStepActivity,
            is ProfilePopupsActivity,
            -> result = (activeFragment as FragmentActivity).getCurrentVisibleFragment()?.javaClass?.simpleName
            is UpsaleAddFragment -> {
                val source =
                    run {
                        val args = (activeFragment as UpsaleAddFragment).requireArguments()
                        // From API 33 (TIRAMISU) the typed getSerializable overload is used; older
                        // versions use the untyped one with a safe cast, so a value of another
                        // type becomes null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(
                                "EXTRA_UP_SALES_SOURCE",
                                UpsaleParent::class.java
                            )
                        } else {
                            args.getSerializable("EXTRA_UP_SALES_SOURCE") as? UpsaleParent
                        }
                    }

                if (source is UpsaleParent.DishParent) {
                    result = activeFragment::class.simpleName + "_AFTER_DISH"
                } else if (source != null) {
                    result = activeFragment::class.simpleName + "_AFTER_COUPON"
                }
            }
            else -> result = activeFragment?.javaClass?.simpleName
        }
        return result
    }

    private fun getViewFromActivity(): ViewGroup? {
        return activityProvider.withActivity {
            findViewById<ViewGroup>(android.R.id.content)
        }
    }

    private fun getViewFromDialog(): ViewGroup? {
        // Only a DialogFragment returned by createFragment(true) counts here; its window's decor
        // view becomes the host, so the alert is drawn inside the dialog's window.
        val dialog: DialogFragment? = fragmentProvider.createFragment(true) as? DialogFragment
        return dialog?.dialog?.window?.decorView as? ViewGroup
    }

    private fun getViewFromFragment(): ViewGroup? {
        val activeFragment = fragmentProvider.createFragment(true)
        return activeFragment?.view as? ViewGroup
    }

    private fun logErrorFindSnackbarContainer(throwable: Throwable) {
        RemoteLogger.recordException(throwable)
    }

    private fun prepareErrorStylingMessageParams(): MessageStyle {
        val primaryColor = R.color.alert_error_primary_color
        val backgroundColor = R.color.general_background

        return MessageStyle(
            color = primaryColor,
            backgroundColor = backgroundColor,
        )
    }

    private fun prepareInfoStylingMessageParams(): MessageStyle {
        val primaryColor = R.color.general_background
        val backgroundColor = R.color.alert_info_background_color
        return MessageStyle(
            color = primaryColor,
            backgroundColor = backgroundColor,
        )
    }

    private fun prepareSuccessMessageSettings() = MessageSettings(
        duration = SUCCESS_MESSAGE_DISPLAY_DURATION_MS
    )

    private fun prepareSuccessStylingMessageParams(): MessageStyle {
        val primaryColor = R.color.bg_blue
        val backgroundColor = R.color.general_background
        return MessageStyle(
            color = primaryColor,
            backgroundColor = backgroundColor,
        )
    }

    private fun sendShowAlertAnalytics(
        message: Message
    ) {
        // Called at dismiss time, so the screen name reflects what is on top when the alert hides,
        // not when it appeared.
        analyticsLogger.sendShowAlertEvent(
            message.fullMessage,
            getSourceScreenName()
        )
    }

    private fun shouldApplyTopInset(
        view: ViewGroup,
        settings: MessageSettings
    ): Boolean {
        // True only when the host is neither the anchor-tagged view nor the view matching
        // alertContainerId, and the activity is a ContextHolder or a dialog is showing; e.g. a
        // fragment's root view inside a ContextHolder activity gets the inset.
        return view.tag != resourceManager.getString(R.string.alert_anchor_tag) &&
                view.id != settings.alertContainerId &&
                (activityProvider.get() is ContextHolder || getViewFromDialog() != null)
    }

    override fun showErrorMessage(
        message: Message,
        settings: MessageSettings?,
        button: MessageButton?,
        listener: MessageListener?,
        analyticsParams: Map<String, Any?>?
    ) {
        // Error alerts always send the show-alert event on dismiss and fall back to default
        // MessageSettings when none are given.
        showMessage(
            message = message,
            stylingParams = prepareErrorStylingMessageParams(),
            settings = settings ?: MessageSettings(),
            button = button?.copy(buttonListener = { button.buttonListener() }),
            leftIcon = MessageLeftIcon(leftIconRes = R.drawable.ic_alert_info),
            closeIcon = R.drawable.ic_alert_close,
            listener = applySendAnalyticsWhenDismiss(listener, message),
        )
    }

    override fun showInfoMessage(
        message: Message,
        settings: MessageSettings?,
        listener: MessageListener?,
        isAnalyticsNeeded: Boolean
    ) {
        showMessage(
            message = message,
            stylingParams = prepareInfoStylingMessageParams(),
            settings = settings ?: MessageSettings(),
            button = null,
            leftIcon = MessageLeftIcon(leftIconRes = R.drawable.ic_alert_info),
            closeIcon = R.drawable.ic_outlined_cross,
            listener = if (isAnalyticsNeeded) applySendAnalyticsWhenDismiss(listener, message) else listener,
        )
    }

    override fun showMessage(
        message: Message,
        stylingParams: MessageStyle,
        settings: MessageSettings,
        button: MessageButton?,
        leftIcon: MessageLeftIcon?,
        closeIcon: Int?,
        listener: MessageListener?
    ) {
        // In debuggable builds a missing container is rethrown when the alert is shown
        val viewContainer = runCatching {
            getSnackbarContainer(settings.alertContainerId)
        }.onFailure { throwable ->
            if (!BuildConfigUtil.isDebuggable()) {
                logErrorFindSnackbarContainer(throwable)
                // Returns from showMessage, so in non-debuggable builds nothing is shown and
                // currentMessage stays as it was.
                return
            }
        }

        checkNeedShowMessage(message) {
            // Only one alert is visible at a time: any alert still showing is removed before the
            // new one is built.
            AlertBuilder.dismissAll()
            viewContainer.getOrThrow().apply container@{
                AlertBuilder.create(this).apply {
                    withText(message.title)
                    withSubtitle(message.subtitle)
                    withButton(button)
                    withLeftIcon(leftIcon)
                    withCloseIcon(closeIcon)
                    withPrimaryColor(stylingParams.color)
                    withAlertBackgroundColor(stylingParams.backgroundColor)
                    // A null duration or top margin leaves the AlertBuilder defaults in place.
                    settings.duration?.let { withDuration(it) }
                    settings.topMarginPx?.let { withTopMargin(it) }
                    withOnClickListener { listener?.onClick() }
                    withOnShowListener { listener?.onShow() }
                    withOnHideListener { listener?.onDismiss() }
                    // Clearing this before the hide lets the same message be shown again once this
                    // alert goes away.
                    withPreHideListener { currentMessage = null }
                    withCloseListener { listener?.onClose() }
                    if (shouldApplyTopInset(this@container, settings)) withTopInset()
                    withSwipeToDismiss()
                    show()
                }
            }
        }
    }

    override fun showSuccessMessage(
        message: Message,
        settings: MessageSettings?,
        listener: MessageListener?
    ) {
        showMessage(
            message = message,
            stylingParams = prepareSuccessStylingMessageParams(),
            settings = settings ?: prepareSuccessMessageSettings(),
            button = null,
            leftIcon = MessageLeftIcon(leftIconRes = R.drawable.ic_alert_success),
            closeIcon = null,
            listener = listener
        )
    }

    companion object {
        const val SUCCESS_MESSAGE_DISPLAY_DURATION_MS = 2000L
    }
}
