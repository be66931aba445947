/*
 * Shows a slide-down dialog that announces a completed challenge. newInstance packs the Challenge
 * into the arguments bundle and attaches a close listener. onViewCreated reads the challenge back
 * to fill the title, description and bonus text, then reports the shown event to a Moxy presenter
 * built from an injected provider. Tapping the image or the button closes the dialog with
 * animation, and destroying the view notifies the listener.
 */
package ru.welnonix.feature.loyalty.challenge.complete

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.databinding.FragmentChallengeCompleteBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import javax.inject.Provider as PresenterProvider

import ru.welnonix.R
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.NewSlideDownView

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class ChallengeCompleteSlideDownDialog : Hilt_ChallengeCompleteSlideDownDialog(null),
    LoadingView {

    /**
     * Binds to the view inflated in onCreateView, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentChallengeCompleteBinding by viewBinding(FragmentChallengeCompleteBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.slideDown

    interface CloseListener {
        fun onClose()
    }

    /**
     * This is held only as a field, not in the arguments bundle, so it stays null when the
     * fragment is created any other way than through newInstance.
     */
    var closeListener: CloseListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_challenge_complete, container, false)

    @InjectPresenter
    lateinit var presenter: ChallengeCompletePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<ChallengeCompletePresenter>

    override fun onDestroyView() {
        // The listener runs before the base teardown, each time the view is destroyed, not only
        // when the user closes the dialog.
        closeListener?.onClose()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A Challenge must be stored under this key, as newInstance does; if it is absent, the
            // cast throws.
            val challenge = it.getParcelable<Parcelable>(CHALLENGE_COMPLETE_ARG_KEY) as Challenge
            val title = String.format(getString(R.string.challenge_complete_title), challenge.title)
            binding.title.text = title
            binding.description.text = getString(R.string.challenge_complete_description, challenge.productName)
            // Hidden when productName is empty, so the description is not shown with a blank
            // product.
            binding.description.isVisible = challenge.productName.isNotEmpty()
            // The bonus is converted to Int and multiplied by completeCount, with null counted as
            // 0. For example, bonus 50 with completeCount 3 gives "+150", and a null count gives
            // "+0".
            binding.subtitle.text = "+${challenge.bonus.toInt() * (challenge.completeCount ?: 0 )}"
            // This method never sets price, so the value sent is whatever text the layout's price
            // view already holds.
            presenter.onChallengeCompleteShown(challenge.id, price.text.toString(), title)
        }

        image.setOnClickListener { closeWithAnimation() }
        button.setOnClickListener { closeWithAnimation() }
    }

    @ProvidePresenter
    fun providePresenter(): ChallengeCompletePresenter = presenterProvider.get()

    companion object {
        const val CHALLENGE_COMPLETE_ARG_KEY = "ChallengeCompleteFragment.CHALLENGE_ARG_KEY"

        @JvmStatic
        val TAG: String = "ChallengeCompleteSlideDownDialog"

        @JvmStatic
        fun newInstance(
            challenge: Challenge,
            closeListener: CloseListener
        ): ChallengeCompleteSlideDownDialog {
            return ChallengeCompleteSlideDownDialog().apply {
                arguments = bundleOf(
                    CHALLENGE_COMPLETE_ARG_KEY to challenge
                )

                this.closeListener = closeListener
            }
        }
    }
}
