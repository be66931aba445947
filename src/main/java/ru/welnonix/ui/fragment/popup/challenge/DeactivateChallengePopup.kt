/*
 * Shows a slide-down dialog that lists challenges which can be deactivated, and sends each tapped
 * item to ChallengeDeactivationPresenter together with its adapter position. The presenter answers
 * through onSuccess or onError. onSuccess takes one of three branches: an empty list closes the
 * popup, a non-negative position removes that row, and any other position replaces the whole list.
 * Errors are not shown inside the popup; they go as text to the listener given to newInstance. The
 * presenter is injected by the Moxy binder generated for this class.
 */
package ru.welnonix.ui.fragment.popup.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.statusBarHeight
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.presenter.challenge.ChallengeDeactivationPresenter
import ru.welnonix.mvp.view.SimpleOneActionView
import ru.welnonix.ui.adapter.challenge.ChallengeAdapter
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.ui.view.scroll.BlockableScrollView
import ru.welnonix.util.view.NewSlideDownView

class DeactivateChallengePopup : BaseDialogFragment(), SimpleOneActionView<List<Challenge>> {
    @InjectPresenter lateinit var presenter: ChallengeDeactivationPresenter

    /**
     * Receives the error text from showError. It is set only through newInstance, and when it is
     * null, errors are dropped.
     */
    private var listener: ActivateChallengePopup.ActivateChallengeListener? = null

    companion object {
        fun newInstance(listener: ActivateChallengePopup.ActivateChallengeListener?) =
            DeactivateChallengePopup().apply { this.listener = listener }
    }

    /**
     * The view is looked up on every call, so this needs the fragment view to exist; requireView
     * throws before onCreateView and after the view is destroyed.
     */
    override fun getSlideDownView(): NewSlideDownView =
        requireView().findViewById(R.id.deactivateChallengeSlideDownView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_challenge_deactivation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the scrollable content down by the popup frame margin, which is the same margin
        // that is counted again in the swipe offset below.
        addTopMargin(
            resources.getDimensionPixelOffset(R.dimen.popup_frame_margin_top),
            requireView().findViewById(R.id.deactivateChallengeContent)
        )
        requireView().findViewById<RecyclerView>(R.id.deactivateChallengeRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The position given here goes back through the presenter and arrives in onSuccess,
            // where it picks the row to remove.
            adapter = ChallengeAdapter { challenge, position ->
                presenter.onChallengeSelected(challenge, position)
            }
            // The recycler is kept out of nested scrolling, so scrolling is handled by the
            // enclosing BlockableScrollView.
            isNestedScrollingEnabled = false
        }
        requireView().findViewById<ImageView>(R.id.deactivateChallengeClose)
            .apply { setOnClickListener { closeWithAnimation() } }
        val interceptSwipeToInnerScrollWhenTop =
            requireView().findViewById<BlockableScrollView>(R.id.deactivateChallengeContent)
        // Swipes are passed to the inner scroll only below the content top, the popup margin and the status bar
        val additionalTopX =
            requireView().findViewById<BlockableScrollView>(R.id.deactivateChallengeContent).top +
                    resources.getDimensionPixelOffset(R.dimen.popup_frame_margin_top) +
                    requireActivity().statusBarHeight
        // For example, a content top of 0, a 48 px margin and a 24 px status bar give an offset of
        // 72 px.
        setInterceptSwipeToInnerScroll(interceptSwipeToInnerScrollWhenTop, additionalTopX)
    }


    /**
     * Only the message is passed on; repeatCallback plays no part here.
     */
    override fun showError(message: String, repeatCallback: (() -> Unit)?) {
        listener?.onError(message)
    }

    /**
     * Example: after the second of three challenges is deactivated, position 1 removes that row.
     * If the adapter holds a single model, the popup closes instead of showing an empty list. A
     * negative position loads obj into the adapter as the complete list.
     */
    override fun onSuccess(obj: List<Challenge>, position: Int) {
        when {
            obj.isEmpty() -> closeWithAnimation()
            // A non-negative position means the challenge at that position was deactivated
            position >= 0 -> {
                with(requireView().findViewById<RecyclerView>(R.id.deactivateChallengeRecycler).adapter as ChallengeAdapter) {
                    if (this.models.size == 1) {
                        closeWithAnimation()
                    } else {
                        (requireView().findViewById<RecyclerView>(R.id.deactivateChallengeRecycler).adapter as ChallengeAdapter).removeItem(
                            position
                        )
                    }
                }
            }
            else -> (requireView().findViewById<RecyclerView>(R.id.deactivateChallengeRecycler).adapter as ChallengeAdapter).showItems(
                obj,
                true
            )
        }
    }

    /**
     * A failed local deactivation maps to a fixed localized string. Other errors show their own
     * message, or the general error text when the message is null.
     */
    override fun onError(er: RuntimeException) {
        if (er is ChallengeInteractor.ChallengeError.ChallengesNotDeactivatedError) {
            showError(getString(R.string.challenge_deactivation_local_error))
        } else {
            showError(er.message ?: getString(R.string.error_general))
        }
    }
}
