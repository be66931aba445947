/*
 * Lets the user choose a delivery address either by panning a map or by typing into an address
 * field with suggestions, then enter entrance, floor and flat and save it. Camera stops and typed
 * text go to the presenter. The presenter calls back into view methods such as setSuggestions,
 * updateCurrentLocation, showDetailAddressInfo and handleErrorAddressNotFound, which move a
 * lockable bottom sheet between collapsed (map mode) and expanded (suggestions or detail fields).
 * Three flags shared across these callbacks keep them in step: mapListenIsBlocked,
 * isLoadSuggestionsBlock and isAddressReady. The saved address goes back to the host activity
 * through setResult.
 */
package ru.welnonix.feature.delivery.address.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_new_delivery_add_address.*

import moxy.presenter.InjectPresenter

import base.BaseFragment

import ru.welnonix.common.ui.alert.Alert
import errorhandling.AlertController
import keyboard.KeyboardUtils
import ru.welnonix.util.ValidateUtil
import ioscheduler.IoScheduler
import mainscheduler.MainThreadScheduler
import ru.welnonix.feature.delivery.address.info.DeliveryInfoPopupFragment

import ru.welnonix.R
import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.common.ui.behaviour.LockableBottomSheetBehavior
import ru.welnonix.data.network.model.dadata.Suggestion
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.SuggestionsNotMappedPresentation
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.common.location.LocationControlActivity
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.util.extension.setEnabledState
import ru.welnonix.util.extension.setVisible
import ru.welnonix.util.extension.statusBarHeight

/**
 * Implements NewDeliveryAddressView so the presenter can drive the map, the sheet and the fields;
 * the presenter field is assigned by the companion PresentersBinder class.
 */
class NewDeliveryAddAddressFragment : BaseFragment(), NewDeliveryAddressView {

    companion object {
        private val TAG = NewDeliveryAddAddressFragment::class.java.simpleName

        /**
         * Request code for LocationControlActivity started from showLocationDialog;
         * onActivityResult passes RESULT_OK and RESULT_CANCELED for this code to the presenter's
         * permission callbacks.
         */
        const val LOCATION_REQUEST = 1

        /**
         * Intent extra key under which showAddressAdded returns the saved UserDeliveryAddress to
         * the calling activity.
         */
        const val ADDED_ADDRESS = "NewDeliveryAddAddressFragment.ADDED_ADDRESS_ID"

        private const val ALERT_VERTICAL_PADDING_DP = 15

        /**
         * Street value that updateCurrentLocation treats as a failed street lookup, showing the
         * city with a not-found suffix instead of a full address.
         */
        private const val TEXT_DADATA_ERROR = "Unnamed Road"
    }

    @InjectPresenter
    lateinit var presenter: NewDeliveryAddressAddEditPresenter

    /**
     * Behavior of the popup sheet, read from its CoordinatorLayout params in onViewCreated;
     * anything touching it before that hits an uninitialized lateinit.
     */
    private lateinit var bottomSheet: LockableBottomSheetBehavior<ConstraintLayout>

    /**
     * Created in onViewCreated; showAlert displays alerts through it inside fl_root.
     */
    private lateinit var errorListener: AlertController

    /**
     * Last suggestion list received in setSuggestions; handleErrorAddressNotFound falls back to
     * its first entry when the presenter cannot resolve the typed address.
     */
    private val _cache = ArrayList<Suggestion>()

    /**
     * Set when the field text is written from a chosen suggestion, so the text-change stream does
     * not request suggestions for that text; the stream's subscriber resets it after one emission.
     */
    private var isLoadSuggestionsBlock = false

    /**
     * True once the detail fields are shown for a chosen address; cleared by camera lookups, the
     * clear button, the my-location button and a sheet collapse, and passed to the presenter on
     * the add button click.
     */
    private var isAddressReady = false

    /**
     * When true, the next onCameraIdle skips the reverse lookup; set before programmatic camera
     * moves and cleared by that onCameraIdle.
     */
    private var mapListenIsBlocked = false

