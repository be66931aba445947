/*
 * Runs a three-page onboarding inside one MotionLayout. Divider taps step forward, and the close
 * button or a left swipe on the last page finish the activity. initViews wires all input. If the
 * launch intent carries the analytics flag, each page reached is sent to
 * OnboardingViewModel.logStep. Only createIntent can set that flag, because its key is private.
 */
package ru.welnonix.feature.common.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import ru.welnonix.R
import ru.welnonix.common.foundation.view.BaseActivity2
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.databinding.ActivityOnboardingBinding
import ru.welnonix.feature.loyalty.main.story.SwipeTouchListener
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.welnonix.util.extension.setSystemBarsIconsGray

@AndroidEntryPoint(BaseActivity2::class)
class OnboardingActivity :
    Hilt_OnboardingActivity(R.layout.activity_onboarding),
    ContextHolder {

    private val binding by viewBinding(ActivityOnboardingBinding::bind)
    override val viewModel: OnboardingViewModel by viewModels()

    // Motion states in display order; the logged step is the index plus one
    private val pageIds: List<Int> =
        listOf(R.id.page_1, R.id.page_2, R.id.page_3)

    private fun closeOnboarding() {
        this@OnboardingActivity.finish()
    }

    /**
     * Step 1 is logged at once because the listener fires only after a completed transition, and
     * the first page appears without one. For example, page_2 is index 1 and logs step 2. A state
     * not in pageIds gives index -1, so it logs step 0.
     */
    private fun initOnboardingStepsLog() {
        viewModel.logStep(step = 1)
        binding.onboardingMotionLayout.setTransitionListener(
            object : TransitionAdapter() {
                override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                    val step = pageIds.indexOf(stateId) + 1
                    viewModel.logStep(step = step)
                }
            }
        )
    }

    /**
     * A missing extra reads as false, so logging stays off unless the intent was built with
     * withAnalytics = true.
     */
    private fun isEnabledAnalytics(): Boolean {
        return intent.getBooleanExtra(WITH_ANALYTICS_KEY, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        makeEdgeToEdge()
        setSystemBarsIconsGray()
        onBackPressedDispatcher.addCallback(this, false) {
            closeOnboarding()
        }
        binding.onboardingMotionLayout.applyInsetPadding {
            applyStatusBarInsets()
            applyImeInsets()
        }
        binding.divider.setOnClickListener {
            // setTransition picks the scene transition for this pair of pages before animating to
            // its end state. A state id that matches no branch ignores the tap.
            when (binding.onboardingMotionLayout.currentState) {
                R.id.page_1 -> {
                    binding.onboardingMotionLayout.setTransition(R.id.tran_page_1_2)
                    binding.onboardingMotionLayout.transitionToState(R.id.page_2)
                }

                R.id.page_2 -> {
                    binding.onboardingMotionLayout.setTransition(R.id.tran_page_2_3)
                    binding.onboardingMotionLayout.transitionToState(R.id.page_3)
                }

                R.id.page_3 -> {
                    closeOnboarding()
                }
            }
        }
        binding.btnCloseView.setOnClickListenerWithDebounce {
            closeOnboarding()
        }
        // Only a left swipe while page_3 is current closes the screen, after the layout is
        // disabled. The superclass result is returned in every case.
        val swipeRightAction = object : SwipeTouchListener(this) {
            override fun onSwipeLeft(): Boolean {
                if (binding.onboardingMotionLayout.currentState == R.id.page_3) {
                    binding.onboardingMotionLayout.isEnabled = false
                    closeOnboarding()
                }
                return super.onSwipeLeft()
            }
        }
        // Returning false leaves the event unconsumed, so MotionLayout still receives it after the
        // swipe detector.
        binding.onboardingMotionLayout.setOnTouchListener { view, event ->
            swipeRightAction.onTouch(view, event)
            false
        }
        if (isEnabledAnalytics()) {
            initOnboardingStepsLog()
        }
    }

    companion object {
        private const val WITH_ANALYTICS_KEY = "with_analytics_key"

        /**
         * withAnalytics defaults to false, which leaves step logging off.
         */
        fun createIntent(context: Context, withAnalytics: Boolean = false): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            intent.putExtra(WITH_ANALYTICS_KEY, withAnalytics)
            return intent
        }
    }
}
