/*
 * Shows the win-coupon screen, with the coupon picture and name supplied by the presenter, a
 * button that opens a deep link and a toolbar that returns to the main game. On creation it may
 * also place an onboarding fragment over the screen, depending on GameTutorialPrefs. The presenter
 * is read synchronously during onCreate, so it must already be injected by the time these views
 * are filled.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import ru.welnonix.common.ui.alert.Alert
import alerts.AlertController
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import deeplink.DeepLinkHandler
import gamekingo.FragmentTags
import gamekingo.GameGetWinCouponView
import gameprefs.GameTutorialPrefs
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.loyalty.main.game.GameGetWinCouponPresenter

class GameGetWinCouponActivity : BaseActivity(), GameGetWinCouponView {
    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, GameGetWinCouponActivity::class.java)
        }
    }

    @InjectPresenter
    lateinit var presenter: GameGetWinCouponPresenter

    private var alertDelegate: AlertController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_win_coupon)
        // The layout is set before binding and before the findViewById lookups below.
        ButterKnife.bind(this)

        alertDelegate = AlertController.attachToActivity(this)

        val toolbarButton = findViewById<TextView>(R.id.gameToolbar)
        toolbarButton.setOnClickListener {
            onToolbarClick(it)
        }

        val getCouponButton = findViewById<TextView>(R.id.gameGetCouponBtn)
        getCouponButton.setOnClickListener {
            onGetCouponClick(it)
        }

        val winCouponShape = findViewById<LinearLayout>(R.id.gameGetWinCouponShape)
        // Clips child views to the container's outline, for example the corners of a rounded
        // background.
        winCouponShape.clipToOutline = true

        val couponPicture = findViewById<ImageView>(R.id.gameCouponPicture)
        // Image and name are pulled straight from the presenter rather than pushed through the
        // view interface.
        couponPicture.setImageBitmap(presenter.getGameImage())

        val couponName = findViewById<TextView>(R.id.gameCouponName)
        couponName.text = presenter.getGameName()

        val onboardingPrefs = GameTutorialPrefs
        // When the prefs ask for it, the onboarding fragment is added into its container. The
        // prefs are then written straight away, so this check and its write both happen within
        // each onCreate.
        if (onboardingPrefs.shouldShow(this)) {
            val getCouponOnboardingFragment =
                GameGetWinCouponOnboardingFragment.newInstance()
            val tag: String = FragmentTags.TAG
            addFragment(getCouponOnboardingFragment, tag, R.id.gameGetWinOnboardingFragmentContainer)

            onboardingPrefs.setShown(this, false)
        }
    }

    override fun showAlert(alert: Alert) {
        if (alertDelegate != null) {
            alertDelegate!!.show(alert)
        }
    }

    override fun onBackPressed() {
        // super is not called, so this screen stays in the back stack and MainGameActivity is
        // started with a plain intent and no flags.
        val backIntent: Intent = MainGameActivity.createIntent(this)
        startActivity(backIntent)
    }

    override fun openWebPage(webUrl: String) {
    }

    private fun onToolbarClick(button: View?) {
        onBackPressed()
    }

    private fun onGetCouponClick(button: View?) {
        // The coupon button hands off to the deep-link handler with this activity as the context.
        DeepLinkHandler.openDeepLink(this)
    }

}
