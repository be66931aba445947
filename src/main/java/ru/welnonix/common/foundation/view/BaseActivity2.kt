/*
 * Base activity that keeps the font scale between 1.0 and 1.15, both when its context is attached
 * and on each configuration change. On creation it builds its views and then starts rendering the
 * view model's state, and it reports every post-resume to the session tracker.
 */
package ru.welnonix.common.foundation.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import ru.welnonix.common.analytics.StartSessionTracker
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.vm.BaseVm
import state.ViewState

abstract class BaseActivity2(
    contentLayoutId: Int
) : AppCompatActivity(contentLayoutId), StateRenderer<ViewState> {

    @Inject
    lateinit var startSessionTracker: StartSessionTracker

    companion object {
        const val MIN_FONT_SCALE_FACTOR = 1.0f
        const val MAX_FONT_SCALE_FACTOR = 1.15f

        /**
         * Coerces fontScale into the two bounds, writes it back into this same Configuration and
         * returns that object: 1.3 becomes 1.15, 0.85 becomes 1.0, 1.1 stays 1.1.
         */
        fun Configuration.clampFontScale(): Configuration {
            val clampedFontScale = fontScale.coerceIn(
                MIN_FONT_SCALE_FACTOR,
                MAX_FONT_SCALE_FACTOR
            )
            return apply {
                fontScale = clampedFontScale
            }
        }

        fun Context.createScaledContext(): Context {
            val configuration = resources.configuration
            val scaledConfiguration = configuration.clampFontScale()
            return createConfigurationContext(scaledConfiguration)
        }
    }

    abstract val viewModel: BaseVm<*>

    abstract fun initViews()

    /**
     * Wrapping the incoming context here means the activity's resources already use the clamped
     * scale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.createScaledContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig.clampFontScale())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are set up before state collection starts, so the first rendered state finds them
        // ready.
        initViews()
        collectState()
    }

    override fun onPostResume() {
        super.onPostResume()
        // startSessionTracker must be injected before this runs, otherwise reading the lateinit
        // property throws.
        startSessionTracker.onPostResume()
    }

    open fun collectState() {
        renderUntilDestroy(this, this, viewModel.observeState())
    }
}