    /**
     * Kept so the queued request's own action can show the popup it belongs to.
     */
    private var locationPermissionRequestAction: InfoPopupQueueManager.QueuedPopupRequest? = null

    /**
     * Keeps the dimming overlay, the my-location button, the keyboard and the add button in step
     * with the sheet's drag and state.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Returns early when the overlay view cannot be found.
            v_transparency ?: return
            // Scales the slide offset by 200, so offset 0.5 gives alpha 100 and a fully open sheet
            // at 1.0 gives the 200 set in STATE_EXPANDED.
            val value = (slideOffset * 200).toInt()
            v_transparency.background.alpha = value
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Three separate when blocks each match one state; any other state changes nothing.
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {
                    v_transparency.visibility = View.VISIBLE
                    v_my_location.visibility = View.GONE
                }
            }
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Reopens suggestion loading, so typing in the expanded sheet requests
                    // suggestions again.
                    isLoadSuggestionsBlock = false
                    v_transparency.visibility = View.VISIBLE
                    v_my_location.visibility = View.GONE
                    v_transparency.background.alpha = 200
                    KeyboardUtils.showKeyboard(et_flat, requireContext())
                }
            }
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // Collapsing returns to map mode: suggestions are dropped, the address is no
                    // longer ready, the overlay is hidden and the sheet is locked until the field
                    // is touched.
                    clearAdapter()
                    isAddressReady = false
                    v_transparency.background.alpha = 0
                    // Bottom padding of 82 scaled units, for example 246 px at scaledDensity 3,
                    // leaves room for the visible add button; showSuggestions cuts it to 16 px
                    // when the button hides.
                    popup.setPadding(0, 0, 0, (82 * resources.displayMetrics.scaledDensity).toInt())
                    btn_add_address.visibility = View.VISIBLE
                    v_transparency.visibility = View.INVISIBLE
                    v_my_location.visibility = View.VISIBLE
                    v_clear.visibility = View.GONE
                    btn_add_address.text = getString(R.string.newaddress_edit_address_text_add_address)
                    KeyboardUtils.hideKeyboard(tv_address, context)
                    tv_address.clearFocus()
                    // Moving focus to the sheet takes it off the address field, and without focus
                    // initSuggestion sends no requests.
                    popup.requestFocus()
                    disablePopup()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_new_delivery_add_address, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no arguments bundle the screen opens for a new address in non-synchronized mode
        // with an empty source screen; addressId is null only then, since getLong on a bundle
        // without the key gives 0.
        val isEditingAddress = arguments?.getBoolean("edit_address") ?: false
        val addressId = arguments?.getLong("edit_address_id")
        val deliveryMode: String = arguments?.getString("source_screen") ?: ""
        val isSynchronizedMode = arguments?.getBoolean("synchronized_mode_extra") ?: false

        presenter.onViewExtrasReceived(addressId, isEditingAddress, isSynchronizedMode, deliveryMode)

        // In edit mode the stored address is loaded and the camera-idle lookup from the initial
        // map position is skipped, so it does not overwrite that address.
        if (isEditingAddress && addressId != null) {
            presenter.getAddressById(addressId)
            mapListenIsBlocked = true
            setBtnAddAddressEnabled()

            clearAdapter()
        }

        // Runs after the presenter has received its extras, because initMap calls
        // presenter.onMapReady.
        initMap()
    }

    /**
     * Runs before onActivityCreated, so the sheet behavior, the adapter and the listeners exist by
     * the time onActivityCreated uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fixStatusBarTransparency(view)

        // The cast requires the layout to give popup a LockableBottomSheetBehavior; any other
        // behavior fails here.
        bottomSheet = (popup.layoutParams as CoordinatorLayout.LayoutParams).behavior as LockableBottomSheetBehavior<ConstraintLayout>
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)

        // fixStatusBarTransparency zeroes the top inset, so the toolbar and the error container
        // add the status bar height themselves.
        toolbar.layoutParams.height += statusBarHeight(activity!!)
        toolbar.setPadding(0, statusBarHeight(activity!!), 0, 0)

        with(container_error) {
            setPadding(
                paddingLeft,
                paddingTop + statusBarHeight(activity!!),
                paddingRight,
                paddingBottom,
            )
        }

        // The sheet starts locked; it unlocks when the address field is touched or loaded
        // suggestions arrive.
        disablePopup()

        // The overlay starts fully transparent, matching the collapsed state.
        v_transparency.background.alpha = 0

        this.errorListener = AlertController.create(this)

        initSuggestionsRV()
        initTextObservers()
        initOnClickListeners()
        setAdditionalInfoVisibility(false)

        // The hint is cleared on the first focus, and setAddressInputHint can set it again later.
        tv_address.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && tv_address.hint.isNotEmpty()) {
                tv_address.hint = ""
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two result codes for LOCATION_REQUEST reach the presenter; any other result
        // is ignored.
        if (requestCode == LOCATION_REQUEST && resultCode == Activity.RESULT_CANCELED) {
            presenter.onLocationPermissionDenied()
        }
        if (requestCode == LOCATION_REQUEST && resultCode == Activity.RESULT_OK) {
            presenter.onLocationPermissionAllowed()
        }
    }

    /**
     * Reports cancellation to the caller, unlike showAddressAdded, which returns RESULT_OK.
     */
    override fun closeScreen() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    /**
     * Chooses by state. With cached suggestions, the first one is applied if it has a house;
     * otherwise a house-missing alert is shown. With no cache but a ready address, the sheet
     * returns to its earlier state and map lookups resume. In every other case the sheet expands
     * without detail fields.
     */
    override fun handleErrorAddressNotFound() {
        if (_cache.isNotEmpty()) {
            if (_cache[0].house.isNotEmpty()) {
                returnInPrevState()
                setAddressFromSuggestion(_cache[0])
            } else {
                showAlert(Alert.TextAlert(getString(R.string.delivery_error_house_is_not_entered)))
            }
        } else if (isAddressReady) {
            returnInPrevState()
            // returnInPrevState set the block; clearing it here lets the next camera stop trigger
            // a lookup.
            mapListenIsBlocked = false
            showAlert(Alert.TextAlert(getString(R.string.add_address_address_not_found)))
        } else {
            setAdditionalInfoVisibility(false)
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            group_additional_info.requestLayout()
            showAlert(Alert.TextAlert(getString(R.string.add_address_address_not_found)))
        }
    }

