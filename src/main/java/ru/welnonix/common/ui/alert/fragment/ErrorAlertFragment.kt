/*
 * Shows an error alert with a title, an optional subtitle and a support button, and reports the
 * alert's display to analytics. create packs the analytics map into the fragment's arguments.
 * prepareView reads that map back, takes its "source" entry and registers a lifecycle observer
 * that sends the show event with the alert message. The button launches the support chat web view
 * and then hides the alert, while the image only hides it.
 */
package ru.welnonix.common.ui.alert.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import app.session2.DelayedActionObserver
import ru.welnonix.R
import ru.welnonix.common.ui.alert.AlertAnalyticsLogger
import ru.welnonix.databinding.FragmentAlertErrorBinding
import ru.welnonix.domain.model.common.webview.WebViewMode
import ru.welnonix.feature.common.webview.WebViewActivity

/**
 * Hilt generates Hilt_ErrorAlertFragment as a subclass of BaseAlertFragment, so this class gets
 * alertArguments, prepareView and the hide method through it.
 */
@AndroidEntryPoint(BaseAlertFragment::class)
class ErrorAlertFragment : Hilt_ErrorAlertFragment() {

    @Inject
    lateinit var alertAnalyticsLogger: AlertAnalyticsLogger

    private val binding by viewBinding(FragmentAlertErrorBinding::bind)

    companion object {

        const val TAG = "ErrorAlertFragment"

        private const val ANALYTICS_PARAMS_KEY = "ANALYTICS_PARAMS_KEY"
        private const val DELAYED_SEND_ANALYTICS_DURATION_MS = 1000L

        fun create(analyticParams: Map<String, Any>): ErrorAlertFragment {
            return Bundle().apply {
                // The map is copied into a HashMap because putSerializable needs a Serializable
                // value, and its entries must also be serializable when the bundle is saved.
                putSerializable(ANALYTICS_PARAMS_KEY, HashMap(analyticParams))
            }.let {
                ErrorAlertFragment().apply {
                    arguments = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_alert_error, container, false)
    }

    override fun prepareView(view: View) {

        val bundle = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val analyticsParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later use the typed overload. Both branches return the stored
            // HashMap, cast back to a map, or null when the key is absent, which leaves source
            // null.
            bundle.getSerializable(ANALYTICS_PARAMS_KEY, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(ANALYTICS_PARAMS_KEY)
        } as Map<String, Any?>?

        val source = analyticsParams?.get("source") as? String

        viewLifecycleOwner.lifecycle.addObserver(
            DelayedActionObserver(DELAYED_SEND_ANALYTICS_DURATION_MS) {
                alertAnalyticsLogger.sendShowAlertEvent(
                    alertArguments.message,
                    source
                )
            }
        )

        // A blank title falls back to the message: title "  " with message "Card declined" shows
        // "Card declined".
        val title = alertArguments.title.ifBlank { alertArguments.message }
        with(binding) {
            subtitleView.text = title
            alertErrorMessageSubtitleTv.text = alertArguments.subtitle
            alertErrorMessageSubtitleTv.isVisible = alertArguments.subtitle.isNotBlank()
            // The chat is started first because openSupportChat calls requireActivity, which
            // throws if the fragment is no longer attached.
            buttonView.setOnClickListener {
                openSupportChat()
                onHideAlertByUserActionOrTimeout()
            }
            imageView.setOnClickListener {
                onHideAlertByUserActionOrTimeout()
            }
        }
    }

    private fun openSupportChat() {
        val context = requireActivity()
        val intent = WebViewActivity.createIntent(
            context,
            "https://support-chat.example/widget/app.html",
            context.getString(R.string.support_alert_button_text),
            WebViewMode.CHAT
        )
        context.startActivity(intent)
    }
}
