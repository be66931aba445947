/*
 * Collects a user name on a fullscreen screen and hands it to a Moxy presenter. A text watcher
 * checks the input against the name matcher and calls back afterTextChanged, which shows the Next
 * button and the error label. Next sends the trimmed name to the presenter, which drives the
 * loader, error dialogs, closing and the switch to authentication. onCreate saves the status bar
 * flags, onStop restores them and onStart sets fullscreen again, so decorView must be assigned
 * first.
 */
package ru.welnonix.ui.activity.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.activity_add_user_name.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.setShown
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.mvp.presenter.profile.AddUserNamePresenter
import ru.welnonix.mvp.view.profile.AddUserNameView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.EmailTextWatcher
import ru.welnonix.util.ValidateUtil

class AddUserNameActivity : BaseActivity(), AddUserNameView, EmailTextWatcher.EmailValidationListener {

    // region Live cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_name)
        ButterKnife.bind(this)
        supportActionBar?.hide()
        setToolbar("")
        hideToolbar()
        dialogHelper = ErrorViewer(this)

        // hide status bar
        decorView = window.decorView
        // The flags are read before fullscreen overwrites them, so onStop has the original value
        // to put back.
        previousSystemUiVisibility = decorView!!.systemUiVisibility
        decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // The same secondary colour is passed for both colour parameters of the watcher.
        val colorError = ContextCompat.getColor(this, R.color.secondary)
        nameValidator = EmailTextWatcher(
            addNameEditText,
            null,
            ValidateUtil.getNameMatcher(this),
            colorError,
            colorError,
            this
        )
        nameValidator!!.setValidationEnabled(true)
        // This activity is the watcher's listener, so edits end up in afterTextChanged below.
        addNameEditText.addTextChangedListener(nameValidator)

        // Trimming drops every character whose code is at most the space character, including tabs
        // and newlines, so "  abc\t" is sent as "abc".
        addNameNextButton.setOnClickListener {
            val name = addNameEditText.text.toString()
            // remove leading & trailing whitespaces
            presenter.onSetName(name.trim { it <= ' ' })
        }
        // Next starts hidden; only afterTextChanged or hideLoading show it, and only when the
        // validator reports valid input.
        addNameNextButton.visibility = View.GONE
        // The on-screen back button and the system back key both defer to the presenter.
        addNameBackButton.setOnClickListener { presenter.onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // Fullscreen again after onStop put the previous flags back.
        decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onStop() {
        super.onStop()
        decorView!!.systemUiVisibility = previousSystemUiVisibility
    }
    //endregion

    //region Fields
    private var previousSystemUiVisibility: Int = 0
    private var decorView: View? = null
    /**
     * Set in onCreate; hideLoading and afterTextChanged dereference it with !!, so neither may run
     * before onCreate.
     */
    private var nameValidator: EmailTextWatcher? = null
    /**
     * Held only while the loader spins; a new animation is loaded on each showLoading call.
     */
    private var loaderAnimation: Animation? = null
    /**
     * While this is null, showError shows nothing and never runs the callback.
     */
    private var dialogHelper: ErrorViewer? = null
    @InjectPresenter
    lateinit var presenter: AddUserNamePresenter
    //endregion

    // region View Impl
    override fun closeScreen() {
        finish()
    }

    override fun showLoading() {
        addNameLoaderContainer.visibility = View.VISIBLE
        loaderAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely)
        addNameLoader.startAnimation(loaderAnimation)
        // Next stays hidden during loading, and hideLoading brings it back only if the current
        // text is still valid.
        addNameNextButton.visibility = View.GONE
    }

    override fun hideLoading() {
        addNameLoaderContainer.visibility = View.GONE
        setShown(addNameNextButton, nameValidator!!.isValid())
        addNameLoader.clearAnimation()
        loaderAnimation = null
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        dialogHelper?.let { errorQueue ->
            if (callback == null) {
                errorQueue.showError(message)
            } else {
                // The callback runs only when the error dialog is dismissed, not when it is shown.
                errorQueue.showError(message, DismissCallback(callback))
            }
        }
    }

    override fun showAuthScreen() {
        startActivity(AuthenticationActivity.createIntent(this))
        // Finishing takes this screen off the back stack once authentication starts.
        finish()
    }
    // endregion

    //region Listener
    override fun afterTextChanged() {
        setShown(addNameNextButton, nameValidator!!.isValid())
        // INVISIBLE keeps the label's space, so the layout does not shift as validity changes.
        addNameError.visibility = if (nameValidator!!.isValid()) View.INVISIBLE else View.VISIBLE
    }
    //endregion

    // region Other
    override fun onBackPressed() {
        // The default finish is replaced, and the presenter decides what back does.
        presenter.onBackPressed()
    }

    private class DismissCallback(val callback: () -> Unit) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            callback()
        }
    }
}
