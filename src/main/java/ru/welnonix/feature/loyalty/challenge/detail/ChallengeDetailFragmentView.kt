package ru.welnonix.feature.loyalty.challenge.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ToolbarScreenBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider as PresenterProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.target.PlaceholderTarget
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.loyalty.challenge.complete.ChallengeCompleteSlideDownDialog
import ru.welnonix.feature.loyalty.challenge.dishes.ChallengeDishesFragment

/**
 * A taken challenge: its progress, reward and conditions; opens the dishes that count for it, gives it up, and shows
 * its completion once the server counts it as done.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChallengeDetailFragmentView : Hilt_ChallengeDetailFragmentView(), ChallengeDetailView {

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<DetailChallengePresenter>

    @InjectPresenter
    lateinit var presenter: DetailChallengePresenter

    private val binding by viewBinding(ToolbarScreenBinding::bind)

    private var challenge: Challenge? = null

    private var dishes: List<IDish> = emptyList()

    @ProvidePresenter
    fun providePresenter(): DetailChallengePresenter = presenterProvider.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.toolbar_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val challenge = requireArguments().getParcelable<Challenge>(CHALLENGE) ?: return closeDetails()
        this.challenge = challenge
        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.challenge_detail_title))
            noteText.text = challenge.title
            subtitleView.text = getString(R.string.challenges_screen_challenge_progress, challenge.roundedCounter, challenge.counterMax)
            deliveryText.text = getString(R.string.challenge_bonus_format, challenge.bonus)
            priceText.text = challenge.description
            Glide.with(this@ChallengeDetailFragmentView).load(challenge.optimalImageUrl).centerCrop()
                .into(PlaceholderTarget(detailsGroup, iconImage))
            actionButton.setOnClickListener { presenter.onBuyChallengeDishesClick() }
            titleView.setOnClickListener { presenter.deactivate(challenge) }
        }
        presenter.onChallengeReady(challenge)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(challenge)
    }

    override fun closeDetails() {
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack(TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showChallengeComplete(challenge: Challenge) {
        ChallengeCompleteSlideDownDialog.newInstance(challenge.copy(), object : ChallengeCompleteSlideDownDialog.CloseListener {
            override fun onClose() = closeDetails()
        }).show(parentFragmentManager, ChallengeCompleteSlideDownDialog.TAG)
    }

    override fun updateGoodList(list: List<*>) {
        dishes = list.filterIsInstance<IDish>()
        if (requireArguments().getBoolean(DISHES_REDIRECT) && dishes.isNotEmpty()) {
            requireArguments().putBoolean(DISHES_REDIRECT, false)
            showCurrentGoodList()
        }
    }

    /** Dishes not loaded yet (or cleared for a new address): the list opens once they are. */
    override fun showCurrentGoodList() {
        if (dishes.isEmpty()) return requireArguments().putBoolean(DISHES_REDIRECT, true)
        addFragmentAddingToBackStack(ChallengeDishesFragment.newInstance(dishes, challenge?.id), id, true, ChallengeDishesFragment.TAG)
    }

    override fun showDeactivationError(runtimeException: RuntimeException) {
        showErrorMessage(Message(getString(R.string.challenge_deactivation_local_error)))
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        showErrorMessage(Message(message))
    }

    override fun showNoInitialOrderType() {
        showInfoMessage(Message(getString(R.string.Choose_delivery_method)))
    }

    companion object {
        const val TAG = "ChallengeDetailFragmentView"
        private const val CHALLENGE = "$TAG.CHALLENGE"
        private const val DISHES_REDIRECT = "$TAG.DISHES_REDIRECT"

        /** [isChallengeGoodsRedirect]: the dishes list opens as soon as the challenge's dishes are loaded. */
        fun newInstance(challenge: Challenge, isChallengeGoodsRedirect: Boolean) = ChallengeDetailFragmentView().apply {
            arguments = Bundle().apply {
                putParcelable(CHALLENGE, challenge)
                putBoolean(DISHES_REDIRECT, isChallengeGoodsRedirect)
            }
        }
    }
}
