/*
 * Shows a slide-down popup that lets the user activate one challenge, which arrives as a
 * Parcelable argument. onViewCreated reads the challenge, fills in the title, reward, description
 * and rounded-top image, and wires the action button to tryToActivate, which hands the challenge
 * id to ChallengeActivationPresenter. The presenter answers through the view methods. showLoading
 * and hideLoading toggle the button. startAuthorization opens the authentication screen, and a
 * successful return from it retries activation. closeWithActiveChallenge, showActivationError and
 * showError each end by closing the popup. Plain errors go to the host activity, while a
 * limit-exceeded error is passed to the listener given to newInstance as an activation.
 */
package ru.welnonix.ui.fragment.popup.challenge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.presenter.challenge.ChallengeActivationPresenter
import ru.welnonix.mvp.view.ChallengeActivationView
import ru.welnonix.common.view.ErrorView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.ui.view.scroll.BlockableScrollView
import ru.welnonix.util.view.NewSlideDownView

class ActivateChallengePopup : BaseDialogFragment(), ChallengeActivationView {

    interface ActivateChallengeListener {
        fun onChallengeActivated()
        fun onError(message: String)
    }

    @InjectPresenter
    lateinit var presenter: ChallengeActivationPresenter

    private var challenge: Challenge? = null
    /**
     * Only newInstance sets this, as a plain field rather than a Bundle entry, so it may be null
     * and every call on it is null-safe.
     */
    private var listener: ActivateChallengeListener? = null

    override fun getSlideDownView(): NewSlideDownView =
        requireView().findViewById(R.id.activateChallengeSlideDownView)

    /**
     * The active challenge passed in is not read; the popup just closes.
     */
    override fun closeWithActiveChallenge(active: Challenge) {
        closeWithAnimation()
    }

    override fun hideLoading() {
        view?.findViewById<Button>(R.id.activateChallengeAction)?.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the authentication screen started in startAuthorization()
        if (requestCode == 27 && resultCode == Activity.RESULT_OK)
            tryToActivate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_popup_challenge_activation, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This holds the page_margin pixel offset, not a background value; the same dimension is
        // added again below for the swipe threshold.
        val background = resources.getDimensionPixelOffset(R.dimen.page_margin)
        addTopMargin(background, requireView().findViewById(R.id.activateChallengeContainer))

        arguments?.let {
            challenge = it.getParcelable(CHALLENGE)
        }

        // A missing challenge is reported only when the activity is an ErrorView; in any other
        // case the popup stays with no content and no click handler.
        if (challenge == null && requireActivity() is ErrorView) {
            (requireActivity() as ErrorView).showError(getString(R.string.general_error), null)
            closeWithAnimation()
        }

        challenge?.let {
            requireView().findViewById<TextView>(R.id.activateChallengeTitle).text = it.title
            requireView().findViewById<TextView>(R.id.challengeDetailRewardValue).text = it.bonus
            requireView().findViewById<TextView>(R.id.activateChallengeInfo).text = it.description
            Glide.with(requireContext())
                    .load(it.optimalImageUrl)
                    .placeholder(R.drawable.stub_400_400)
                    .error(R.drawable.stub_400_400)
                    .transform(CenterCrop(), GranularRoundedCorners(resources.getDimensionPixelSize(R.dimen.popup_challenge_image_corner_radius).toFloat(),
                            resources.getDimensionPixelSize(R.dimen.popup_challenge_image_corner_radius).toFloat(), 0f, 0f))
                    .into(requireView().findViewById<ImageView>(R.id.activateChallengeImage))
            // The button is enabled and given its handler only here, once a challenge has been
            // bound.
            requireView().findViewById<Button>(R.id.activateChallengeAction).isEnabled = true
            requireView().findViewById<Button>(R.id.activateChallengeAction)
                    .setOnClickListener { tryToActivate() }
        }
        val interceptSwipeToInnerScroll: BlockableScrollView = requireView().findViewById(R.id.activateChallengeInfoScroll)
        val container: LinearLayout = requireView().findViewById(R.id.activateChallengeContainer)
        // Threshold passed with the status bar height, for example container top 0, margin 16 px
        // and status bar 24 px give 40.
        val rectContainer = container.top + resources.getDimensionPixelOffset(R.dimen.page_margin)

        setInterceptSwipeToInnerScroll(interceptSwipeToInnerScroll,
                rectContainer + requireActivity().getStatusBarHeight())

    }

    override fun showActivationError(er: RuntimeException) {
        // A limit-exceeded error is reported to the listener as an activation. A not-activated
        // error shows a local message. Any other error shows its own message, or the generic one
        // if it has none.
        if (er is ChallengeInteractor.ChallengeError.ActiveChallengesLimitExceededError) {
            listener?.onChallengeActivated()
            closeWithAnimation()
        } else if (er is ChallengeInteractor.ChallengeError.ChallengesNotActivatedError) {
            showError(getString(R.string.challenge_activation_local_error))
        } else {
            showError(er.message ?: getString(R.string.general_error))
        }
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        (requireActivity() as ActivateChallengeListener).onError(message)
        closeWithAnimation()
    }

    /**
     * Disabling the button while the request runs stops repeat taps, and hideLoading turns it back
     * on.
     */
    override fun showLoading() {
        view?.findViewById<Button>(R.id.activateChallengeAction)?.isEnabled = false
    }

    override fun startAuthorization() {
        startActivityForResult(AuthenticationActivity.createIntent(requireContext()), 27)
    }

    /**
     * Does nothing when no challenge was read; otherwise it passes the id along with the popup
     * itself.
     */
    private fun tryToActivate() {
        challenge?.let {
            presenter.onActivateSelectedFor(it.id, this)
        }
    }

    companion object {

        const val TAG = "ActivateChallengePopup"

        val CHALLENGE = "ActivateChallengePopup.CHALLENGE"

        /**
         * The challenge travels in the arguments Bundle under CHALLENGE, and a null challenge is
         * stored as null, while the listener is assigned directly on the new instance.
         */
        fun newInstance(listener: ActivateChallengeListener?, challenge: Challenge?): ActivateChallengePopup {
            val fragment = ActivateChallengePopup()
            fragment.listener = listener
            val args = Bundle()
            args.putParcelable(CHALLENGE, challenge)
            fragment.arguments = args
            return fragment
        }
    }

}
