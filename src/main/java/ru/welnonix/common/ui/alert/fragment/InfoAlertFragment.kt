/*
 * Shows an informational alert with a title and an optional subtitle, and reports its display to
 * analytics. create stores the analytics map in the arguments. prepareView reads the map's
 * "source" entry, registers a lifecycle observer that sends the show event with the message, binds
 * the texts and lets the icon hide the alert.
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
import ru.welnonix.databinding.FragmentAlertInfoBinding

@AndroidEntryPoint(BaseAlertFragment::class)
class InfoAlertFragment : Hilt_InfoAlertFragment() {

    @Inject
    lateinit var alertAnalyticsLogger: AlertAnalyticsLogger

    private val binding by viewBinding(FragmentAlertInfoBinding::bind)

    companion object {

        const val TAG = "InfoAlertFragment"

        private const val ANALYTICS_PARAMS_KEY = "ANALYTICS_PARAMS_KEY"
        private const val DELAYED_SEND_ANALYTICS_DURATION_MS = 1000L

        fun create(analyticParams: Map<String, Any>): InfoAlertFragment {
            return Bundle().apply {
                putSerializable(ANALYTICS_PARAMS_KEY, HashMap(analyticParams))
            }.let {
                InfoAlertFragment().apply {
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
        return inflater.inflate(R.layout.fragment_alert_info, container, false)
    }

    override fun prepareView(view: View) {
        val bundle = requireArguments()
        // The unchecked cast holds because create stores a HashMap under this key. A missing key
        // yields null and therefore a null source.
        @Suppress("UNCHECKED_CAST")
        val analyticsParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(ANALYTICS_PARAMS_KEY, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(ANALYTICS_PARAMS_KEY)
        } as Map<String, Any?>?

        val source = analyticsParams?.get("source") as String?

        viewLifecycleOwner.lifecycle.addObserver(
            DelayedActionObserver(DELAYED_SEND_ANALYTICS_DURATION_MS) {
                // source was read with a plain cast, so a "source" value that is not a String
                // throws ClassCastException instead of becoming null.
                alertAnalyticsLogger.sendShowAlertEvent(
                    alertArguments.message,
                    source
                )
            }
        )

        val title = alertArguments.title.ifBlank { alertArguments.message }
        with(binding) {
            subtitleText.text = title
            alertInfoMessageSubtitleTv.text = alertArguments.subtitle
            // An empty or whitespace-only subtitle hides its view instead of showing empty text.
            alertInfoMessageSubtitleTv.isVisible = alertArguments.subtitle.isNotBlank()
            // The icon is the only control in this alert, and tapping it hides the alert through
            // the base class.
            iconView.setOnClickListener {
                onHideAlertByUserActionOrTimeout()
            }
        }
    }
}
