/*
 * Hosts four marathon banners in one frame and shows only the one that matches a given banner
 * state, then fills it with that state's data. Clicks on the start banner, the progress banner and
 * the progress banner's info area are forwarded to optional callbacks that the owner sets, and a
 * click does nothing while its callback is null. render is the only public entry point and can be
 * called again with each new state.
 */
package ru.welnonix.feature.marathon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.MarathonBannersBinding
import ru.welnonix.domain.model.marathon.MarathonBannerState

class MarathonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = MarathonBannersBinding.inflate(LayoutInflater.from(context), this)

    var onStartBannerClickAction: (() -> Unit)? = null
    var onProgressBannerClickAction: (() -> Unit)? = null
    var onProgressBannerInfoButtonClickAction: (() -> Unit)? = null

    init {
        binding.startBanner.setOnClickListener {
            onStartBannerClickAction?.invoke()
        }
        binding.progressBanner.setOnClickListener {
            onProgressBannerClickAction?.invoke()
        }
        binding.progressBanner.setOnInfoClickListener {
            onProgressBannerInfoButtonClickAction?.invoke()
        }
    }

    /**
     * Sets every banner's visibility from the state type, so one of the four banners is visible
     * for these four types and a state of any other type hides all of them.
     */
    private fun updateBannersVisibility(state: MarathonBannerState) {
        binding.loadingBanner.isVisible = state is MarathonBannerState.Loading
        binding.startBanner.isVisible = state is MarathonBannerState.Start
        binding.progressBanner.isVisible = state is MarathonBannerState.InProgress
        binding.finishBanner.isVisible = state is MarathonBannerState.Finish
    }

    private fun renderStartBanner(state: MarathonBannerState.Start) {
        binding.startBanner.apply {
            title = state.title
            imageUrl = state.imageUrl
        }
    }

    private fun renderProgressBanner(state: MarathonBannerState.InProgress) {
        binding.progressBanner.apply {
            title = state.title
            imageUrl = state.imageUrl
            totalTaskCount = state.totalTaskCount
            finishedTaskCount = state.finishedTaskCount
            endDate = state.endDate
        }
    }

    private fun renderFinishBanner(state: MarathonBannerState.Finish) {
        binding.finishBanner.apply {
            title = state.title
            subtitle = state.subtitle
        }
    }

    /**
     * Visibility is updated before data so that Loading, which carries nothing to render, still
     * shows its banner. The when does nothing for Loading and for any other type.
     */
    fun render(state: MarathonBannerState) {
        updateBannersVisibility(state)
        when (state) {
            is MarathonBannerState.Start -> renderStartBanner(state)
            is MarathonBannerState.InProgress -> renderProgressBanner(state)
            is MarathonBannerState.Finish -> renderFinishBanner(state)
            else -> { }
        }
    }
}
