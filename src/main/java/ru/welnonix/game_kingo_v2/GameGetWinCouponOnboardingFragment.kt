/*
 * Overlay shown over the coupon screen on a first visit. The close button and a tap on the
 * background remove it with a fragment transaction. Another button opens the private coupons deep
 * link. A line of text carries an underlined, clickable "how to play" part whose tap goes to the
 * presenter's onHowToPlayClicked, and this view answers showBottomWebView by opening
 * GameWebBottomActivity. The synthetic view accessors are used only from onViewCreated on, after
 * the layout is inflated.
 */
package ru.welnonix.game_kingo_v2

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.activity_game_get_winning_coupon_onboarding.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.mvp.presenter.game.GameGetWinCouponPresenter
import ru.welnonix.mvp.view.game.GameGetWinCouponView
import ru.welnonix.ui.fragment.base.BaseMvpFragment

class GameGetWinCouponOnboardingFragment : BaseMvpFragment(), GameGetWinCouponView {

    companion object {
        /**
         * Takes no parameters, so the arguments Bundle stays empty.
         */
        fun newInstance() = GameGetWinCouponOnboardingFragment().apply {
            arguments = Bundle()
        }
    }

    @InjectPresenter
    lateinit var presenter: GameGetWinCouponPresenter

    /**
     * For example, if the text is "Play again? How to play" and the anchor is "how to play", start
     * is 12 and the span covers 12 to 23; if the anchor is absent, indexOf returns -1 and the text
     * stays plain.
     */
    private fun setHowToPlayText(spannedText: String) {
        val descriptionSpan = SpannableString(spannedText)
        val anchorText = getString(R.string.game_how_to_play_on_get_win_coupon_text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                presenter.onHowToPlayClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        // The anchor text is matched case-insensitively inside the full text
        val start = spannedText.indexOf(anchorText, 0, true)
        if (start >= 0) {
            descriptionSpan.setSpan(clickableSpan, start, start + anchorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        gameHowToPlayBtnOnGetWinCoupon.text = descriptionSpan
        gameHowToPlayBtnOnGetWinCoupon.movementMethod = LinkMovementMethod.getInstance()
        gameHowToPlayBtnOnGetWinCoupon.highlightColor = Color.TRANSPARENT
    }

    /**
     * Does nothing if the fragment is detached, because activity is then null.
     */
    private fun close() {
        activity?.supportFragmentManager?.apply {
            beginTransaction()?.run {
                remove(this@GameGetWinCouponOnboardingFragment)
                this.commit()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_game_get_winning_coupon_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameGetWinCouponActivityOnboardingCloseBtn.setOnClickListener { close() }
        // requireContext throws if the fragment is not attached, but this listener only fires
        // while its view is shown.
        gameGetWinCouponActivityOnboardingGetCoupon.setOnClickListener { DeepLinkHelper.openPrivateCouponsDeepLink(requireContext()) }
        gameRootBackground.setOnClickListener { close() }
        val spannedText = getString(R.string.game_play_again_text_with_link)
        setHowToPlayText(spannedText)
    }

    /**
     * Reached when the presenter asks this view to open a page, for example after
     * onHowToPlayClicked.
     */
    override fun showBottomWebView(webUrl: String) {
        startActivity(GameWebBottomActivity.createActivityIntent(activity, webUrl))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
    }

}