    override fun hideLoading() {
        pb_add_address.visibility = View.GONE
    }

    override fun initMap() {
        super.initMap()

        mapView.map.logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
        presenter.onMapReady()
    }

    /**
     * Each camera stop either asks the presenter to reverse-geocode the map center and disables
     * the add button until a result arrives, or, after a programmatic move, only uses up the
     * block.
     */
    override fun onCameraIdle() {
        if (!mapListenIsBlocked) {
            isAddressReady = false
            val cameraLocation = mapView.map.cameraPosition.target
            presenter.onCameraMove(
                latitude = cameraLocation.latitude,
                longitude = cameraLocation.longitude,
            )
            setBtnAddAddressDisabled()
        }
        // Cleared on every call, so one block suppresses exactly one idle event.
        mapListenIsBlocked = false
    }

    override fun returnInPrevState() {
        mapListenIsBlocked = true

        // With no ready address the sheet collapses and its callback does the map-mode reset; with
        // a ready address the sheet stays open and the add button and detail fields come back.
        if (!isAddressReady) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            // Same 82-scaled-unit padding as the collapsed state, to make room for the add button.
            val padding34 = (82 * resources.displayMetrics.scaledDensity).toInt()
            popup.setPadding(0, 0, 0, padding34)
            btn_add_address.visibility = View.VISIBLE
            setAdditionalInfoVisibility(true)
        }

        clearAdapter()

        setBtnAddAddressEnabled()

