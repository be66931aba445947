/*
 * Entry screen of the game: it shows the play and how-to-play buttons and a terms line with a
 * clickable part, and passes clicks to GameMainPresenter. The presenter calls back through the
 * GameMainView methods to restyle the play button, show or remove a loader, or open other screens.
 * Opening the scanner goes through a camera permission check, and a 22 result from the scanner
 * finishes this screen. Removing the loader fragment is where the one-time onboarding is shown.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import alerts.AlertController
import permissions.PermissionHelper
import gameviews.GameLoaderFragment
import gameviews.GameMainView
import gameviews.GameMainOnboardingFragment
import gameprefs.GameTutorialPrefs
import moxy.presenter.InjectPresenter
import ru.welnonix.common.ui.alert.Alert
import navigation.DeepLinkHandler
import ru.welnonix.R
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.loyalty.main.game.GameMainPresenter

class MainGameActivity : BaseActivity(), GameMainView {

    @InjectPresenter
    lateinit var presenter: GameMainPresenter

    @BindView(R.id.gameTermsOfUseTextView)
    lateinit var termsTextView: TextView

    @BindView(R.id.gamePlayBtn)
    lateinit var gameButton: View

    /**
     * These two change together: both are set when the loader is added and cleared in
     * removeCurrentFragment.
     */
    private var fragmentShown = false
    private var currentFragment: Fragment? = null
    private var alertHelper: AlertController? = null

    override fun showAlert(alert: Alert) {
        alertHelper?.show(alert)
    }

    private fun hasCameraPermission() = PermissionHelper.isGranted(this)

    private fun requestCameraPermission() {
        PermissionHelper.request(this, 12)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 12 matches requestCameraPermission. Only a single granted result opens the scanner,
        // with the same request code 1 that openScanner uses; a denial opens nothing.
        if (requestCode == 12) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(GameScanQRActivity.createIntent(this), 1)
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // RECEIVE CALLBACKS
    ////////////////////////////////////////////////////////////////////////////////
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the scanner. 22 is set by GameScanQRActivity when showError gets
        // resultOk, so this screen closes as well; any other result keeps it open.
        if (requestCode == 1) {
            if( resultCode == 22){
                finish()
            }
        }
    }

    /**
     * Adds onboarding only while the stored flag asks for it. The flag is cleared right after, so
     * later calls skip it. The onboarding fragment is not kept in currentFragment, so
     * removeCurrentFragment never removes it.
     */
    private fun showOnboardingIfNeeded() {
        val tutorialPrefs = GameTutorialPrefs
        if (tutorialPrefs.isOnboardingNeeded(this)) {
            addFragment(
                    GameMainOnboardingFragment.newInstance(),
                    GameMainOnboardingFragment.TAG,
                    R.id.gameMainContainer
            )
            tutorialPrefs.setOnboardingNeeded(this, false)
        }
    }

    private fun showTermsText(color: String) {
        val spannable = SpannableString(color)
        val searchItem = getString(R.string.game_kingo_terms_text)
        val clickText = object : ClickableSpan() {

            override fun onClick(textView: View) {
                presenter.showTerms()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(2131100105)
                ds.isUnderlineText = true
            }
        }

        val start = color.indexOf(searchItem, 0, true)
        // If the clickable part is not found, the plain text is still shown with nothing
        // clickable.
        if (start >= 0) {
            spannable.setSpan(clickText, start, start + searchItem.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        termsTextView.text = spannable
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the selection color on tap.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        termsTextView.setHighlightColor(Color.TRANSPARENT)
    }

    ////////////////////////////////////////////////////////////////////////////////
    // VIEW CALLBACKS
    ////////////////////////////////////////////////////////////////////////////////
    override fun disableGameButton() {
        // Each of these methods sets the enabled state. All but disableGameButton also set a
        // background, so disabling this way keeps whatever background was last set.
        gameButton.isEnabled = false
    }

    override fun enableGameButton() {
        gameButton.isEnabled = true
        gameButton.setBackgroundResource(2131231054)
    }

    override fun disableGameButtonBackground() {
        gameButton.isEnabled = false
        gameButton.setBackgroundResource(2131231029)
    }

    override fun enableGameButtonBackground() {
        gameButton.isEnabled = true
        gameButton.setBackgroundResource(2131231021)
    }

    override fun enableGameButtonHighlight() {
        gameButton.isEnabled = true
        gameButton.setBackgroundResource(2131231050)
    }

    override fun showGameButtonDisabled() {
        gameButton.isEnabled = false
        gameButton.setBackgroundResource(2131231030)
    }

    override fun openAuthentication() {
        startActivity(AuthenticationActivity.createMainForResultIntent(this))
    }

    /**
     * Without permission, the scanner is opened later from onRequestPermissionsResult.
     */
    override fun openScanner() {
        if(hasCameraPermission()){
            startActivityForResult(GameScanQRActivity.createIntent(this), 1)
        } else{
            requestCameraPermission()
        }
    }

    override fun openGameProcess() {
        startActivity(GameProcessActivity.createIntent(this))
    }

    override fun openWebPage(webUrl: String) {
        startActivity(GameWebBottomActivity.createIntent(this, webUrl))
    }

    override fun showLoader() {
        // The fragmentShown guard keeps repeated calls from stacking loaders. Removing a tracked
        // fragment first also runs the onboarding check, so onboarding can be added just before
        // the loader.
        if(fragmentShown) return
        if(currentFragment != null) {
            removeCurrentFragment()
        }
        fragmentShown = true
        val fragment = GameLoaderFragment.newInstance()
        currentFragment = fragment
        addFragment(fragment, GameLoaderFragment.TAG, R.id.gameMainContainer)
    }

    override fun removeCurrentFragment(){
        if(currentFragment != null) {
            // commit() schedules the removal, while the fields below are reset at once.
            supportFragmentManager.beginTransaction().remove(currentFragment!!).commit()
            currentFragment = null
            fragmentShown = false
            showOnboardingIfNeeded()
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    ////////////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558635)
        ButterKnife.bind(this)

        alertHelper = AlertController.create(this)

        findViewById<TextView>(R.id.gameToolbar).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.gameHowToPlayBtn).setOnClickListener {
            presenter.showHowToPlay()
        }
        // gamePlayBtn is the same view as gameButton. The enable and disable methods above decide
        // whether this listener fires, because a disabled view does not deliver clicks.
        findViewById<TextView>(R.id.gamePlayBtn).setOnClickListener {
            presenter.onPlayClick()
        }

        // The full terms text comes from a string resource and is passed to showTermsText for the
        // clickable part.
        val color = getString(2131886688)
        showTermsText(color)
    }

    override fun onBackPressed() {
        // Back goes to DeepLinkHandler instead of the default finish.
        DeepLinkHandler.goBack(this)
    }

    companion object Launcher {

        fun createIntent(context: Context?) = Intent(context, MainGameActivity::class.java)
    }
}
