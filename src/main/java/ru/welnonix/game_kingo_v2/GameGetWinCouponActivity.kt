/*
 * Shows the won coupon's image and name, both read synchronously from GameGetWinCouponPresenter
 * during onCreate. A button opens the private coupons deep link. On the first visit, it overlays
 * GameGetWinCouponOnboardingFragment into gameOnboardingContainer. Back and the toolbar open
 * MainGameActivity without finishing this screen.
 */
package ru.welnonix.game_kingo_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.activity_get_win_coupon.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.game_kingo_v2.utils.GameKingoUtils
import ru.welnonix.mvp.presenter.game.GameGetWinCouponPresenter
import ru.welnonix.mvp.view.game.GameGetWinCouponView
import ru.welnonix.ui.activity.base.BaseActivity

class GameGetWinCouponActivity : BaseActivity(), GameGetWinCouponView {

    companion object {

        fun createIntent(context: Context?): Intent {
            return Intent(context, GameGetWinCouponActivity::class.java)
        }
    }

    @InjectPresenter
    lateinit var presenter: GameGetWinCouponPresenter

    /**
     * Super is not called, so this screen stays in the task beneath MainGameActivity.
     */
    override fun onBackPressed() {
        val intent = MainGameActivity.newIntent(this)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_win_coupon)
        ButterKnife.bind(this)
        gameToolbar.setOnClickListener { onBackPressed() }
        gameGetCouponBtn.setOnClickListener { DeepLinkHelper.openPrivateCouponsDeepLink(this) }
        // Clips the children to the shape view's outline, so the coupon content follows the
        // shape's edges.
        gameGetWinCouponShape.clipToOutline = true
        // The presenter must already be injected here, because it is read before onCreate returns.
        gameCouponPicture.setImageBitmap(presenter.getCouponImage())
        gameCouponName.text = presenter.getCouponName()
        val onboardingPrefs = GameKingoUtils.OnboardingPrefs
        if (onboardingPrefs.shouldShowOnboarding(this)) {
            val onboardingFragment = GameGetWinCouponOnboardingFragment.newInstance()
            addFragment(onboardingFragment, GameLoaderFragment.TAG, R.id.gameOnboardingContainer)
            // The flag is cleared as soon as the overlay is added, so it will not appear again
            // even if the user leaves without closing it.
            onboardingPrefs.setShouldShowOnboarding(this, false)
        }
    }

    /**
     * This screen ignores web page requests; the onboarding fragment handles the same call by
     * opening GameWebBottomActivity.
     */
    override fun showBottomWebView(webUrl: String) {

    }

    override fun showError(message: String, callback: (() -> Unit)?) {
    }

}
