/*
 * Runs a three-screen onboarding inside a MotionLayout and reports both progress and closing to
 * the hosting activity. The Next button picks a transition from the layout's current state, and
 * each completed transition is mapped by getStepFromId to a step number for the listener. The
 * close button, system back, Next on the third screen and a left swipe on the third screen all
 * lead to closeOnboarding. Every callback reaches the activity through a safe cast to
 * OnboardingListener, so a host that does not implement it gets no calls.
 */
package ru.welnonix.feature.common.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.FragmentOnboardingBinding
import ru.welnonix.R
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.loyalty.main.story.SwipeTouchListener
import ru.welnonix.util.extension.setClickAction

class OnboardingFragment : BaseFragment() {

	/**
	 * The binding delegate binds to the view returned here, so binding can only be used from
	 * onViewCreated onward.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
		return view
	}

	private val binding by viewBinding(FragmentOnboardingBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		applyVerticalInset()

		// Each tap moves the motion layout to the next screen; the last screen closes the onboarding
		binding.btnNext.setOnClickListener {
			// A state not named below matches no branch, so the tap does nothing.
			when (binding.motionLayout.currentState) {
				R.id.startOnboardingFourth -> binding.motionLayout.apply {
					setTransition(R.id.transionScreenOneToScreenTwoOnboarding)
					transitionToState(R.id.endScreenTwoOnboarding)
				}

				R.id.endScreenTwoOnboarding -> binding.motionLayout.apply {
					setTransition(R.id.transitionScreenTwoToScreenThreeOnboarding)
					transitionToState(R.id.endScreenThreeOnboarding)
				}

				R.id.endScreenThreeOnboarding -> closeOnboarding()

			}
		}

		binding.btnCloseView.setClickAction { closeOnboarding() }
		registerOnBackPressedCallback()
		setSwipeLeftListenerForLastScreenOnboarding()
		logOnBoardingSteps()
	}

	/**
	 * The original padding is read once, outside the listener, so repeated inset passes do not
	 * stack: with top padding 16 and a status bar of 24 the result stays 40 on every pass, not 64
	 * on the second.
	 */
	private fun applyVerticalInset() {
		val topStartPadding = binding.motionLayout.paddingTop
		val bottomStartPadding = binding.motionLayout.paddingBottom
		ViewCompat.setOnApplyWindowInsetsListener(binding.motionLayout) { v, insets ->
			val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(
				v.paddingLeft,
				topStartPadding + systemBarsInsets.top,
				v.paddingRight,
				bottomStartPadding + systemBarsInsets.bottom
			)
			// The insets are returned unchanged, so they are not consumed here.
			insets
		}
	}

	/**
	 * Does nothing if the activity does not implement OnboardingListener.
	 */
	private fun closeOnboarding() {
		(requireActivity() as? OnboardingListener)?.onCloseOnboarding()
	}

	private fun logOnBoardingSteps() {
		// The first step is reported right away because the starting state is never reached
		// through a completed transition.
		val listener = (requireActivity() as? OnboardingListener)
		listener?.onShowOnBoardingStep(FIRST_STEP_ONBOARDING)

		binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
			override fun onTransitionStarted(
				layout: MotionLayout, startId: Int, endId: Int
			) = Unit

			override fun onTransitionChange(
				layout: MotionLayout, startId: Int, endId: Int, progress: Float
			) = Unit

			override fun onTransitionTrigger(
				layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float
			) = Unit

			override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {

				// Called for transitions started by the Next button and for any other transition
				// the layout completes.
				val currentStep = getStepFromId(currentId)
				listener?.onShowOnBoardingStep(currentStep)
			}
		})
	}

	/**
	 * For example, endScreenTwoOnboarding gives 2, while endScreenThreeOnboarding or any other
	 * unlisted id falls to 3.
	 */
	private fun getStepFromId(currentMotionStateId: Int): Int {
		return when (currentMotionStateId) {
			R.id.startOnboardingFourth -> FIRST_STEP_ONBOARDING
			R.id.endScreenTwoOnboarding -> SECOND_STEP_ONBOARDING
			else -> THIRD_STEP_ONBOARDING
		}
	}

	private fun registerOnBackPressedCallback() {
		val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
		// Bound to viewLifecycleOwner, so the callback is removed with the view, and while it is
		// active back closes the onboarding.
		onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			closeOnboarding()
		}
	}

	private fun setSwipeLeftListenerForLastScreenOnboarding() {
		val storySwipeListener = object : SwipeTouchListener(requireContext()) {
			override fun onSwipeLeft(): Boolean {
				// Only a left swipe on the third screen closes; on other screens the swipe falls
				// through to the base handling.
				if (binding.motionLayout.currentState == R.id.endScreenThreeOnboarding) {
					binding.motionLayout.isEnabled = false
					closeOnboarding()
				}
				return super.onSwipeLeft()
			}
		}
		// The lambda always returns false, so the swipe detector only watches the events and
		// MotionLayout still receives them.
		binding.motionLayout.setOnTouchListener { view, motionEvent -> storySwipeListener.onTouch(view, motionEvent); false }
	}

	/**
	 * Implemented by the hosting activity; the fragment finds it by casting requireActivity().
	 */
	interface OnboardingListener {

		fun onCloseOnboarding()

		fun onShowOnBoardingStep(step: Int)
	}

	companion object {

		private const val FIRST_STEP_ONBOARDING = 1
		private const val SECOND_STEP_ONBOARDING = 2
		private const val THIRD_STEP_ONBOARDING = 3

		@JvmStatic
		fun getTAG(): String {
			return TAG
		}

		private const val TAG = "OnboardingFragment"
	}
}
