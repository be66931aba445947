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
import i8.AlertController
import i9.FieldRule
import ic.FillUpProfileState
import j9.BirthDateRule
import j9.EmailRule
import j9.NameRule
import h9.TextFieldUiBinder
import org.joda.time.LocalDate
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.foundation.lifecycle.bindToLifecycle
import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField
import ru.welnonix.common.ui.custom_view.edit.redesign.common.data.TextInputFieldState
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.validation.validate
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SignalAwareDialog
import ru.welnonix.feature.common.DatePickerBottomSheetFragment
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment
import ru.welnonix.feature.profile.general.ProfileGeneralPresenter
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.HtmlUtils
import ru.welnonix.util.ViewClicks
import ru.welnonix.util.extension.dpToPx
import ua.FillUpProfileBinding
import x8.TextFieldUi

@AndroidEntryPoint(BaseMviDialog::class)
class FillUpProfileDialog : Hilt_FillUpProfileDialog<FillUpProfileState>(), SignalAwareDialog {

    private val binding: FillUpProfileBinding
        get() = bindingHolder.get()
    private val bindingHolder = ViewBindingHolder<FillUpProfileBinding?>()

    override val viewModel: FillUpProfileViewModel by viewModels()

    private var launchOnlyFragmentManager: FragmentManager? = null

    private var signal: InfoPopupQueueManager.Signal? = null
    private var profileListener: ProfileGeneralFragment.ProfileListener? = null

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

    override val slideDownView: NewSlideDownView
        get() = binding.fillUpProfileSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingHolder.bind(this) {
        FillUpProfileBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This sets the host activity's window, not the dialog's own, and nothing here restores
        // the previous mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        profileListener = activity as? ProfileGeneralFragment.ProfileListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertController = AlertController.create(this, true)

        // toString() drops the HTML styling, so the view model gets plain text.
        val title = HtmlUtils.fromHtml(getString(R.string.main_profile_filling_header))
        binding.title.text = title

        initTextInputFields()
        initListeners()
        initAppBarOffsetListener()
        handleKeyboardChanges()
        initBannerState()

        // The cast throws if the argument is missing; showIn always puts it there.
        val eventSource = requireArguments().getSerializable(EXTRA_EVENT_SOURCE) as EventSource
        viewModel.handleViewCreated(eventSource, title.toString())
    }

    private fun initBannerState() {
        // This is the physical screen width in raw pixels, not dp, so BANNER_VISIBILITY_MIN_WIDTH
        // is compared in pixels.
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

    private fun initBirthDateTextField() = binding.birthDateField.run {
        setOnTextChangedListener(this, dateRules) { viewModel.handleBirthDateFieldChanges(it) }
        setOnFocusChangeListener(this, dateRules, { viewModel.handleBirthDateFieldChanges(it) }, isBirthDateField = true)
        editText.setHeight(INPUT_HEIGHT)
    }

    private fun initEmailTextField() = binding.emailField.run {
        setOnTextChangedListener(this, emailRules) { viewModel.handleEmailFieldChanges(it) }
        setOnFocusChangeListener(this, emailRules) { viewModel.handleEmailFieldChanges(it) }
        editText.setHeight(INPUT_HEIGHT)
        editText.filterEmoji()
    }

    private fun initNameTextField() = binding.nameField.run {
        setOnTextChangedListener(this, nameRules) { viewModel.handleNameFieldChanges(it) }
        setOnFocusChangeListener(this, nameRules) { viewModel.handleNameFieldChanges(it) }
        editText.setHeight(INPUT_HEIGHT)
        editText.filterEmoji()
    }

    private fun initListeners() = binding.run {
        closeButton.setOnClickListener { viewModel.closeScreen() }

        // Moving focus to this view is how the other fields give up focus and close the keyboard.
        focusTarget.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.closeKeyboard()
            }
        }

        // The birth date field is left out because its end button opens the date picker.
        listOf(nameField, emailField).forEach { view ->
            view.setOnEndImageButtonClickListener {
                clearInputData(view)
            }
        }

