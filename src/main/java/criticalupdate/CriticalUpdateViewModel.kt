package criticalupdate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import common.CriticalUpdateEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import screen.ScreenEventReceiver

/**
 * The screen shown when this version of the app may no longer be used: its only way on is the
 * store page of the app.
 */
@HiltViewModel
class CriticalUpdateViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel(), ScreenEventReceiver {

    override fun onEvent(event: Any) {
        when (event) {
            CriticalUpdateEvent.UpdateClick -> openStore()
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    private fun openStore() {
        val packageName = context.packageName
        try {
            context.startActivity(storeIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    private fun storeIntent(uri: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
