/*
 * Shows a dialog for a completed challenge. newInstance puts the Challenge into the arguments
 * Bundle and keeps the close listener in a plain field. onViewCreated reads the challenge back,
 * fills in the title and reward, and reports the challenge id to the presenter. The listener fires
 * whenever the view is destroyed.
 */
package ru.welnonix.ui.fragment.challenge

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.mvp.presenter.challenge.ChallengeCompletePresenter
import ru.welnonix.mvp.view.ChallengeCompleteView
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.view.NewSlideDownView

class ChallengeCompleteFragment : BaseDialogFragment(), ChallengeCompleteView {

    @InjectPresenter
    lateinit var presenter: ChallengeCompletePresenter

    companion object {
        val CHALLENGE_COMPLETE_ARG_KEY =
            "ChallengeCompleteFragment.CHALLENGE_ARG_KEY"

        @JvmStatic
        val TAG = ChallengeCompleteFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(challenge: Challenge, closeListener: CloseListener): ChallengeCompleteFragment {
            return ChallengeCompleteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CHALLENGE_COMPLETE_ARG_KEY, challenge)
                }
                // The listener is not saved in the Bundle, so a fragment that the system recreates
                // starts with a null listener.
                this.closeListener = closeListener
            }
        }
    }

    var closeListener: CloseListener? = null

    interface CloseListener {
        fun onClose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.challenge_complete_fragment, container, false)
    }

    override fun onDestroyView() {
        // This runs on every view teardown, before the base class cleans up.
        closeListener?.onClose()
        super.onDestroyView()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.challengeCompleteSlideDown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the texts keep their layout defaults and the presenter is not
        // notified, but the exit button is still wired.
        arguments?.let { args ->
            val challenge = args.getParcelable<Parcelable>(CHALLENGE_COMPLETE_ARG_KEY) as Challenge

            val name =
                requireView().findViewById<TextView>(R.id.challengeCompleteName)
            name.text = String.format(getString(R.string.challenge_name_complete_format), challenge.title)

            // A null completeCount counts as 0. For example, a bonus converting to 5 with
            // completeCount 3 gives 15.
            val reward =
                (challenge.bonus.toInt() * (challenge.completeCount ?: 0))

            val rewardValueText =
                requireView().findViewById<TextView>(R.id.challengeCompleteRewardValue)
            // The reward is shown with a plus sign, for example "+15" or "+0".
            rewardValueText.text = "+$reward"

            // This runs on each onViewCreated, so a recreated view reports the id again.
            presenter.onChallengeComplete(challenge.id)
        }

        val exit = requireView().findViewById<FrameLayout>(R.id.challengeCompleteExitButton)
        exit.setOnClickListener { closeWithAnimation() }
    }
}
