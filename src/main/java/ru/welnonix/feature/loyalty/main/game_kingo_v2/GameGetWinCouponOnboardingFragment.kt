/*
 * Shows an onboarding overlay for the win-coupon screen. It offers a button that opens the coupon
 * deep link and a "how to play" line in which one phrase becomes a link. Tapping that phrase asks
 * the presenter to load game links, and openWebPage opens a URL in GameWebBottomActivity. The
 * close button and a tap on the background both remove the fragment through the host activity's
 * fragment manager.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import ru.welnonix.common.ui.alert.Alert
import alerts.AlertController
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import deeplink.DeepLinkHandler
import gamekingo.GameGetWinCouponView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.feature.loyalty.main.game.GameGetWinCouponPresenter

class GameGetWinCouponOnboardingFragment : BaseFragment2(), GameGetWinCouponView {
    @InjectPresenter
    lateinit var presenter: GameGetWinCouponPresenter

    private var alertDelegate: AlertController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_game_get_win_coupon_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertDelegate = AlertController.attachToFragment(this)

        // requireView() returns the same view passed to onViewCreated, so these lookups are made
        // inside the inflated layout.
        val closeButton = requireView().findViewById<ImageView>(R.id.gameGetWinCouponActivityOnboardingCloseBtn)
        closeButton.setOnClickListener {
            onCloseClick(it)
        }

        val getCouponButton = requireView().findViewById<TextView>(R.id.gameGetWinCouponActivityOnboardingGetCoupon)
        getCouponButton.setOnClickListener {
            onGetCouponClick(it)
        }

        val backgroundView = requireView().findViewById<ConstraintLayout>(R.id.gameRootBackground)
        backgroundView.setOnClickListener {
            onBackgroundClick(it)
        }

        // The full sentence comes from resources; setupHowToPlayLink finds the clickable part
        // inside it.
        setupHowToPlayLink(getString(R.string.game_how_to_play_btn_hint))
    }

    override fun showAlert(alert: Alert) {
        if (alertDelegate != null) {
            alertDelegate!!.show(alert)
        }
    }

    override fun openWebPage(webUrl: String) {
        // The hosting activity serves as the context for the intent.
        val openIntent: Intent = GameWebBottomActivity.createIntent(activity, webUrl)
        startActivity(openIntent)
    }

    /**
     * The enter_hint text is searched for case-insensitively inside howToPlayLink, and the span
     * covers exactly that match, end exclusive. For example, a hint 4 characters long found at
     * index 6 produces a link over characters 6 to 9. If the hint is not found, indexOf returns -1
     * and the sentence stays plain text.
     */
    private fun setupHowToPlayLink(howToPlayLink: String) {
        val howToPlayLinkString = SpannableString(howToPlayLink)

        val enterHintText = getString(R.string.enter_hint)
        val howToPlayClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The click only asks the presenter to load links; no URL is opened here directly.
                presenter.loadGameLinks()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val enterHintTextIndex = howToPlayLink.indexOf(enterHintText, 0, ignoreCase = true)
        if (enterHintTextIndex >= 0) {
            howToPlayLinkString.setSpan(howToPlayClickableSpan, enterHintTextIndex, enterHintTextIndex + enterHintText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val gameHowToPlayBtnOnGetWinCoupon = requireView().findViewById<TextView>(R.id.gameHowToPlayBtnOnGetWinCoupon)
        gameHowToPlayBtnOnGetWinCoupon.text = howToPlayLinkString
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan.
        gameHowToPlayBtnOnGetWinCoupon.movementMethod = LinkMovementMethod.getInstance()
        gameHowToPlayBtnOnGetWinCoupon.highlightColor = Color.TRANSPARENT // prevent TextView change background when highlighted
    }

    private fun close() {
        // activity is null when the fragment is not attached, and in that case the safe calls make
        // this a no-op.
        val fManager: FragmentManager? = activity?.supportFragmentManager
        fManager?.beginTransaction()?.remove(this)?.commit()
    }

    private fun onCloseClick(button: View?) {
        close()
    }

    private fun onGetCouponClick(button: View?) {
        // Uses the same deep-link handler as the activity's coupon button, with requireContext(),
        // which throws if the fragment is detached.
        DeepLinkHandler.openDeepLink(requireContext())
    }

    private fun onBackgroundClick(view: View?) {
        close()
    }

    companion object {
        private val TAG: String? = GameGetWinCouponOnboardingFragment::class.java.getSimpleName()

        /**
         * The fragment is given an empty arguments bundle; nothing is read from it in this class.
         */
        fun newInstance(): GameGetWinCouponOnboardingFragment {
            val fragment = GameGetWinCouponOnboardingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