        ViewClicks.setOnClick(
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

    private fun handleKeyboardChanges() = binding.run {
        activity?.let { activity ->
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { _, insets ->
                val isKeyboardOpen =
                    insets.isVisible(WindowInsetsCompat.Type.ime())
                val keyboardSize = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                val navigationBarsSize =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                // The IME bottom inset is measured from the screen bottom and includes the
                // navigation bar. For example, IME 900px and nav bar 120px give 780px of padding.
                val padding = keyboardSize - navigationBarsSize

                if (isKeyboardOpen) {
                    fillUpProfileContentCl.setPadding(
                        fillUpProfileContentCl.paddingLeft,
                        fillUpProfileContentCl.paddingTop,
                        fillUpProfileContentCl.paddingRight,
                        padding
                    )
                    // Collapsing the app bar while the keyboard is up leaves more room for the
                    // fields.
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
                // Insets are returned unconsumed, so other views and listeners on the decor view
                // still receive them.
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart makes a new subscription on every start, tied to the lifecycle.
        val disposable =
            viewModel.observeEvents()
                .subscribe(::handleEvents)

        disposable.bindToLifecycle(lifecycle)
    }

    private fun handleEvents(event: FillUpProfileEvent) {
        when (event) {
            is FillUpProfileEvent.ShowBirthDateDialog -> showBirthDateDialog()

            is FillUpProfileEvent.CloseScreen -> closeWithAnimation()

            is FillUpProfileEvent.HideKeyboard -> KeyboardUtils.hideKeyboardFrom(
                view?.findFocus(), requireContext()
            )

            is FillUpProfileEvent.ShowLoading -> showLoading(event.isVisible)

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

    private fun showBirthDateDialog() = binding.run {
        // Clearing focus fires each field's focus listener with hasFocus = false, so all fields
        // validate before the picker opens.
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

    override fun show() {
        launchOnlyFragmentManager?.let {
            show(it, TAG)
        }
    }

    companion object {

        private const val EXTRA_EVENT_SOURCE = "EXTRA_EVENT_SOURCE"

        private val TAG = FillUpProfileDialog::class.simpleName

        /**
         * Converted once when the companion object loads.
         */
        private val INPUT_HEIGHT = 56.dpToPx

        private const val TITLE_TEXT_DEFAULT_VALUE = 24

        private const val BANNER_VISIBILITY_MIN_WIDTH = 640

        fun showIn(
            fragmentManager: FragmentManager,
            source: EventSource
        ) {
            // Skipped when a fragment with this tag is already in the manager, so repeated calls
            // don't add a second dialog.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                val dialog = FillUpProfileDialog()
                dialog.arguments = bundleOf(EXTRA_EVENT_SOURCE to source)
                // Kept only in a field, not in arguments, so after recreation show() finds it null
                // and does nothing.
                dialog.launchOnlyFragmentManager = fragmentManager
                // The queue decides when show() is called, rather than this method showing the
                // dialog directly.
                InfoPopupQueueManager.enqueue(dialog, TAG)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the signal the queue handed over in setSignal; nothing happens if none was set.
        signal?.release()
    }

    override fun setSignal(signal: InfoPopupQueueManager.Signal?) {
        this.signal = signal
    }

    override fun render(state: FillUpProfileState) {
        buildSubmitButtonState(state.bonusesAmount)
    }

    override fun onClosed() {
        view?.rootView
        // requireActivity() throws once the fragment is detached, hence the guard.
        if (isAdded) {
            KeyboardUtils.hideKeyboard(requireActivity())
        }
        super.onClosed()
    }

    private fun buildSubmitButtonState(bonusesAmount: Int) = binding.submitButton.run {
        val bonusesCountPositive = bonusesAmount > 0

        // Only a positive amount enables the button; zero or a negative amount disables it and
        // switches to the no-bonuses text.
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
            // The span starts at the first occurrence of the amount's leading digit. For an amount
            // of 150 that digit is '1', so coloring runs from the first '1' in the text to the
            // end.
            bonusesAmount.toString().first()
        } else {
            // With no bonuses, indexOf of the text's own first character is 0, so the whole text
            // gets the disabled color.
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

    private fun setOnTextChangedListener(
        textInputField: TextInputField,
        rules: List<FieldRule>,
        action: (TextFieldUi) -> Unit,
    ) {
        textInputField.setOnTextChangedListener { charSequence ->
            val newValue = TextFieldUi(value = charSequence).validate(rules)

            action(newValue)
            // Every keystroke is validated, reported to the view model, and then bound back to the
            // field.
            TextFieldUiBinder.bind(textInputField, newValue)
        }
    }

    private fun setOnFocusChangeListener(
        textInputField: TextInputField,
        rules: List<FieldRule>,
        action: (TextFieldUi) -> Unit,
        isBirthDateField: Boolean = false,
    ) {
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

    private fun showShowBirthDateDialogIfNotShown() = binding.birthDateField.run {
        val datePickerBottomSheetFragment =
            DatePickerBottomSheetFragment.newInstance(
                ProfileGeneralPresenter.currentDate().year,
                ProfileGeneralPresenter.currentDate().monthOfYear,
                ProfileGeneralPresenter.currentDate().dayOfMonth,
            ) { date ->
                if (date.isBefore(LocalDate.now())) {
                    setText(
                        DateFormatter.getDateFormatted(date, "dd.MM.yyyy")
                    )
                }
                editText.clearFocus()

                // The returned value is discarded; the call only validates and posts the Filled
                // state for the now-unfocused field.
                createNewFieldUi(this, false, dateRules)
            }

        childFragmentManager.run {
            // The tag check keeps repeated requests from stacking several pickers.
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

    internal fun createNewFieldUi(
        textInputField: TextInputField,
        hasFocus: Boolean,
        rules: List<FieldRule>
    ): TextFieldUi {
        var newValue = TextFieldUi(value = textInputField.text, isFocused = hasFocus)
        // Entering an empty field is not validated, so no error appears just from focusing it.
        // Losing focus always validates.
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

    private fun changeStateIfNeeded(
        textInputField: TextInputField,
        newValue: TextFieldUi
    ) = textInputField.post {
        if (!newValue.isFocused && newValue.isFilled()) {
            textInputField.state = TextInputFieldState.Filled
        }
    }
}
