/*
 * A bottom-sheet form for editing a delivery address, built as a CoordinatorLayout: an address
 * field with debounced suggestion lookup, four detail fields, a comment field, an action button
 * and a location button. Text edits and clicks are forwarded to public lambda listeners that the
 * host assigns. The host pushes data back through showSuggestions, showEditedAddress,
 * updateCurrentLocation and the loading methods. Sheet state changes reach bottomSheetCallback,
 * which rearranges padding, focus and the keyboard. Two shared flags steer the flow:
 * isAddressReady shows the detail group and enables the button, and isLoadSuggestionsBlock stops
 * one suggestion request after text is filled in from a chosen suggestion.
 */
package ru.welnonix.feature.delivery.address.edit.popup

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.textChanges
import app.extensions.DisplayUnits
import ru.welnonix.util.extension.onTextChanged
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.surfstudio.android.easyadapter.item.BindableItem
import java.util.concurrent.TimeUnit
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.removeEndIconRipple
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setEndIconSize
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setMaxLength
import app.ui.binding.FormScreenBinding2 as EditDeliveryAddressViewBinding
import ru.welnonix.domain.model.address.Suggestion
import ru.welnonix.domain.model.delivery.SuggestionsNotMappedPresentation
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.feature.delivery.address.edit.SuggestionAdapter
import ru.welnonix.util.extension.getString
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.welnonix.util.ValidateUtil

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created both from code and from XML inflation.
 */
class EditDeliveryAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * The first read happens in init, after inflate has added the bound views; none of the field
     * initializers above init touch it.
     */
    private val binding: EditDeliveryAddressViewBinding by viewBinding(EditDeliveryAddressViewBinding::bind)

    /**
     * Starts as an already-disposed placeholder; initSuggestion replaces it during init, and
     * onDetachedFromWindow disposes it.
     */
    private var addressDisposable: Disposable = Disposables.disposed()
    /**
     * Every callback defaults to a no-op, so events raised before the host assigns a listener are
     * simply dropped.
     */
    var onResetAddressIfEditModeListener: () -> Unit = {}
    var onEntranceTextChangeListener: (String) -> Unit = {}
    var onFloorTextChangeListener: (String) -> Unit = {}
    var onFlatTextChangeListener: (String) -> Unit = {}
    var onEntranceCodeTextChangeListener: (String) -> Unit = {}
    var onCommentTextChangeListener: (String) -> Unit = {}
    var onAddressTextChangeListener: (String) -> Unit = {}
    var onAddressClickListener: (Suggestion) -> Unit = {}
    var onButtonClickListener: () -> Unit = {}
    var onMyLocationClickListener: () -> Unit = {}
    var onKeyboardEnterClickListener: (String) -> Unit = {}
    var onPopupCollapsedListener: () -> Unit = {}
    /**
     * Receives the sheet's slide offset capped at 1, 0f on collapse and 1f from
     * showDetailAddressInfo.
     */
    var onChangeBackgroundForMap: (Float) -> Unit = {}

    /**
     * Uses isInvisible rather than GONE, so the detail group keeps its layout space while hidden;
     * the button is usable only when an address is ready.
     */
    var isAddressReady: Boolean = false
        set(value) {
            field = value
            binding.group.isInvisible = !value
            binding.button.isEnabled = value
        }

    val isExpanded: Boolean
        get() = bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Set from outside; it is read only in setPopupExpanded, to avoid reopening a keyboard that is
     * already shown.
     */
    var isKeyboardOpened: Boolean = false

    /**
     * Requires constraintLayout to be a direct child whose CoordinatorLayout.LayoutParams carry a
     * BottomSheetBehavior, otherwise either cast throws; lazy so it resolves after inflate.
     */
    private val bottomSheetBehaviour: BottomSheetBehavior<*> by lazy {
        (binding.constraintLayout.layoutParams as LayoutParams).behavior as BottomSheetBehavior<*>
    }

    private val etEndIconSize: Int by lazy { DisplayUnits.dpToPxRounded(24) }

    /**
     * Used while the comment field is focused or holds text; hintNoneFocus is used otherwise.
     */
    private val hintInFocus: String = getString(R.string.edit_field_hint)

    private val hintNoneFocus: String = getString(R.string.edit_field_hint_2)

    private val easyAdapter = EasyAdapter()

    /**
     * Set just before programmatic text is written to the address field, so the resulting text
     * change does not start a lookup; reset after the next emission or when the sheet expands.
     */
    private var isLoadSuggestionsBlock = false

    /**
     * isAddressReady is set first so that returnInPrevState takes its ready branch and
     * setAddressFromSuggestion relabels the button instead of collapsing the sheet.
     */
    private val suggestionController = SuggestionAdapter { suggestion ->
        isAddressReady = true
        returnInPrevState()
        setAddressFromSuggestion(suggestion)
    }

    /**
     * Bottom padding reserved for the button container whenever the details are shown;
     * showSuggestions drops it to 0.
     */
    private val addAddressBtnContainerHeight: Int by lazy { DisplayUnits.dpToPxRounded(92) }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            // Only the upper end is capped; negative offsets pass through unchanged.
            val offset = if (slideOffset > 1) 1F else slideOffset
            onChangeBackgroundForMap(offset)
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            // Runs for every state, including dragging and settling, so the location button,
            // divider and button label follow each transition.
            updateViewsState(newState == BottomSheetBehavior.STATE_COLLAPSED)

            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> setPopupExpanded()
                BottomSheetBehavior.STATE_COLLAPSED -> setPopupCollapsed()
                // Hides the keyboard as soon as the user starts dragging the sheet.
                BottomSheetBehavior.STATE_DRAGGING -> KeyboardUtils.hideKeyboard(binding.firstInput, context)
            }
        }
    }

    init {
        // Inflation must come first, because every later step reaches views through binding.
        inflate(context, R.layout.edit_delivery_address_view, this)
        // Registered before any setExpanded call, so every state change reaches the callback.
        bottomSheetBehaviour.addBottomSheetCallback(bottomSheetCallback)
        initInputFieldViews()
        binding.recyclerView.adapter = easyAdapter
        initTextObservers()
        initListeners()
    }

    private fun clearAdapter() {
        easyAdapter.setItems(ItemList())
    }

    /**
     * When the address field holds exactly the "cannot determine" message, clears it so the user
     * types into an empty field; called when the field gains focus.
     */
    private fun clearAddressIfCantDetermine() {
        val mess = getString(R.string.suggestion_error_address_cant_determine)
        if (binding.firstInput.text?.toString() == mess) {
            binding.firstInput.text?.clear()
        }
    }

    /**
     * Sets the comment field to multi-line with sentence capitals, capped at 8 lines and 100
     * characters, and scrolls it into view on each change.
     */
    private fun initCommentTif() {
        binding.fieldInput.apply {
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            editText.setMaxLines(COMMENT_FIELD_MAX_LINES)
            editText.setMaxLength(COMMENT_FIELD_MAX_LENGTH)
            setHintText(hintNoneFocus)
            setOnTextChangedListener { input ->
                onCommentTextChangeListener(input)
                binding.scrollView.smoothScrollTo(0, binding.frameLayout.top)
            }
            setVisibleEndIcon(false)
        }
    }

    private fun initInputFieldViews() {
        initInputFields(
            binding.firstInputLayout,
            binding.fourthInputLayout,
            binding.thirdInputLayout,
            binding.fifthInputLayout,
            binding.secondInputLayout,
        )
        initCommentTif()
    }

    /**
     * For each layout: removes the end-icon ripple, sets the icon to 24dp square, syncs its
     * visibility and filters emoji from input.
     */
    private fun initInputFields(vararg editTextFields: TextInputLayout) {
        editTextFields.forEach {
            it.removeEndIconRipple()
            it.setEndIconSize(etEndIconSize, etEndIconSize)
            it.setEndIconVisibility()
            it.editText?.filterEmoji()
        }
    }

    private fun initListeners() {
        setOnFocusChangeListener(
            binding.fourthInput,
            binding.thirdInput,
            binding.fifthInput,
            binding.secondInput,
        )

        setEndIconOnClickListener(
            binding.fourthInputLayout,
            binding.thirdInputLayout,
            binding.fifthInputLayout,
            binding.secondInputLayout,
        )

        // Clearing the address also drops isAddressReady, which hides the detail group and
        // disables the button.
        binding.firstInputLayout.setEndIconOnClickListener {
            isAddressReady = false
            binding.firstInput.text?.clear()
        }

        binding.firstInput.apply {
            // On gaining focus, expands the sheet and resends the current text so the host can
            // reload suggestions without waiting for a new keystroke.
            setOnFocusChangeListener { view, hasFocus ->
                (view.parent.parent as? TextInputLayout)?.setEndIconVisibility()
                if (hasFocus) {
                    clearAddressIfCantDetermine()
                    setExpanded(true)
                    onAddressTextChangeListener(binding.firstInput.text.toString())
                }
            }
            // Returning true only for the Done action consumes it; other actions keep their
            // default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onKeyboardEnterClickListener(binding.firstInput.text.toString())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        // While collapsed, the first press only expands the sheet; the host is notified only when
        // it is already expanded.
        binding.button.setOnClickListener {
            if (isExpanded) {
                onButtonClickListener()
            } else {
                setExpanded(true)
            }
        }

        binding.imageButton.setOnClickListener {
            onMyLocationClickListener()
        }

        // The focused hint stays after focus is lost if the field still has text, so the two
        // cannot overlap.
        binding.fieldInput.addFocusChangedListener { hasFocus ->
            val isEmpty = binding.fieldInput.text?.isEmpty() ?: true
            if (hasFocus) {
                binding.scrollView.smoothScrollTo(0, binding.frameLayout.top)
            }
            binding.fieldInput.setHintText(
                if (hasFocus) {
                    hintInFocus
                } else {
                    if (!hasFocus && !isEmpty) hintInFocus else hintNoneFocus
                },
            )
        }
    }

    /**
     * Each text change is checked by validateAddress; blank text is dropped, and debounce forwards
     * only the latest text after a 500 ms pause. Typing "Lenina 1" quickly therefore yields a
     * single request, and stale texts never reach the subscriber.
     */
    private fun initSuggestion(textView: EditText) {
        addressDisposable =
            textView.textChanges()
                .map(CharSequence::toString)
                .switchMap { validateAddress(it, textView) }
                .filter(CharSequence::isNotBlank)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showSuggestionsProgress(textView) }
                .subscribe(
                    { suggestion ->
                        if (textView.hasFocus()) {
                            // A blocked emission comes from filling in a chosen suggestion, so no
                            // lookup is sent and only the progress bar is hidden.
                            if (suggestion.isNotEmpty() && !isLoadSuggestionsBlock) {
                                setExpanded(true)
                                onAddressTextChangeListener(suggestion)
                            } else {
                                binding.progressBar.visibility = View.INVISIBLE
                            }
                        } else {
                            binding.progressBar.visibility = View.INVISIBLE
                        }
                        // The block covers a single emission, so typing afterwards triggers
                        // lookups again.
                        isLoadSuggestionsBlock = false
                    },
                    { Logger.e(it) },
                )
    }

    private fun initTextObservers() {
        initSuggestion(binding.firstInput)

        // The address field forwards nothing here; its text reaches the host through the
        // suggestion stream instead.
        binding.firstInput.onTextChanged { binding.firstInputLayout.setEndIconVisibility() }

        binding.thirdInput.onTextChanged {
            binding.thirdInputLayout.setEndIconVisibility()
            onEntranceTextChangeListener(it)
        }

        binding.fifthInput.onTextChanged {
            binding.fifthInputLayout.setEndIconVisibility()
            onFloorTextChangeListener(it)
        }

        binding.fourthInput.onTextChanged {
            binding.fourthInputLayout.setEndIconVisibility()
            onFlatTextChangeListener(it)
        }

        binding.secondInput.onTextChanged {
            binding.secondInputLayout.setEndIconVisibility()
            onEntranceCodeTextChangeListener(it)
        }
    }

    /**
     * Each layout's end icon clears its own field; the address field gets its own handler in
     * initListeners.
     */
    private fun setEndIconOnClickListener(vararg textInputLayouts: TextInputLayout) {
        textInputLayouts.forEach { layout ->
            layout.setEndIconOnClickListener {
                layout.editText?.text?.clear()
            }
        }
    }

    /**
     * The clear icon shows only when the field is focused and non-empty; a layout without an edit
     * text is skipped.
     */
    private fun TextInputLayout.setEndIconVisibility() {
        val editText = this.editText ?: return
        this.setEndIconVisible(editText.hasFocus() && editText.text.isNotEmpty())
    }

    /**
     * TextInputLayout wraps its edit text in an inner frame, so the grandparent is the layout; the
     * safe cast skips the update when it is not.
     */
    private fun setOnFocusChangeListener(vararg textField: TextInputEditText) {
        textField.forEach {
            it.setOnFocusChangeListener { _, _ ->
                (it.parent.parent as? TextInputLayout)?.setEndIconVisibility()
            }
        }
    }

    /**
     * A blank address on collapse asks the host to reset; focus then moves to the container so no
     * field keeps the cursor or keyboard.
     */
    private fun setPopupCollapsed() {
        clearAdapter()
        if ((binding.firstInput.text == null || binding.firstInput.text?.isBlank() == true)) {
            onResetAddressIfEditModeListener()
        }
        onChangeBackgroundForMap(0f)
        binding.constraintLayout.setPadding(
            binding.constraintLayout.paddingLeft,
            binding.constraintLayout.paddingTop,
            binding.constraintLayout.paddingRight,
            addAddressBtnContainerHeight,
        )
        binding.frameLayout.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(binding.firstInput, context)
        binding.firstInput.clearFocus()
        binding.constraintLayout.requestFocus()
        onPopupCollapsedListener()
    }

    /**
     * Focuses the flat field once an address is ready, otherwise the address field.
     */
    private fun setPopupExpanded() {
        isLoadSuggestionsBlock = false
        val view = if (isAddressReady) binding.fourthInput else binding.firstInput
        if (!isKeyboardOpened) {
            KeyboardUtils.showKeyboard(view, context)
        }
    }

    /**
     * The progress bar appears only for a focused, non-blank field; the subscriber or
     * showSuggestions hides it again.
     */
    private fun showSuggestionsProgress(textView: EditText) {
        if (textView.hasFocus() && textView.text.isNotBlank()) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * The location button shows only while collapsed and the divider only otherwise; the edit
     * label is used only when expanded with a ready address.
     */
    private fun updateViewsState(isCollapsed: Boolean) {
        binding.imageButton.visibility = if (isCollapsed) View.VISIBLE else View.GONE
        binding.divider.visibility = if (isCollapsed) View.GONE else View.VISIBLE

        if (isCollapsed || !isAddressReady) {
            binding.button.setText(R.string.address_save)
        } else {
            binding.button.setText(R.string.add_button_edit_address)
        }
    }

    /**
     * Blank text counts as valid; a non-blank query failing ValidateUtil marks the field selected.
     * The query is returned unchanged, so validity never filters the stream.
     */
    private fun validateAddress(query: String, textView: TextView): Observable<String> =
        Observable.fromCallable {
            val isValid = query.isBlank() || ValidateUtil.validateAddress(query)
            textView.post { textView.isSelected = !isValid }
            return@fromCallable query
        }

    fun clearAddressEtFocus() {
        binding.firstInput.clearFocus()
    }

    fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.button.isLoading = false
    }

    /**
     * Removes the callback and ends the suggestion stream, so neither outlives the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bottomSheetBehaviour.removeBottomSheetCallback(bottomSheetCallback)
        addressDisposable.dispose()
    }

    /**
     * With no ready address the sheet collapses and the collapse handling runs through the
     * callback; otherwise the details and padding return and the suggestion list is cleared.
     */
    fun returnInPrevState() {
        if (!isAddressReady) {
            setExpanded(false)
        } else {
            binding.constraintLayout.setPadding(
                binding.constraintLayout.paddingLeft,
                binding.constraintLayout.paddingTop,
                binding.constraintLayout.paddingRight,
                addAddressBtnContainerHeight,
            )
            binding.frameLayout.visibility = View.VISIBLE
            isAddressReady = true
            clearAdapter()
        }

        // After a suggestion tap the group is visible, so focus moves on to the flat field.
        if (binding.group.isVisible) {
            binding.fourthInput.requestFocus()
        } else {
            binding.firstInput.clearFocus()
            KeyboardUtils.hideKeyboard(binding.firstInput, context)
        }
    }

    /**
     * Builds the text from city, street and house, for example city "Kazan", street "Baumana",
     * house "5" gives "Kazan, Baumana, 5". The block is set before setText, so this text does not
     * trigger a new lookup.
     */
    fun setAddressFromSuggestion(suggestion: Suggestion) {
        val address = "${suggestion.city}, " +
                (if (suggestion.street.isNotEmpty()) "${suggestion.street}," else "") + " " + suggestion.house
        isLoadSuggestionsBlock = true
        onAddressClickListener(suggestion)
        binding.firstInput.setText(address)
        // Places the cursor after the last character; the ?: 0 covers null text.
        binding.firstInput.setSelection(binding.firstInput.text?.length ?: 0)
        if (isAddressReady) {
            binding.button.setText(R.string.add_button_edit_address)
        } else {
            setExpanded(false)
        }
    }

    /**
     * Writes the string as the field's text, so it passes through the same text-change pipeline as
     * typing.
     */
    fun setAddressInputHint(hintToSet: String) {
        binding.firstInput.setText(hintToSet)
    }

    /**
     * Ignored while the user is dragging; any state it sets reaches bottomSheetCallback.
     */
    fun setExpanded(value: Boolean) {
        if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_DRAGGING) return
        with(bottomSheetBehaviour) {
            if (value) state = BottomSheetBehavior.STATE_EXPANDED
            else state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun showDetailAddressInfo() {
        isLoadSuggestionsBlock = false
        binding.frameLayout.visibility = View.VISIBLE
        clearAdapter()
        setExpanded(true)
        onChangeBackgroundForMap(1f)
    }

    /**
     * Each setText fires that field's text listener, so the host receives every value as if typed;
     * showDetailAddressInfo then expands the sheet.
     */
    fun showEditedAddress(address: UserDeliveryAddressPresentation) {
        binding.firstInput.setText(address.baseAddress)
        binding.thirdInput.setText(address.entrance)
        binding.fifthInput.setText(address.floor)
        binding.fourthInput.setText(address.flat)
        binding.secondInput.setText(address.entranceCode)
        binding.fieldInput.setText(address.comment)
        if (binding.fieldInput.text.isNotEmpty()) {
            binding.fieldInput.setHintText(hintInFocus)
        }
        showDetailAddressInfo()
    }

    fun showLoading() {
        binding.button.isLoading = true
    }

    fun showSuggestions(suggestionsPresentation: SuggestionsNotMappedPresentation) {
        // Only a loaded result changes the view. The details and the button frame are hidden and
        // padding removed so the list can use the space. Items are set in a post, after the layout
        // pass.
        if (suggestionsPresentation.loaded) {
            binding.frameLayout.visibility = View.INVISIBLE
            binding.constraintLayout.setPadding(
                binding.constraintLayout.paddingLeft,
                binding.constraintLayout.paddingTop,
                binding.constraintLayout.paddingRight,
                0,
            )
            binding.progressBar.visibility = View.GONE
            binding.group.visibility = View.INVISIBLE
            binding.constraintLayout.post {
                val itemList = suggestionsPresentation.suggestions.map {
                    BindableItem(it, suggestionController)
                }
                easyAdapter.setItems(ItemList(itemList))
            }
        }
    }

    /**
     * With the feature on, the button is a 48dp oval raised by 3dp; otherwise it is a 56dp circle
     * with no elevation.
     */
    fun toggleLocationBtnDesign(isOrderDeliveryFeatureEnabled: Boolean) =
        binding.imageButton.run {
            val background =
                if (isOrderDeliveryFeatureEnabled) R.drawable.bg_oval
                else R.drawable.bg_circle_button

            val size =
                if (isOrderDeliveryFeatureEnabled) DisplayUnits.dpToPxRounded(48)
                else DisplayUnits.dpToPxRounded(56)

            val elevation =
                if (isOrderDeliveryFeatureEnabled) DisplayUnits.dpToPx(3f)
                else 0F

            setBackgroundResource(background)
            updateLayoutParams {
                width = size
                height = size
                setElevation(elevation)
            }
        }

    /**
     * A null location or a whitespace-only address empties the field; otherwise the base address
     * is shown.
     */
    fun updateCurrentLocation(location: UserDeliveryAddressPresentation?) {
        if (location == null) binding.firstInput.setText("")
        else {
            val baseAddress = location.baseAddress
            if (baseAddress.trim().isEmpty()) binding.firstInput.setText("")
            else binding.firstInput.setText(baseAddress)
        }
    }

    private companion object {
        /**
         * Character limit applied to the comment field in initCommentTif.
         */
        const val COMMENT_FIELD_MAX_LENGTH = 100
        const val COMMENT_FIELD_MAX_LINES = 8
    }
}
