/*
 * Opens the AlriNo dialog activity from the application context: it checks the foreground
 * activity, saves the source tag history, then starts the dialog.
 */
package app.alrino

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
import app.analytics3.SourceTagHistory
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.view_provider.CurrentActivityProvider
import ru.welnonix.feature.common.tech_work.AlriNoDialogActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AlriNoDialogNavigator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val currentActivityProvider: CurrentActivityProvider,
    private val currentFragmentTagCache: SourceTagHistory,
) {
    fun showAlriNoDialog() {
        // Repeated calls do nothing while the dialog activity is already in front.
        if (currentActivityProvider.get() !is AlriNoDialogActivity) {
            Logger.d("showAlriNo")
            currentFragmentTagCache.save()
            val intent = Intent(context, AlriNoDialogActivity::class.java)
            // NEW_TASK is required when starting an activity from a non-activity context;
            // REORDER_TO_FRONT brings an existing dialog instance forward.
            intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }
}
