/*
 * Shows a slide-down dialog that asks the user to fill in name, email and birth date and shows a
 * bonus amount on its submit button. The companion's showIn queues the dialog with
 * InfoPopupQueueManager, and the queue later calls show and hands over a Signal that is notified
 * in onDestroy. Each field validates its text on every change and focus change, reports the result
 * to FillUpProfileVm and binds it back to the view. The view model answers through events
 * collected from onStart, and through render, which only rebuilds the submit button. The host
 * activity's soft-input mode and decor-view insets listener are changed in onActivityCreated and
 * onViewCreated and restored in onDestroyView.
 */
package ru.welnonix.feature.profile.general.fill_up

import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import analytics.screen.EventSource
import alerts.AlertController
import validation.ValidationRule
import app.profile.FillUpProfileState
import app.validation.DateValidator as BirthDateRule
import app.validation.EmailValidator as EmailRule
import app.validation.NameValidator as NameRule
import binder.TextFieldBinder as TextFieldUiBinder
import org.joda.time.LocalDate
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField
import ru.welnonix.common.ui.custom_view.edit.redesign.common.data.TextInputFieldState
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.validation.validate
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.Popup as SignalAwareDialog
import ru.welnonix.feature.common.DatePickerBottomSheetFragment
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment
import ru.welnonix.mvp.presenter.profile.ProfileGeneralPresenter
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.CameraUtils as HtmlUtils
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.extension.dpToPx
import ru.welnonix.databinding.FillUpProfileBinding
import app.textfield.TextFieldUi

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class FillUpProfileDialog : Hilt_FillUpProfileDialog<FillUpProfileState, FillUpProfileVm>(), SignalAwareDialog {

    /**
     * Casts whatever ViewBindingHolder holds, so it is valid only between onCreateView and the end
     * of the view's life.
     */
    private val binding: FillUpProfileBinding
        get() = bindingHolder.getBinding() as FillUpProfileBinding
    private val bindingHolder = ViewBindingHolder()

    override val viewModel: FillUpProfileVm by viewModels()

    /**
     * Kept in a plain field, not in the arguments, so show() does nothing when it is null, for
     * example on an instance the system recreated.
     */
    private var launchOnlyFragmentManager: FragmentManager? = null

    /**
     * Set by the popup queue through setSignal and notified once in onDestroy.
     */
    private var signal: InfoPopupQueueManager.Signal? = null
    private var profileListener: ProfileGeneralFragment.ProfileFragmentListener? = null

    /**
     * Each field has one rule whose string resource is the error text shown when the field fails
     * validation.
     */
    private val nameRules: List<NameRule> = listOf(
        NameRule(R.string.main_profile_filling_name_error)
    )

    private val emailRules: List<EmailRule> = listOf(
        EmailRule(R.string.main_profile_filling_email_error)
    )

    private val dateRules: List<BirthDateRule> = listOf(
        BirthDateRule(R.string.main_profile_filling_date_birth_error)
    )

    private var alertController: AlertController? = null

    /**
     * Null until onActivityCreated runs; onDestroyView restores the mode only when a value was
     * saved, then clears it.
     */
    private var previousSoftInputMode: Int? = null

    override val slideDownView: NewSlideDownView
        get() = binding.fillUpProfileSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingHolder.inflateAndBind(this) {
        FillUpProfileBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * Stores the activity as ProfileFragmentListener only if it implements that interface,
     * otherwise profileListener stays null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This sets the host activity's window, not the dialog's own; the previous mode is
        // restored in onDestroyView.
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        profileListener = activity as? ProfileGeneralFragment.ProfileFragmentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertController = AlertController.create(this, true)

        // The parsed title is shown here and its plain-text form is also passed to the view model
        // below.
        val title = HtmlUtils.fromHtml(getString(R.string.main_profile_filling_header))
        binding.title.text = title

        initTextInputFields()
        initListeners()
        initAppBarOffsetListener()
        handleKeyboardChanges()
        initBannerState()

        // Throws if the argument is missing; showIn always puts it there.
        val eventSource = requireArguments().getSerializable(EXTRA_EVENT_SOURCE) as EventSource
        viewModel.handleViewCreated(eventSource, title.toString())
    }

    /**
     * The banner shows only when the raw screen width in pixels is above 640; a 720-pixel-wide
     * screen shows it, a 640-pixel one hides it.
     */
    private fun initBannerState() {
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        binding.bannerIv.setVisibility(
            if (widthPixels > BANNER_VISIBILITY_MIN_WIDTH) View.VISIBLE else View.GONE,
        )
    }

    private fun initTextInputFields() {
        initNameTextField()
        initEmailTextField()
        initBirthDateTextField()
    }

    /**
     * The birth-date field gets no emoji filter, unlike name and email. Its focus listener also
     * opens the date picker.
     */
    private fun initBirthDateTextField() = binding.birthDateField.run {
        setOnTextChangedListener(this, dateRules) { viewModel.handleBirthDateFieldChanges(it) }
        setOnFocusChangeListener(this, dateRules, { viewModel.handleBirthDateFieldChanges(it) }, isBirthDateField = true)
        editText.setHeight(INPUT_HEIGHT)
    }

    private fun initEmailTextField() = binding.emailField.run {
        setOnTextChangedListener(this, emailRules) { viewModel.handleEmailFieldChanges(it) }
        setOnFocusChangeListener(this, emailRules, { viewModel.handleEmailFieldChanges(it) })
        editText.setHeight(INPUT_HEIGHT)
        editText.filterEmoji()
    }

    private fun initNameTextField() = binding.nameField.run {
        setOnTextChangedListener(this, nameRules) { viewModel.handleNameFieldChanges(it) }
        setOnFocusChangeListener(this, nameRules, { viewModel.handleNameFieldChanges(it) })
        editText.setHeight(INPUT_HEIGHT)
        editText.filterEmoji()
    }

    /**
     * The end icons on name and email clear the field, while the birth-date end icon opens the
     * picker. The submit click is debounced so rapid taps give one handleActionBtnClick.
     */
    private fun initListeners() = binding.run {
        closeButton.setOnClickListener { viewModel.closeScreen() }

        // Focus moving onto this view means the inputs lost focus, so the keyboard is closed.
        focusTarget.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.closeKeyboard()
            }
        }

        listOf(nameField, emailField).forEach { view ->
            view.setOnEndImageButtonClickListener {
                clearInputData(view)
            }
        }

        ViewUtil.setDebouncedClickListener(
            { viewModel.handleActionBtnClick() },
            submitButton,
        )

        birthDateField.setOnEndImageButtonClickListener {
            viewModel.showBirthDateDialog()
        }
    }

    private fun clearInputData(view: TextInputField) {
        view.clearText()
        viewModel.closeKeyboard()
    }

    /**
     * Worked example: offset -100 with a totalScrollRange of 200 gives 0.5, so the title becomes
     * 24 - 2 = 22sp.
     */
    private fun initAppBarOffsetListener() = binding.run {
        appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val collapsingPercents =
                    -verticalOffset.toFloat() / appBar.totalScrollRange
                // The title shrinks by up to 4sp while the app bar collapses
                val calculateTitleTextSize = TITLE_TEXT_DEFAULT_VALUE - collapsingPercents * 4
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, calculateTitleTextSize)
            }
        )
    }

    /**
     * Registers the listener on the activity's decor view, so it sees the IME insets for the whole
     * window. onDestroyView removes it.
     */
    private fun handleKeyboardChanges() = binding.run {
        activity?.let { activity ->
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { _, insets ->
                val isKeyboardOpen =
                    insets.isVisible(WindowInsetsCompat.Type.ime())
                val keyboardSize = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                val navigationBarsSize =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                // Subtracts the navigation bar, which the keyboard inset already covers. For
                // example, an 800px keyboard over a 120px bar gives 680px of bottom padding.
                val padding = keyboardSize - navigationBarsSize

                // With the keyboard open the app bar collapses to leave room for the fields. When
                // it closes, the padding goes back to 0 and the bar expands.
                if (isKeyboardOpen) {
                    fillUpProfileContentCl.setPadding(
                        fillUpProfileContentCl.paddingLeft,
                        fillUpProfileContentCl.paddingTop,
                        fillUpProfileContentCl.paddingRight,
                        padding
                    )
                    appBar.setExpanded(false)
                } else {
                    fillUpProfileContentCl.setPadding(
                        fillUpProfileContentCl.paddingLeft,
                        fillUpProfileContentCl.paddingTop,
                        fillUpProfileContentCl.paddingRight,
                        0
                    )
                    appBar.setExpanded(true)
                }
                // Returns the insets unchanged so other views still receive them.
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribes through observeUntilStop each time the fragment starts, so events are handled
        // only after onStart.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    /**
     * UpdateProfile goes from the view model through this view and straight back to
     * viewModel.updateProfile with the event's values. Event types not listed here are ignored.
     */
    private fun handleEvents(event: FillUpProfileEvent) {
        when (event) {
            is FillUpProfileEvent.ShowBirthDateDialogEvent -> showBirthDateDialog()

            is FillUpProfileEvent.CloseScreenEvent -> closeWithAnimation()

            is FillUpProfileEvent.CloseKeyboardEvent -> KeyboardUtils.hideKeyboardFrom(
                view?.findFocus(), requireContext()
            )

            is FillUpProfileEvent.ShowLoadingEvent -> showLoading(event.isVisible)

            is FillUpProfileEvent.UpdateProfile -> viewModel.updateProfile(
                event.name, event.email, event.birthDate, event.phone
            )

            is FillUpProfileEvent.ShowAlert -> alertController?.showAlert(
                event.message,
                slideDownView.id
            )

            else -> {}
        }
    }

    /**
     * Clearing focus on all three fields first means the birth-date field loses focus. Its focus
     * listener then validates it as unfocused before the picker opens.
     */
    private fun showBirthDateDialog() = binding.run {
        nameField.clearFocus()
        emailField.clearFocus()
        birthDateField.clearFocus()
        showShowBirthDateDialogIfNotShown()
    }

    private fun showLoading(isVisible: Boolean) = binding.loadingIndicator.run {
        this.setVisibility(
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * Called by the popup queue; shows under TAG in the manager given to showIn.
     */
    override fun show() {
        launchOnlyFragmentManager?.let {
            show(it, TAG)
        }
    }

    companion object {

        private const val EXTRA_EVENT_SOURCE = "EXTRA_EVENT_SOURCE"

        private val TAG = FillUpProfileDialog::class.simpleName

        private val INPUT_HEIGHT = dpToPx(56)

        private const val TITLE_TEXT_DEFAULT_VALUE = 24

        private const val BANNER_VISIBILITY_MIN_WIDTH = 640

        fun showIn(
            fragmentManager: FragmentManager,
            source: EventSource
        ) {
            // A dialog already in the manager under TAG blocks a second one. Otherwise the new
            // dialog goes to the popup queue instead of being shown directly.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                val dialog = FillUpProfileDialog()
                dialog.arguments = bundleOf(EXTRA_EVENT_SOURCE to source)
                dialog.launchOnlyFragmentManager = fragmentManager
                InfoPopupQueueManager.queuePopup(dialog, TAG)
            }
        }
    }

    /**
     * Undoes the window changes made in onActivityCreated and handleKeyboardChanges before the
     * view goes away, because they live on the activity and would outlive this dialog.
     */
    override fun onDestroyView() {
        activity?.window?.let { window ->
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
            previousSoftInputMode?.let { window.setSoftInputMode(it) }
        }
        previousSoftInputMode = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        signal?.notifySignal()
    }

    override fun setSignal(signal: InfoPopupQueueManager.Signal?) {
        this.signal = signal
    }

    /**
     * Only bonusesSum from the state affects the UI.
     */
    override fun render(state: FillUpProfileState) {
        buildSubmitButtonState(state.bonusesSum)
    }

    override fun onClosed() {
        view?.rootView
        // requireActivity throws when the fragment is not attached, so the keyboard is hidden only
        // while added.
        if (isAdded) {
            KeyboardUtils.hideKeyboard(requireActivity())
        }
        super.onClosed()
    }

    /**
     * The button is enabled only for a bonus amount above zero, so zero or a negative sum shows
     * the no-bonuses text in the disabled color.
     */
    private fun buildSubmitButtonState(bonusesAmount: Int) = binding.submitButton.run {
        val bonusesCountPositive = bonusesAmount > 0

        isEnabled = bonusesCountPositive

        val textColorRes = if (bonusesCountPositive) {
            R.color.bonus_button_text
        } else {
            R.color.bk_bonus_disabled
        }

        val buttonText = (
                if (bonusesCountPositive) {
                    getString(R.string.main_profile_filling_loyalty_program_bonus_new, bonusesAmount)
                } else {
                    null
                }
                ) ?: getString(R.string.main_profile_filling_get_no_bonuses)

        // The colored part starts at the bonus amount, or at the start of the text when there are no bonuses
        val numberColorCharacter = if (bonusesCountPositive) {
            // For 150 the span starts at the first '1' in the formatted text. With no bonuses,
            // indexOf finds the text's own first character at 0, so the whole text is colored.
            bonusesAmount.toString().first()
        } else {
            buttonText.first()
        }

        val spannableStringBuilder = SpannableStringBuilder()

        spannableStringBuilder.append(buttonText)

        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), textColorRes)),
            spannableStringBuilder.indexOf(numberColorCharacter),
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        text = SpannedString(spannableStringBuilder)
    }

    /**
     * Runs on every text change: the raw text is validated, the view model gets the result, and
     * the binder applies the error or normal state to the field.
     */
    private fun setOnTextChangedListener(
        textInputField: TextInputField,
        rules: List<ValidationRule<String>>,
        action: (TextFieldUi) -> Unit,
    ) {
        textInputField.setOnTextChangedListener { charSequence ->
            val newValue = TextFieldUi(text = charSequence).validate(rules)

            action(newValue)
            TextFieldUiBinder.bind(textInputField, newValue)
        }
    }

    private fun setOnFocusChangeListener(
        textInputField: TextInputField,
        rules: List<ValidationRule<String>>,
        action: (TextFieldUi) -> Unit,
        isBirthDateField: Boolean = false,
    ) {
        // The birth-date extra step runs before validation, so gaining focus hides the keyboard
        // and asks the view model to show the picker.
        textInputField.addFocusChangedListener { hasFocus ->
            if (isBirthDateField) {
                addBirthDateFocusChangedRules(hasFocus)
            }

            val newValue = createNewFieldUi(textInputField, hasFocus, rules)

            action(newValue)
            TextFieldUiBinder.bind(textInputField, newValue)
        }
    }

    private fun addBirthDateFocusChangedRules(hasFocus: Boolean) {
        if (hasFocus) {
            KeyboardUtils.hideKeyboard(requireActivity())
            viewModel.showBirthDateDialog()
        }
    }

    /**
     * The picker starts at ProfileGeneralPresenter.currentDate(). A picked date fills the field
     * only if it is strictly before today, formatted as dd.MM.yyyy, so 5 March 1990 becomes
     * 05.03.1990.
     */
    private fun showShowBirthDateDialogIfNotShown() = binding.birthDateField.run {
        val datePickerBottomSheetFragment =
            DatePickerBottomSheetFragment.newInstance(
                ProfileGeneralPresenter.currentDate().year,
                ProfileGeneralPresenter.currentDate().monthOfYear,
                ProfileGeneralPresenter.currentDate().dayOfMonth,
            ) { date ->
                if (date.isBefore(LocalDate.now())) {
                    setText(
                        DateFormatter.getDateFormatted(date.toDateTimeAtStartOfDay(), "dd.MM.yyyy")
                    )
                }
                // Focus is cleared, and the field is rebuilt as unfocused with dateRules, so a
                // valid date can move the field to Filled.
                editText.clearFocus()

                createNewFieldUi(this, false, dateRules)
            }

        // Checks the child fragments for the picker tag so that repeated show events open only one
        // picker.
        childFragmentManager.run {
            if (!fragments.any {
                    it.tag == "DatePickerBottomSheetFragment"
                }
            ) {
                datePickerBottomSheetFragment.show(
                    this,
                    "DatePickerBottomSheetFragment",
                )
            }
        }
    }

    /**
     * Three cases. Focused with text: validate. Focused and empty: only text and focus are
     * recorded, so a field the user has just entered shows no error. Unfocused: validate, then
     * maybe switch to Filled.
     */
    internal fun createNewFieldUi(
        textInputField: TextInputField,
        hasFocus: Boolean,
        rules: List<ValidationRule<String>>
    ): TextFieldUi {
        var newValue = TextFieldUi(text = textInputField.text, isFocused = hasFocus)
        when {
            hasFocus && textInputField.text.isNotEmpty() -> {
                newValue = newValue.validate(rules)
            }

            !hasFocus -> {
                newValue = newValue.validate(rules)
                changeStateIfNeeded(textInputField, newValue)
            }
        }

        return newValue
    }

    /**
     * Posted, so the change runs after the caller's synchronous bind. The field becomes Filled
     * only when it is unfocused, non-empty and has no error.
     */
    private fun changeStateIfNeeded(
        textInputField: TextInputField,
        newValue: TextFieldUi
    ) = textInputField.post {
        if (!newValue.isFocused && !newValue.isTextEmpty && newValue.isErrorResEmpty) {
            textInputField.state = TextInputFieldState.Filled
        }
    }
}