        // Focus goes to the flat field when the details are visible; otherwise the keyboard is
        // dismissed.
        if (group_additional_info.visibility == View.VISIBLE) {
            et_flat.requestFocus()
        } else {
            tv_address.clearFocus()
            KeyboardUtils.hideKeyboard(tv_address, context)
        }
    }

    override fun safeMoveCameraWithZoom(cameraLocationWithZoom: NewDeliveryAddressView.CameraLocationWithZoom) {
        // Keeps the idle event from this move from replacing the address with a reverse lookup.
        mapListenIsBlocked = true
        moveCameraWithZoom(cameraLocationWithZoom.location, cameraLocationWithZoom.zoom)
        tv_address.clearFocus()
    }

    override fun setAddressInputHint(hintToSet: String) {
        tv_address.hint = hintToSet
    }

    override fun setBtnAddAddressDisabled() {
        btn_add_address.isEnabled = false
    }

    /**
     * The cache is replaced even when the presentation is not loaded, in which case
     * showSuggestions leaves the list as it was.
     */
    override fun setSuggestions(sp: SuggestionsNotMappedPresentation) {
        showSuggestions(sp)
        // Detail fields stay visible only once an address is ready.
        if (!isAddressReady) {
            setAdditionalInfoVisibility(false)
        }
        _cache.clear()
        _cache.addAll(sp.suggestions)
    }

    override fun setUserLocation(latlng: Coordinates) {
        mapListenIsBlocked = true
        // Centers the map on the user at zoom 20, blocking the lookup for this move.
        val cameraPosition = NewDeliveryAddressAddEditPresenter.CameraPosition(latlng, 20f)
        moveCameraWithZoom(cameraPosition.location, cameraPosition.zoom)
    }

    /**
     * Hides the keyboard and returns the address under ADDED_ADDRESS with RESULT_OK; a null
     * address is put as is.
     */
    override fun showAddressAdded(address: UserDeliveryAddress?) {
        val addAddressActivity = requireActivity()

        KeyboardUtils.hideKeyboard(addAddressActivity)

        val intent = Intent().putExtra(ADDED_ADDRESS, address)

        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Shows the error banner, disables the add button and stacks an info popup on fl_root, adding
     * it to the back stack.
     */
    override fun showAddressUnavailableError() {
        container_error.visibility = View.VISIBLE

        btn_add_address.setEnabledState(false)

        val bottomSheetNonregional = DeliveryInfoPopupFragment
            .newInstance(
                R.string.commercial_address,
                R.string.commercial_text,
            )

        addFragmentAddingToBackStack(bottomSheetNonregional, R.id.fl_root, true, DeliveryInfoPopupFragment.TAG)

        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun showAlert(alert: Alert) {
        this.errorListener.show(alert, R.id.fl_root)
    }

    /**
     * Switches the expanded sheet from suggestions to detail fields and relabels the add button;
     * the isAddressReady value set here is what the add button click passes to the presenter.
     */
    override fun showDetailAddressInfo() {
        isLoadSuggestionsBlock = false

        btn_add_address.visibility = View.VISIBLE
        btn_add_address.text = getString(R.string.general_close)

        enablePopup()

        clearAdapter()

        setAdditionalInfoVisibility(true)

        isAddressReady = true

        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Fills the fields from a stored address, then relies on showDetailAddressInfo for the sheet
     * state; saveModeIsEditing is not read here.
     */
    override fun showEditedAddress(address: UserDeliveryAddressPresentation, saveModeIsEditing: Boolean) {
        tv_address.setText(address.baseAddress)
        et_entrance.setText(address.entrance)
        et_floor.setText(address.floor)
        et_flat.setText(address.flat)
        tv_address.hint = ""

        enablePopup()
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        setBtnAddAddressEnabled()
        showDetailAddressInfo()
    }

    override fun showErrorHouseIsNotEntered() {
        showAlert(Alert.TextAlert(getString(R.string.delivery_error_house_is_not_entered)))
    }

    override fun showLoading() {
        pb_add_address.visibility = View.VISIBLE
    }

    override fun showLocationDialog(isGeolocationDisabled: Boolean) {
        // The request is stored in locationPermissionRequestAction before enqueue is called,
        // because its action calls popup() through that same reference; the property name serves
        // as the queue key.
        InfoPopupQueueManager.enqueue(
            InfoPopupQueueManager.QueuedPopupRequest {
                startActivityForResult(
                    Intent(activity, LocationControlActivity::class.java).apply {
                        putExtra("EXTRA_GOOGLE_DIALOG_MODE", isGeolocationDisabled)
                        putExtra("isDeliveryModeActive", true)
                    },
                    LOCATION_REQUEST,
                )
                // Zero animations make the location screen appear without a transition.
                activity?.overridePendingTransition(0, 0)
                locationPermissionRequestAction?.popup()?.show()
            }.also { locationPermissionRequestAction = it },
            NewDeliveryAddAddressFragment::locationPermissionRequestAction.name,
        )
    }

    private fun setAddressFromSuggestion(suggestion: Suggestion) {
        // The block is set before setText so the resulting text change does not start a new
        // suggestion request; the cursor then goes to the end.
        isLoadSuggestionsBlock = true
        presenter.onAddressClicked(suggestion)
        val editText = tv_address
        editText.setText(suggestion.value)
        editText.setSelection(editText.text.length)
    }

    /**
     * Делаем недоступным перемещение popup
     */
    private fun disablePopup() {
        bottomSheet.setDraggable(false)
    }

    /**
     * Делаем доступным перемещение popup
     */
    private fun enablePopup() {
        bottomSheet.setDraggable(true)
    }

    /**
     * Фикс прозрачности статус бара
     */
    private fun fixStatusBarTransparency(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val insetsNew = insets.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom)
            ViewCompat.onApplyWindowInsets(v, insetsNew)
        }
    }

    private fun initOnClickListeners() {
        v_clear.setOnClickListener {
            isAddressReady = false
            tv_address.text.clear()
        }

        btn_add_address.setOnClickListener {
            presenter.onAddAddressClicked(
                tv_address.text.toString(),
                isAddressReady,
            )
        }

        iv_back.setOnClickListener { activity!!.onBackPressed() }

        v_my_location.setOnClickListener {
            isAddressReady = false
            presenter.onMyLocationClicked()
        }

        v_transparency.setOnClickListener {
            v_transparency.visibility = View.GONE
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        // On finger up the sheet unlocks, suggestions are requested for the current text and the
        // keyboard opens; returning true consumes every touch event, so the field's default touch
        // handling does not run.
        tv_address.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                enablePopup()
                val editText = tv_address

                presenter.onAddressEntered(editText.text.toString())
                editText.requestFocus()
                editText.setSelection(editText.text.length)

                KeyboardUtils.showKeyboard(editText, context)
            }
            true
        }

        setOnEnterClickListener()
    }

    /**
     * Text changes are validated off the main thread, blanks dropped, debounced by 300 ms and sent
     * to the presenter only while the field has focus and no block is set; with fast typing, only
     * the text present 300 ms after the last change is sent.
     */
    private fun initSuggestion(inputAddress: EditText) {
        connect(
            RxTextView.textChanges(inputAddress)
                .observeOn(IoScheduler.get())
                .map {
                    it.toString()
                }
                .switchMap {
                    validate(it, inputAddress)
                }
                .filter { it.isNotBlank() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.get())
                .doOnNext {
                    showSuggestionsProgress(inputAddress)
                }
                .subscribe({
                    // Without focus, or with a block set, the spinner is hidden instead; the block
                    // is then reset, so only one emission is skipped.
                    if (inputAddress.hasFocus()) {
                        if (it.isNotEmpty() && !isLoadSuggestionsBlock) {
                            presenter.onAddressEntered(it)
                        } else {
                            pb_add_address.visibility = View.INVISIBLE
                        }
                    } else {
                        pb_add_address.visibility = View.INVISIBLE
                    }
                    isLoadSuggestionsBlock = false
                }, {
                    // Errors are printed, and they end the subscription, so later text changes are
                    // no longer observed.
                    it.printStackTrace()
                }),
        )
        connect(
            RxView.clicks(inputAddress)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    presenter.onEditTextClick(inputAddress.text.toString())
                },
        )
    }

    private fun showSuggestionsProgress(inputAddress: EditText) {
        if (inputAddress.hasFocus() && inputAddress.text.isNotBlank()) {
            pb_add_address.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the view selected when the query is non-blank and fails ValidateUtil.validateAddress,
     * posting the change because this runs on the IO scheduler; the query passes through
     * unchanged.
     */
    private fun validate(query: String, textView: TextView): Observable<String> {
        return Observable.fromCallable {
            val isEmptyOrValid = query.isBlank() || ValidateUtil.validateAddress(query)
            textView.post { textView.isSelected = !isEmptyOrValid }
            query
        }
    }

    /**
     * Tapping a suggestion first restores the sheet state, then applies the suggestion, so the
     * text is set after any collapse reset.
     */
    private fun initSuggestionsRV() {
        rv_suggestion.adapter =
            NewDeliverySuggestionsAdapter(ArrayList()) {
                returnInPrevState()
                setAddressFromSuggestion(it)
            }
    }

    private fun initTextObservers() {
        val address = tv_address

        initSuggestion(address)

        // Each detail field passes its full text to the presenter on every change.
        et_entrance.onTextChanged { entrance ->
            presenter.onEntranceEntered(et_entrance.text.toString())
        }

        et_floor.onTextChanged { floor ->
            presenter.onFloorEntered(et_floor.text.toString())
        }

        et_flat.onTextChanged { flat ->
            presenter.onFlatEntered(et_flat.text.toString())
        }
    }

    override fun setBtnAddAddressEnabled() {
        btn_add_address.isEnabled = true
    }

    /**
     * Done and Next both submit the typed text; other actions fall through to default handling.
     */
    private fun setOnEnterClickListener() {
        tv_address.setOnEditorActionListener {
                _: TextView?,
                actionId: Int,
            _: KeyEvent?,
            ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                presenter.onKeyboardEnterClick(tv_address.text.toString())
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    override fun showSuggestions(suggestionsPresentation: SuggestionsNotMappedPresentation) {
        // Only a loaded presentation changes the UI: the sheet expands with 16 px padding, the add
        // button hides, the clear button shows and the list is filled.
        if (suggestionsPresentation.loaded) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            popup.setPadding(0, 0, 0, 16)
            btn_add_address.visibility = View.GONE
            v_clear.visibility = View.VISIBLE
            pb_add_address.visibility = View.GONE
            enablePopup()
            val suggestions = suggestionsPresentation.suggestions
            (rv_suggestion.adapter as NewDeliverySuggestionsAdapter).setItems(
                suggestions,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Layout is requested after toggling the group so the sheet measures its new height.
     */
    private fun setAdditionalInfoVisibility(visible: Boolean) {
        group_additional_info.setVisible(visible)
        group_additional_info.requestLayout()
    }

    private fun clearAdapter() {
        (rv_suggestion.adapter as NewDeliverySuggestionsAdapter).clear()
    }

    /**
     * A null presentation does nothing. The add button is enabled only when city, street and house
     * are all non-empty. The field shows an error text for a missing city, the city plus a
     * not-found suffix when the street equals TEXT_DADATA_ERROR, and otherwise "city street
     * house".
     */
    override fun updateCurrentLocation(presentation: UserDeliveryAddressPresentation?) {
        presentation?.let {
            if (it.city.isNotEmpty() &&
                it.street.isNotEmpty() &&
                it.house.isNotEmpty()
            ) {
                setBtnAddAddressEnabled()
            } else {
                setBtnAddAddressDisabled()
            }
            val address = when {
                it.city.isEmpty() -> getString(R.string.add_address_dadata_error)
                it.street == TEXT_DADATA_ERROR -> it.city + getString(R.string.newdelivery_city_not_found)
                else -> {
                    "${it.city} ${it.street} ${it.house}"
                }
            }.let { addr ->
                if (addr.trim().isEmpty())
                    getString(R.string.add_address_dadata_error)
                else
                    addr
            }
            tv_address.apply {
                setText(address)
                hint = ""
            }
        }
    }
}
