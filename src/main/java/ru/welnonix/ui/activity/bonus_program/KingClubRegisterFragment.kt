/*
 * Shows a loyalty program screen in one of two states chosen by the presenter: an email form for
 * first registration, or a message that the offer was already sent. onViewCreated must run first,
 * because it loads the drawables that setForRegistrationState passes to the EmailTextWatcher. In
 * the registration state the watcher calls back through afterTextChanged, and the button is
 * enabled only while the email is valid. Presenter errors appear as a toast, or as a dialog when a
 * follow-up action is given.
 */
package ru.welnonix.ui.activity.bonus_program

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat

import kotlinx.android.synthetic.main.fragment_kingclub_register.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.mvp.presenter.profile.LoyaltyRegisterPresenter
import ru.welnonix.mvp.view.profile.LoyaltyRegisterView
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.EmailTextWatcher
import keyboard.KeyboardUtils
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ToastUtils
import ru.welnonix.util.ValidateUtil

class KingClubRegisterFragment : BaseFragment2(), LoyaltyRegisterView, EmailTextWatcher.EmailValidationListener {

    @InjectPresenter
    lateinit var presenter: LoyaltyRegisterPresenter

    private lateinit var validDrawable: Drawable
    private lateinit var invalidDrawable: Drawable
    private lateinit var emailWatcher: EmailTextWatcher
    private lateinit var errorViewer: ErrorViewer

    /**
     * Wraps a Kotlin lambda so it can be passed where a DialogInterface.OnDismissListener is
     * expected; the action runs however the dialog is closed.
     */
    internal class DismissListener(
        private val function: () -> Unit
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            function()
        }
    }

    override fun closeScreen() {}

    /**
     * Invoked by the email watcher after each edit; emailWatcher is only assigned in
     * setForRegistrationState, which creates the watcher that triggers this callback.
     */
    override fun afterTextChanged() {
        val button = activateLoyaltyProgramBtn
        val showSignUp = emailWatcher.isEmailValid()
        button.isEnabled = showSignUp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_kingclub_register, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit fields are read by setForRegistrationState; !! throws if the resource
        // lookup returns null.
        validDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_valid, null)!!
        invalidDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_invalid, null)!!
        errorViewer = ErrorViewer(requireContext())
        // This default listener asks the presenter to repeat the offer; setForRegistrationState
        // replaces it with one that submits the typed email.
        activateLoyaltyProgramBtn.setOnClickListener {
            presenter.repeatLoyaltyOffer()
        }
    }

    companion object {
        /**
         * Exposed through tag below as the plain class name, "KingClubRegisterFragment".
         */
        private val TAG = KingClubRegisterFragment::class.java.simpleName

        val tag: String
            get() = TAG
    }

    override fun setForRegistrationState() {
        firstTimeGroup.visibility = View.VISIBLE
        resendGroup.visibility = View.GONE
        activateLoyaltyProgramBtn.visibility = View.VISIBLE
        activateLoyaltyProgramBtn.setOnClickListener {
            val email = emailEditText.text.toString().trim()
            presenter.getLoyaltyOffer(email)
            KeyboardUtils.hideKeyboard(emailEditText, requireContext())
        }
        // Starts disabled; afterTextChanged turns it on once the watcher finds a valid email.
        activateLoyaltyProgramBtn.isEnabled = false

        emailWatcher = EmailTextWatcher(
            emailEditText,
            null,
            ValidateUtil.getEmailMatcher(requireContext()),
            validDrawable,
            invalidDrawable,
            this
        )
        with(emailEditText) {
            emailWatcher.setShowIcon(true)
            emailWatcher.setAutoValidate(true)
            addTextChangedListener(emailWatcher)
        }

        // Keeps the keyboard hidden when the window opens, and pans the window instead of resizing
        // it when the keyboard appears.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun setForRepeatState(email: String?) {
        firstTimeGroup.visibility = View.GONE
        resendGroup.visibility = View.VISIBLE
        activateLoyaltyProgramBtn.visibility = View.GONE
        // email may be null; it is passed as the format argument of the string resource.
        descResendLabel.text = TextUtil.format(
            getString(R.string.account_loyalty_register_repeat_state_description, email)
        )
    }

    override fun showError(message: String, action: (() -> Unit)?) {
        // With no follow-up action, a toast is enough; otherwise the dialog runs the action when
        // it is dismissed.
        if (action == null)
            ToastUtils.showErrorToast(requireContext(), message)
        else errorViewer.showError(message, DismissListener(action))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
