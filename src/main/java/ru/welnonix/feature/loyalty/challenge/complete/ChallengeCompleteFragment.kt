/*
 * Shows a slide-down screen announcing a completed loyalty challenge. newInstance packs the
 * Challenge into the arguments and keeps a close listener. onViewCreated reads the Challenge back
 * to fill the title, product name and bonus, then reports the display to the presenter. Moxy gets
 * the presenter through the binder, which calls providePresenter and so the injected provider;
 * that lateinit provider must be injected before Moxy asks. Both buttons close with animation, and
 * the listener is called whenever the view is destroyed.
 */
package ru.welnonix.feature.loyalty.challenge.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import javax.inject.Provider as PresenterProvider

import ru.welnonix.R
import ru.welnonix.databinding.FragmentChallengeCompleteBinding
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.NewSlideDownView

@AndroidEntryPoint(BaseSlideDownFragment::class)
class ChallengeCompleteFragment : Hilt_ChallengeCompleteFragment() {

    @InjectPresenter
    lateinit var presenter: ChallengeCompletePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<ChallengeCompletePresenter>

    /**
     * Set only by newInstance and not saved in the arguments; a fragment created any other way has
     * null here, and onDestroyView then calls nothing.
     */
    var closeListener: CloseListener? = null

    /**
     * The binding comes from the view returned by onCreateView, so it and slideDownView are usable
     * only while that view exists.
     */
    private val binding: FragmentChallengeCompleteBinding by viewBinding(FragmentChallengeCompleteBinding::bind)

    override val slideDownView: NewSlideDownView
        get() = binding.challengeCompleteSlideDown

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_challenge_complete, container, false)
    }

    /**
     * The listener fires before super.onDestroyView on every view destruction, not only after a
     * button press.
     */
    override fun onDestroyView() {
        closeListener?.onClose()
        super.onDestroyView()
    }

    @ProvidePresenter
    fun providePresenter(): ChallengeCompletePresenter {
        return presenterProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the texts stay as in the layout and the presenter is not told the
        // screen was shown; the click listeners below are set either way.
        arguments?.also {
            // The cast throws if the key is missing, since getParcelable then returns null.
            val challenge = it.getParcelable(CHALLENGE_COMPLETE_ARG_KEY) as Challenge
            // The title format string takes the challenge title as its argument; the same
            // formatted text is also sent to the presenter below.
            val titleText = String.format(getString(R.string.challenge_complete_title), challenge.title)
            binding.challengeTitleTv.text = titleText

            binding.challengeProductNameTv.text = getString(R.string.challenge_complete_subtitle, challenge.productName)
            // The subtitle is hidden when productName is empty.
            binding.challengeProductNameTv.isVisible = challenge.productName.isNotEmpty()

            // Example: a bonus of 50 and a completeCount of 3 give "+150"; a null completeCount
            // gives "+0". bonus is converted with toInt before the multiplication.
            val bonus = challenge.bonus.toInt() * (challenge.completeCount ?: 0)
            binding.challengeBonusTv.text = "+$bonus"
            // The description is read from the view as the layout set it, because this method
            // never changes it.
            presenter.onChallengeCompleteShown(challenge.id, binding.challengeDescriptionTv.text.toString(), titleText)
        }

        // Both buttons do the same thing and call closeWithAnimation.
        binding.challengeCloseBtn.setOnClickListener { closeWithAnimation() }
        binding.challengeActionBtn.setOnClickListener { closeWithAnimation() }
    }

    interface CloseListener {
        fun onClose()
    }

    companion object {
        @JvmStatic
        val TAG = ChallengeCompleteFragment::class.java.simpleName
        /**
         * Bundle key under which newInstance stores the Challenge and onViewCreated reads it.
         */
        const val CHALLENGE_COMPLETE_ARG_KEY = "ChallengeCompleteFragment.CHALLENGE_ARG_KEY"

        @JvmStatic
        fun newInstance(
            challenge: Challenge, closeListener: CloseListener
        ): ChallengeCompleteFragment {
            return ChallengeCompleteFragment().apply {
                arguments = bundleOf(
                    CHALLENGE_COMPLETE_ARG_KEY to challenge
                )

                this.closeListener = closeListener
            }
        }
    }
}
