/*
 * Shows a popup for one challenge passed in through the fragment arguments and lets the user
 * activate it. onViewCreated reads the challenge and fills the views. The action button calls
 * tryToActivate, which hands the challenge to the Moxy presenter. The presenter answers through
 * the ActivateChallengeView callbacks for loading, success, errors and sign-in. When sign-in is
 * needed, the fragment starts AuthenticationActivity for a result and retries activation when it
 * returns RESULT_OK, and closing goes through the host activity's back press.
 */
package ru.welnonix.feature.loyalty.challenge.activate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.target.PlaceholderTarget
import ru.welnonix.databinding.DialogChallengeActivationBinding
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class ActivateChallengePopup : Hilt_ActivateChallengePopup(), ActivateChallengeView {

    /**
     * Notified when activation fails because too many challenges are already active, just before
     * the popup closes itself.
     */
    interface ChallengeLimitListener {
        fun showChallengesLimitError()
    }

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<ChallengeActivationPresenter>

    private val binding by viewBinding(DialogChallengeActivationBinding::bind)

    /**
     * Set only by newInstance and not kept in arguments, so it is null unless the popup was built
     * there; calls on it are skipped when null.
     */
    private var listener: ChallengeLimitListener? = null

    private var challenge: Challenge? = null

    private val presenter: ChallengeActivationPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Does nothing when challenge is null. Otherwise it binds the title to subtitleText and the
     * description to titleText, loads the image through PlaceholderTarget and enables the button.
     */
    private fun initViews() {
        challenge?.let { bonus ->
            binding.subtitleText.text = bonus.title
            binding.totalText.text = bonus.bonus
            binding.titleText.text = bonus.description
            Glide.with(requireContext()).load(bonus.optimalImageUrl).centerCrop()
                .into(PlaceholderTarget(binding.activateChallengePlaceholderGroup, binding.activateChallengeImage))
            binding.actionButton.isEnabled = true
            binding.actionButton.setOnClickListener { tryToActivate() }
        }
    }

    private fun closeScreen() {
        // Closes through the activity's back handling rather than removing the fragment directly,
        // so whatever the host does on back applies here too.
        requireActivity().onBackPressed()
    }

    private fun showErrorMessage(message: Message) {
        with(messageController) {
            this.showErrorMessage(message)
        }
    }

    private fun tryToActivate() {
        // No-op if no challenge was loaded; the fragment itself is passed along as the view.
        challenge?.let { presenter.activate(it, this) }
    }

    override fun closeWithActiveChallenge() {
        closeScreen()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.actionButton.isEnabled = true
    }

    /**
     * Limit errors notify the listener and close the popup, and not-activated errors show a fixed
     * string. Anything else shows its own message, or the generic retry text when that message is
     * null.
     */
    override fun showActivationError(er: RuntimeException) {
        when (er) {
            is ChallengeInteractor.ChallengeError.ActiveChallengesLimitExceededError -> {
                listener?.showChallengesLimitError()
                closeScreen()
            }
            is ChallengeInteractor.ChallengeError.ChallengesNotActivatedError -> {
                showErrorMessage(Message(getString(R.string.challenges_not_activated_error)))
            }
            else -> {
                showErrorMessage(Message(er.message ?: getString(R.string.error_broad_try_again)))
            }
        }
    }

    override fun showLoading() {
        // The loader is shown only when the host is a BaseActivity, but the button is disabled in
        // every case until hideLoading re-enables it.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoader(android.R.id.content)
        }
        binding.actionButton.isEnabled = false
    }

    override fun startAuthorization() {
        // 27 is the request code that onActivityResult matches before retrying activation.
        startActivityForResult(AuthenticationActivity.createMainForResultIntent(requireContext()), 27)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_challenge_activation, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            challenge = it.getParcelable(getChallengeKey())
        }

        // initViews still runs afterwards but binds nothing, because challenge is null.
        if (challenge == null) {
            showErrorMessage(Message(this.getString(R.string.error_broad_try_again)))
            closeScreen()
        }

        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retry the activation once the user has signed in
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            tryToActivate()
        }
    }

    companion object {
        const val TAG = "ActivateChallengePopup"
        private const val CHALLENGE = "${TAG}.CHALLENGE"

        /**
         * The challenge is stored in arguments under getChallengeKey(), which onViewCreated reads
         * back; passing null makes the popup show an error and close.
         */
        fun newInstance(listener: ChallengeLimitListener?, challenge: Challenge?) =
            ActivateChallengePopup().apply {
                this.listener = listener
                arguments = Bundle().apply { putParcelable(getChallengeKey(), challenge) }
            }

        fun getChallengeKey() = CHALLENGE
    }
}
