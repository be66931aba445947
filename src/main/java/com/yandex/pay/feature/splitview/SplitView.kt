/*
 * A split payment block made of an on/off switch, an info button and a list of plans. Callers
 * register handlers for the switch, the plan choice and the info click, then feed states through
 * render. Each render cancels the previous update job and launches a new one in the inherited
 * scope. That job sets the switch, waits briefly if the switch flips, submits either every plan or
 * only root plans, and finally sets the subtitle.
 */
package com.yandex.pay.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import com.yandex.pay.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.core.strings.R.string
import com.yandex.pay.core.widgets.layouts.coroutunes.CoroutinesConstraintLayout
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitBinding
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SplitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoroutinesConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When this is null, switch clicks notify nobody.
     */
    private var changeEnableStateHandler: ((Boolean) -> Unit)? = null

    private val binding = YpayViewSplitBinding.inflate(LayoutInflater.from(context), this)
    private var lastUpdateJob: Job? = null

    private var onSplitInfoClick: (() -> Unit)? = null

    init {
        binding.ypaySplitSwitch.animationDuration = SplitViewAnimationConst.SWITCH_ANIMATION
        binding.ypaySplitSwitch.setOnClickListener {
            val isChecked = binding.ypaySplitSwitch.isChecked
            // Passes the negation of isChecked as it reads at the moment of the click.
            changeEnableStateHandler?.invoke(!isChecked)
        }

        // Uses an 800 ms await value for info clicks.
        binding.ypaySplitInfo.setOnAwaitClickListener(SPLIT_INFO_CLICK_AWAIT_IN_MILLIS) {
            onSplitInfoClick?.invoke()
        }
    }

    private fun setSplitSubtitle(isUpgraded: Boolean) {
        binding.ypaySplitTitleSubtitle.text = context.getString(
            if (isUpgraded) {
                string.ypay_split_upgraded
            } else {
                string.ypay_split_pay_by_parts
            }
        )
    }

    fun render(state: SplitViewState) {
        // Compares the switch with the new state before the job changes it. For example, if the
        // switch is off and state.isEnabled is true, the list update waits 150 ms.
        val isExpandCase = binding.ypaySplitSwitch.isChecked != state.isEnabled
        binding.ypaySplitSwitch.isGone = !state.showSwitch

        // Cancelling the previous job stops an older, still-delayed job from submitting a stale
        // list after a newer render.
        lastUpdateJob?.cancel()
        lastUpdateJob = scope.launch {
            binding.ypaySplitSwitch.isChecked = state.isEnabled
            // Wait a little and then start update animation
            if (isExpandCase) delay(SplitViewAnimationConst.SWITCH_ANIMATION_DELAY)

            if (state.isEnabled) {
                // Each container contributes its root plan followed by its nested plans. For
                // example, [A with B, C] and [D] become A, B, C, D.
                val list = state.plansState.planContainers.flatMap {
                    listOf(it.rootSplitPlan) + it.nestedPlans
                }
                binding.ypaySplitPlans.submitList(
                    list.map { plan ->
                        SplitPlanItemState(
                            plan = plan,
                            splitViewState = state,
                        )
                    }
                )
            } else {
                // Only root plans are shown, each carrying its nested count. For example, A gets 2
                // and D gets 0.
                binding.ypaySplitPlans.submitList(
                    state.plansState.planContainers.map {
                        SplitPlanItemState(
                            plan = it.rootSplitPlan,
                            splitViewState = state,
                            nestedPlansCount = it.nestedPlans.size,
                        )
                    }
                )
            }
            // This runs inside the job, so a cancelled job leaves the subtitle to the render that
            // replaced it.
            setSplitSubtitle(isUpgraded = state.isUpgraded)
        }
    }

    fun setupEnablingHandler(handler: ((Boolean) -> Unit)?) {
        changeEnableStateHandler = handler
    }

    fun setupPlanChangingHandler(handler: ((SplitPlan) -> Unit)?) {
        // The plan list itself holds this handler.
        binding.ypaySplitPlans.setupPlanChangingHandler(handler)
    }

    fun setupSplitInfoHandler(handler: (() -> Unit)?) {
        onSplitInfoClick = handler
    }

    override fun onScopeCreated(coroutineScope: CoroutineScope) {
    }

    private companion object {
        private const val SPLIT_INFO_CLICK_AWAIT_IN_MILLIS = 800L
    }
}
