/*
 * Runs the full-screen step where the user enters a name and hands that name to
 * AddUserNamePresenter. UserNameWatcher checks the EditText and calls afterTextChanged, which sets
 * whether the next button is enabled and whether the error label shows. Tapping next trims the
 * text and calls saveUserName. Both the on-screen back button and system back log out and return
 * to authentication. The presenter then drives the loader, alerts, closeScreen and showAuthScreen.
 * The full-screen flag is set in onCreate and onStart and undone in onStop.
 */
package ru.welnonix.feature.profile.general.name

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import username.AddUserNameView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.util.extension.ViewExtensions
import watcher.UserNameWatcher
import ru.welnonix.common.ui.alert.Alert
import validation.AddressValidator
import alerts.AlertController
import androidx.core.content.ContextCompat

class AddUserNameActivity: BaseActivity(), AddUserNameView, UserNameWatcher.Listener {
    private lateinit var decorView: View
    /**
     * Holds the decor visibility flags captured in onCreate before full screen is applied; onStop
     * writes them back.
     */
    private var oldUIVisibility: Int = 0
    /**
     * Created in onCreate; the safe call in showAlert drops any alert that arrives while it is
     * still null.
     */
    private var alertController: AlertController? = null
    @InjectPresenter
    lateinit var presenter: AddUserNamePresenter
    private var userNameWatcher: UserNameWatcher? = null
    /**
     * Holds the spinner animation while loading; hideLoading clears it.
     */
    private var loaderAnimation: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_name)
        ButterKnife.bind(this)
        supportActionBar?.hide()
        setToolbar("")
        hideToolbar()
        alertController = AlertController.create(this)

        decorView = window.decorView
        // Must be read before the full-screen flag is applied, or onStop would restore the
        // full-screen value itself.
        oldUIVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        val activeColor = ContextCompat.getColor(this, R.color.dark_blue)

        val userNameEditText = findViewById<EditText>(R.id.addNameEditText)
        // Passes null as the second argument and dark_blue for both colour arguments; this
        // activity is the listener that receives afterTextChanged.
        userNameWatcher = UserNameWatcher(userNameEditText,
            null,
            AddressValidator.create(this), activeColor, activeColor, this)
        userNameEditText.addTextChangedListener(userNameWatcher!!.textWatcher(true))

        val addNameNextButton = findViewById<Button>(R.id.addNameNextButton)
        addNameNextButton.setOnClickListener {
            // The predicate strips every character with a code up to space (32) from both ends,
            // e.g. "  Ann\t" becomes "Ann".
            val name = userNameEditText.text.toString().trim { it <= ' ' }
            presenter.saveUserName(name)
        }
        // Sets the starting enabled state from the watcher's verdict on the text already in the
        // field.
        ViewExtensions.setEnabledState(addNameNextButton, userNameWatcher!!.isValid())

        findViewById<FrameLayout>(R.id.addNameBackButton)
            .setOnClickListener {
                presenter.logoutAndShowAuth()
            }
    }

    override fun closeScreen() {
        finish()
    }

    override fun afterTextChanged() {
        val addNameNextButton = findViewById<Button>(R.id.addNameNextButton)
        ViewExtensions.setEnabledState(addNameNextButton, userNameWatcher!!.isValid())

        // INVISIBLE keeps the error label's space reserved, so the layout does not jump when the
        // error shows or hides.
        with(findViewById<TextView>(R.id.addNameError)) {
            visibility = if(userNameWatcher!!.isValid()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Does not call super, so system back logs out and opens authentication, the same as the
     * on-screen back button.
     */
    override fun onBackPressed() {
        presenter.logoutAndShowAuth()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start because onStop restores the earlier flags.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onStop() {
        super.onStop()
        decorView.systemUiVisibility = oldUIVisibility
    }

    override fun showAlert(alert: Alert) {
        alertController?.show(alert)
    }

    override fun showAuthScreen() {
        startActivity(AuthenticationActivity.createIntent(this))
        finish()
    }

    /**
     * The loader takes the next button's place (GONE), so the name cannot be submitted again while
     * the save is running.
     */
    override fun showLoading() {
        findViewById<LinearLayout>(R.id.addNameLoaderContainer)
            .visibility = View.VISIBLE
        loaderAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation_g)
        findViewById<ImageView>(R.id.addNameLoader)
            .startAnimation(loaderAnimation)
        findViewById<Button>(R.id.addNameNextButton)
            .visibility = View.GONE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.addNameLoaderContainer)
            .visibility = View.GONE
        val addNameNextButton = findViewById<Button>(R.id.addNameNextButton)
        // Recomputes the enabled state from the current text before the button is shown again.
        ViewExtensions.setEnabledState(addNameNextButton, userNameWatcher!!.isValid())
        addNameNextButton.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.addNameLoader)
            .clearAnimation()
        loaderAnimation = null
    }
}
