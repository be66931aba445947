/*
 * Collects optional name, email and birth-date entries in a slide-down dialog and sends them to
 * the presenter. Each input field reports validation results to this dialog. The dialog caches the
 * value and enables the action button while any cached value is non-empty. Bonus callbacks adjust
 * a counter shown in the action label. The action click passes the cached values to the presenter,
 * whose onUserDataUpdated callback closes the dialog.
 */
package ru.welnonix.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.view.ErrorView
import ru.welnonix.mvp.presenter.profile.FillUpProfilePresenter
import ru.welnonix.mvp.view.profile.FillUpProfileView
import ru.welnonix.ui.view.input.AuthInputFieldView
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.view.NewSlideDownView

class FillUpProfileDialog : BaseDialogFragment(), FillUpProfileView, AuthInputFieldView.InputFieldListener {

    @InjectPresenter
    lateinit var presenter: FillUpProfilePresenter

    /**
     * Bonus total shown in the action text, changed in steps of AUTH_BONUS_PER_FIELD.
     */
    private var bonuses: Int = 0

    /**
     * Each value stays null until its field validates and is reset to an empty string on a
     * validation error. Both states count as empty.
     */
    private var name: String? = null
    private var email: String? = null
    private var bDate: String? = null

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.fillUpProfileSlideDownView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topShiftPadding = resources.getDimensionPixelOffset(R.dimen.slide_down_shift)
        addTopMargin(
            topShiftPadding,
            requireView().findViewById<FrameLayout>(R.id.fillUpProfileContent)
        )

        initViews()
    }

    // ***********
    // INITS
    // ***********

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.fillUpProfileDescriptionText)
            .text = TextUtil.formatText(getString(R.string.auth_fill_up_profile_dialog_title_text))

        // The dialog registers itself with all three fields, so every field's validation and bonus
        // callbacks arrive here.
        requireView().findViewById<AuthInputFieldView>(R.id.fillUpProfileNameInput).addOnFieldStateChangedListener(this)
        requireView().findViewById<AuthInputFieldView>(R.id.fillUpProfileEmailInput).addOnFieldStateChangedListener(this)
        requireView().findViewById<AuthInputFieldView>(R.id.fillUpProfileDateInput).addOnFieldStateChangedListener(this)

        // Before any input the label shows 0 bonuses and the button is disabled, because all
        // values are still null.
        showBonus()
        updateActionBtnState()

        // The click is debounced and sends whatever is cached at that moment, which may include
        // null or empty values.
        ViewUtil.setDebouncedClickListener(Runnable {
            presenter.onUpdateProfileClick(this.name, this.email, this.bDate)
        }, requireView().findViewById<FrameLayout>(R.id.fillUpProfileAction))
    }

    private fun showBonus() {
        requireView().findViewById<TextView>(R.id.fillUpProfileActionText)
            .text = String.format(getString(R.string.fill_up_profile_action), bonuses)
    }

    private fun updateActionBtnState() {
        // This amounts to an OR across the three values: one filled field is enough to enable the
        // button.
        val shouldEnable = when{
            !name.isNullOrEmpty() -> true
            !email.isNullOrEmpty() -> true
            !bDate.isNullOrEmpty() -> true
            else -> false
        }
        requireView().findViewById<FrameLayout>(R.id.fillUpProfileAction)
            .apply {
                // Both flags are set so that a disabled button neither looks active nor reacts to
                // taps.
                isEnabled = shouldEnable
                isClickable = shouldEnable
            }
    }

    // ***********
    // INPUT FIELD LISTENER
    // ***********

    override fun onValidationSuccess(
            inputFieldView: AuthInputFieldView,
            value: String
    ) {
        // Any input type other than NAME or EMAIL is treated as the birth date.
        when(inputFieldView.inputType) {
            AuthInputFieldView.InputTypes.NAME -> { name = value }
            AuthInputFieldView.InputTypes.EMAIL -> { email = value }
            else -> { bDate = value }
        }
        updateActionBtnState()
    }

    override fun onValidationError(
            inputFieldView: AuthInputFieldView,
            errorValue: String
    ) {
        when(inputFieldView.inputType) {
            AuthInputFieldView.InputTypes.NAME -> { name = "" }
            AuthInputFieldView.InputTypes.EMAIL -> { email = "" }
            else -> { bDate = "" }
        }
        updateActionBtnState()
    }

    override fun onAddBonus(shouldAddBonus: Boolean) {
        if (shouldAddBonus) {
            bonuses += AUTH_BONUS_PER_FIELD
        } else {
            // The guard keeps the total from going negative. Starting at 0, one add gives 25, one
            // removal returns it to 0, and a further removal leaves it at 0.
            if (bonuses > 0) {
                bonuses -= AUTH_BONUS_PER_FIELD
            }
        }
        showBonus()
    }

    // ***********
    // VIEW
    // ***********

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fill_up_profile, container, false)
    }

    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.loading_indicator).isVisible = true
    }

    override fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.loading_indicator).isGone = true
    }

    /**
     * If the host activity is not an ErrorView, the error is not shown.
     */
    override fun showError(message: String, callback: (() -> Unit)?) {
        (activity as? ErrorView)?.showError(message, callback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adjust-resize makes the window shrink when the soft keyboard opens, so the inputs are
        // not covered.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onClosed() {
        view?.rootView
        // The keyboard is hidden while the activity is still reachable. After the base close logic
        // runs, the activity's back handling is triggered.
        KeyboardUtil.hideKeyboard(requireActivity())
        super.onClosed()
        requireActivity().onBackPressed()
    }

    override fun onUserDataUpdated() {
        // Called by the presenter after a successful update and closes the dialog with its
        // animation.
        closeWithAnimation()
    }

    companion object {
        private const val AUTH_BONUS_PER_FIELD = 25
    }
}
