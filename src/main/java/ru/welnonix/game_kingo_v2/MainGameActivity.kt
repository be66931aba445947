/*
 * Shows the game's main screen and carries out the screen changes its presenter requests through
 * the GameMainView callbacks. onCreate wires the toolbar, how-to-play and play buttons to the
 * presenter and builds the rules text with a clickable terms link. The mode callbacks only enable
 * or restyle the how-to-play button, while the navigation callbacks start other activities. One
 * loader fragment at a time is tracked in two fields, and removing it is what triggers the
 * one-time onboarding. Scanning a QR code first checks the camera permission (request code 12),
 * then launches the scanner with request code 1.
 */
package ru.welnonix.game_kingo_v2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.game_kingo_v2.utils.GameKingoUtils
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.mvp.presenter.game.GameMainPresenter
import ru.welnonix.mvp.view.game.GameMainView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.PermissionUtils

class MainGameActivity : BaseActivity(), GameMainView {

    companion object Launcher {
        fun newIntent(context: Context?) = Intent(context, MainGameActivity::class.java)
    }

    /**
     * Moxy assigns this through MainGameActivityPresentersBinder; reading it before then throws,
     * as with any lateinit property.
     */
    @InjectPresenter
    lateinit var presenter: GameMainPresenter

    /**
     * ButterKnife binds this in onCreate. The same view also gets its click listener through
     * findViewById, and the mode callbacks below restyle it.
     */
    @BindView(R.id.gameHowToPlayBtn)
    lateinit var gameButton: View

    @BindView(R.id.gamePrivacyPolicy)
    lateinit var termsTextView: TextView

    /**
     * loaderFragment and loadingShown are set and cleared together by showLoadingScreen and
     * hideLoadingScreen.
     */
    private var loaderFragment: Fragment? = null
    private var loadingShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_game_v2)
        ButterKnife.bind(this)

        // Tapping the toolbar goes through onBackPressed, so it also opens the menu deep link.
        findViewById<TextView>(R.id.gameToolbar).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.gameHowToPlayBtn).setOnClickListener { presenter.onHowToPlayClicked() }
        findViewById<TextView>(R.id.gamePlayBtn).setOnClickListener { presenter.onStartGameClicked() }
        val privacyPolicyText = getString(R.string.play_redeem_coupon_rules)
        setTermsText(privacyPolicyText)
    }

    @Override
    override fun onBackPressed() {
        // Opens the menu deep link instead of calling super, so back does not just finish this
        // screen.
        DeepLinkHelper.openMenuDeepLink(this)
    }

    override fun showErrorScreen(errorData: JsonGameError) {
    }

    private fun hasCameraPermission(): Boolean {
        return PermissionUtils.checkCameraPermission(this)
    }

    /**
     * Adds the onboarding fragment over R.id.root once, then clears the flag so later calls add
     * nothing.
     */
    private fun showOnboardingIfNeeded() {
        val onboardingPrefs: GameKingoUtils.OnboardingPrefs = GameKingoUtils.OnboardingPrefs
        if (onboardingPrefs.isOnboardingNeeded(this)) {
            val onboardingFragment: Fragment = GameMainOnboardingFragment.create()
            addFragment(onboardingFragment, GameMainOnboardingFragment.TAG, R.id.root)
            onboardingPrefs.setOnboardingNeeded(this, false)
        }
    }

    private fun setTermsText(termsTextViewText: String) {
        val spannable = SpannableString(termsTextViewText)
        val termsTextViewLink: String = getString(R.string.game_kingo_terms_text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                presenter.onTermsClicked()
            }

            @Suppress("DEPRECATION")
            override fun updateDrawState(ds: TextPaint) {
                // super applies the paint's link color and underline; the lines after replace the
                // color with white.
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.white)
                ds.isUnderlineText = true
            }
        }
        // The search ignores case and starts at 0. For example, text "See terms" with link "terms"
        // gives index 4 and a span over 4..9. If the link text is absent, the text is shown plain
        // with nothing clickable.
        val index = termsTextViewText.indexOf(termsTextViewLink, 0, true)
        if (index >= 0) {
            spannable.setSpan(
                clickableSpan,
                index,
                index + termsTextViewLink.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        termsTextView.text = spannable
        // LinkMovementMethod is what routes taps to the ClickableSpan, and a highlight color of 0
        // keeps the tapped span from being tinted.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        termsTextView.highlightColor = 0
    }

    private fun showSystemCameraPermissionDialog() {
        // 12 is the camera permission request code checked in onRequestPermissionsResult
        PermissionUtils.requestCameraPermission(this, 12)
    }

    override fun showAuthorizeScreen() {
        startActivity(AuthenticationActivity.createIntent(this))
    }

    override fun showError(
        message: String,
        callback: (() -> Unit)?,
    ) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showGameScreen() {
        startActivity(GameProcessActivity.createIntent(this))
    }

    override fun showBottomWebView(webUrl: String) {
        startActivity(GameWebBottomActivity.createActivityIntent(this, webUrl))
    }

    override fun showLoadingScreen() {
        // A repeated call while a loader is showing does nothing.
        if (loadingShown)
            return
        // Any loader left over is removed first, which also runs the onboarding check in
        // hideLoadingScreen.
        if (loaderFragment != null) {
            hideLoadingScreen()
        }
        loadingShown = true
        loaderFragment = GameLoaderFragment.create()
        addFragment(loaderFragment!!, GameLoaderFragment.TAG, R.id.root)
    }

    override fun hideLoadingScreen() {
        // Does nothing when no loader is tracked. Otherwise it removes the loader, resets both
        // fields, and then checks whether onboarding is needed.
        val fragment = loaderFragment ?: return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commit()
        loaderFragment = null
        loadingShown = false
        showOnboardingIfNeeded()
    }

    override fun showBannedMode() {
        gameButton?.isEnabled = false
        gameButton?.setBackgroundResource(R.drawable.bg_button_red_opacity_100)
    }

    override fun showUnauthorizedMode() {
        gameButton?.isEnabled = true
        gameButton?.setBackgroundResource(R.drawable.bg_button_green_dark)
    }

    override fun showLockedTodayMode() {
        gameButton?.isEnabled = false
    }

    override fun showYourPrizesIsFinished() {
        gameButton?.isEnabled = false
        gameButton?.setBackgroundResource(R.drawable.bg_button_red)
    }

    override fun showGameMode() {
        gameButton?.isEnabled = true
        gameButton?.setBackgroundResource(R.drawable.bg_button_green)
    }

    override fun showScanMode() {
        gameButton?.isEnabled = true
        gameButton?.setBackgroundResource(R.drawable.bg_button_orange)
    }

    override fun showScanQrScreen() {
        // Without the permission this only asks for it; onRequestPermissionsResult starts the
        // scanner once the permission is granted.
        if (hasCameraPermission()) {
            val intent: Intent = GameScanQRActivity.createActivityIntent(this)
            startActivityForResult(intent, 1)
        } else {
            showSystemCameraPermissionDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result code 22 from the scanner launch closes this screen; any other result leaves
        // it open.
        if (requestCode == 1 && resultCode == 22) {
            finish()
        }
    }

    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 12) {
            // Acts only on a single granted result; a denial or an empty result array leaves the
            // screen as it is.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(GameScanQRActivity.createActivityIntent(this), 1)
            }
        }
    }
}
