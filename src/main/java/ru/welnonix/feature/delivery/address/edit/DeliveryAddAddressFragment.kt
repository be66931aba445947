/*
 * Shows a map with an address-editing popup on top, and returns the chosen address to the calling
 * activity as its result. When the camera comes to rest, onCameraIdle sends the map centre to the
 * view model, which replies in two ways: one-shot events that handleEvents turns into view calls,
 * and state snapshots that render applies. mapListenIsBlocked is shared by these paths. Each
 * programmatic camera move or keyboard-hide sets it, so that the next idle report is dropped.
 * initViews fixes the order: insets, listeners, the event subscription, the screen arguments, and
 * finally initMap, which calls viewModel.onMapReady.
 */
package ru.welnonix.feature.delivery.address.edit

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import analytics.screen.EventSource
import app.map.BaseMapViewFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.mapview.MapView
import dagger.hilt.android.AndroidEntryPoint
import ui.insets.observeImeVisibility
import javax.inject.Inject
import keyboard.hideKeyboard
import app.lifecycle2.PopupDisplayer
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.message_controller.AppMessageController
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import app.ui.binding.DeliveryAddressMapBinding as FragmentDeliveryAddAddressBinding
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.common.location.LocationControlActivity
import ru.welnonix.feature.delivery.address.edit.delete_address_dialog.DeleteAddressSlideDownDialog
import ru.welnonix.feature.delivery.address.edit.popup.EditDeliveryAddressView
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.util.extension.actionIfChanged
import extensions.dpToPxRounded

@AndroidEntryPoint(BaseMapViewFragment::class)
class DeliveryAddAddressFragment :
    Hilt_DeliveryAddAddressFragment<DeliveryAddAddressState, DeliveryAddAddressVm>(), CameraListener {

    /**
     * Holds the popup action most recently built by showLocationDialog, so that the action's own
     * body can signal it once the location screen has been launched.
     */
    private var locationPermissionRequestAction: PopupDisplayer.RunnablePopupView? = null

    private val binding by viewBinding(FragmentDeliveryAddAddressBinding::bind)

    override val viewModel: DeliveryAddAddressVm by viewModels()
    /**
     * Set before each camera move or layout change the screen makes itself. onCameraIdle skips one
     * report while it is true and then clears it, so these moves are not sent to the view model as
     * user-picked points.
     */
    private var mapListenIsBlocked = false

    @Inject
    lateinit var messageController: MessageController

    /**
     * Lazy, so it reads the binding on first use and must not be touched before the view exists.
     */
    private val editDeliveryAddressView: EditDeliveryAddressView by lazy { binding.deliveryAddressView }
    private val topMarginPx by lazy { dpToPxRounded(8) }
    private val yandexLogoPopupPadding by lazy { dpToPxRounded(28) }

    /**
     * Last vertical logo padding applied. applyYandexLogoPadding overwrites it with the 28dp
     * value, and updateYandexLogoPaddingVertical compares requests against it.
     */
    private var yandexLogoCurrentPaddingVertical = RestaurantsMapFragment.defaultVerticalPadding()

    private fun applyInsets() {
        // Runs on every insets dispatch to the root, so keyboard open and close both pass through
        // here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // With the keyboard shown, the root is padded by the IME height plus the nav-bar top
            // inset; otherwise it is padded by the nav-bar bottom. For example, an IME of 800 px
            // and a 48 px nav bar give 800 + 0 while typing and 48 once the keyboard closes.
            val bottomInset = if (isImeVisible) {
                imeBottomInset + navigationInsets.top
            } else {
                navigationInsets.bottom
            }

            // Resets the logo to the fixed popup padding on every pass, which also resets the
            // value that render later compares against.
            applyYandexLogoPadding()

            binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = topMarginPx + systemBars.top
            }

            binding.imageLocationMarker.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = topMarginPx + systemBars.top
            }

            binding.bottomContainer.updatePadding(top = systemBars.top)

            // When the keyboard is gone, the popup is restored and the next camera idle is
            // ignored, so this layout change is not reported as a map move.
            if (!isImeVisible) {
                editDeliveryAddressView.returnInPrevState()
                mapListenIsBlocked = true
            }

            v.updatePadding(bottom = bottomInset)

            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
    }

    private fun applyYandexLogoPadding() {
        // Always the fixed 28dp value, whatever the popup's current height.
        val logoPadding = yandexLogoPopupPadding
        yandexLogoCurrentPaddingVertical = logoPadding

        yMapView.mapWindow.map.logo.setPadding(
            Padding(
                RestaurantsMapFragment.horizontalPadding(),
                yandexLogoCurrentPaddingVertical
            )
        )
    }

    /**
     * Called by the popup through onChangeBackgroundForMap. At exactly 0f the overlay becomes
     * GONE, so its collapse-on-tap listener cannot catch taps meant for the map.
     */
    internal fun changeBackground(opacity: Float) {
        binding.focusOverlay.alpha = opacity
        binding.focusOverlay.isVisible = opacity != 0f
    }

    private fun closeScreen() {
        // Used as the delete dialog's completion callback, so a deletion ends the screen with
        // RESULT_CANCELED rather than returning an address.
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    internal fun handleEvents(event: AddressEditAction) {
        // SelectAddress takes the dish-availability flag from the current state's isMenuUpdated.
        // ShowAddressAdded does nothing when addedAddress is null. HideMessage only closes the
        // snack when the injected controller is an AppMessageController.
        when (event) {
            ShowLoading -> showLoading()
            HideLoading -> hideLoading()
            HideMessage -> (messageController as? AppMessageController)?.closeSnack()
            ShowServerError -> showInfoMessage(Message(getString(R.string.common_error_message)))
            is UpdateCurrentLocation -> editDeliveryAddressView.updateCurrentLocation(event.location)
            is AddressPresented -> editDeliveryAddressView.showEditedAddress(event.address)
            is ShowSuggestions -> editDeliveryAddressView.showSuggestions(event.suggestions)
            is AnimateCamera -> setUserLocation(event.position)
            is ShowLocationDialog -> showLocationDialog(event.hasPermission, event.source)
            is MoveCamera -> safeMoveCameraWithZoom(event.position)
            is ShowAddressUnavailableError -> showAddressUnavailableError(event.deliveryUnavailabilityReason, event.deliveryInfoMessage)
            is SelectAddress -> showAddressAdded(event.address, viewModel.state.isMenuUpdated)
            is ShowAddressAdded -> event.addedAddress?.let { showAddressAdded(it, event.isDishAvailable) }
            is SaveBaseAddress -> editDeliveryAddressView.setAddressInputHint(event.baseAddress)
            is SetSuggestion -> editDeliveryAddressView.setAddressFromSuggestion(event.suggestion)
            is AddressUpdated -> setDeleteAddressClickListener(event.address)
            is ShowMessage -> showInfoMessage(event.message, event.isErrorMessage)
            is ShowInfoMessage -> showInfoMessage(event.message, isErrorMessage = false)
        }
    }

    private fun hideLoading() {
        editDeliveryAddressView.hideLoading()
        // The sheet content is shown and hidden together with the popup's loading state.
        binding.sheetContent.visibility = View.GONE
    }

    private fun initEditDeliveryAddressView() {
        // Sends each popup input to its view-model handler. Only the background callback comes
        // back to this fragment.
        editDeliveryAddressView.run {
            onResetAddressIfEditModeListener = viewModel::resetAddressIfEditMode
            onEntranceTextChangeListener = viewModel::onEntranceEntered
            onFloorTextChangeListener = viewModel::onFloorEntered
            onFlatTextChangeListener = viewModel::onFlatEntered
            onEntranceCodeTextChangeListener = viewModel::onEntranceCodeEntered
            onCommentTextChangeListener = viewModel::onCommentEntered
            onAddressTextChangeListener = viewModel::onAddressEntered
            onAddressClickListener = viewModel::onAddressClicked
            onButtonClickListener = viewModel::onAddAddressClicked
            onMyLocationClickListener = viewModel::onMyLocationClicked
            onKeyboardEnterClickListener = viewModel::onKeyboardEnterClick
            onPopupCollapsedListener = viewModel::setCollapsedPopupState
            onChangeBackgroundForMap = this@DeliveryAddAddressFragment::changeBackground
            observeImeVisibility { isKeyboardOpen, _ ->
                editDeliveryAddressView.isKeyboardOpened = isKeyboardOpen
            }
        }
    }

    private fun initListeners() {
        // Back first collapses an expanded popup. Only a collapsed popup lets back reach the
        // activity's dispatcher.
        binding.backButton.setOnClickListener {
            if (binding.deliveryAddressView.isExpanded) {
                binding.deliveryAddressView.setExpanded(false)
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.focusOverlay.setOnClickListener { binding.deliveryAddressView.setExpanded(false) }
    }

    /**
     * Reads every screen argument in one place and hands all of them to the callback in a single
     * call.
     */
    private fun parseArguments(
        onParseArgumentsCompleted: (
            isEditAddressMode: Boolean,
            editAddressId: Long?,
            synchronizedMode: Boolean,
            selectedDishForSynchronization: IDish?,
            openSource: EventSource?,
            isNeedCheckUnavailableAddress: Boolean,
            isNeedSelectUpdatedAddress: Boolean
        ) -> Unit
    ) {
        // Defaults when arguments are absent: edit mode false, id null, synchronized false, dish
        // and source null, and both check flags true.
        val isEditAddressMode = arguments?.getBoolean("edit_address") ?: false
        // -1 is the "no id" sentinel, so it becomes null and can never be passed as a real id.
        val editAddressId = arguments?.getLong("edit_address_id", -1)?.takeUnless { it == -1L }
        val synchronizedMode = arguments?.getBoolean("synchronized_mode_extra") ?: false
        // On API 33 and above the type-checked overload is used. Below that, a safe cast is
        // applied, so a value of the wrong type gives null instead of throwing.
        val selectedDish = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_selected_dish", IDish::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("extra_selected_dish") as? IDish
        }
        val openSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_open_source", EventSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("extra_open_source") as? EventSource
        }
        // Both flags default to true even when the arguments bundle itself is null.
        val isNeedCheckAddressNoAvailable = arguments?.getBoolean("extra_select_unavailable_address", true) ?: true
        val isNeedSelectUpdatedAddress = arguments?.getBoolean("extra_select_updated_address", true) ?: true

        onParseArgumentsCompleted(
            isEditAddressMode,
            editAddressId,
            synchronizedMode,
            selectedDish,
            openSource,
            isNeedCheckAddressNoAvailable,
            isNeedSelectUpdatedAddress,
        )
    }

    private fun returnInPrevState() {
        editDeliveryAddressView.returnInPrevState()
        mapListenIsBlocked = true
    }

    private fun safeMoveCameraWithZoom(cameraLocationWithZoom: CameraLocationWithZoom) {
        // Blocks the idle report caused by this move, then drops focus from the address field,
        // which setUserLocation does not do.
        mapListenIsBlocked = true
        moveCameraWithZoom(cameraLocationWithZoom.location, cameraLocationWithZoom.zoom)
        editDeliveryAddressView.clearAddressEtFocus()
    }

    private fun setDeleteAddressClickListener(address: UserDeliveryAddressPresentation) {
        // Only addresses with an id get a delete action. The location marker becomes the delete
        // button, and render shows it only when deletion is allowed.
        address.id?.let { editingAddressId ->
            binding.imageLocationMarker.setOnClickListener {
                editDeliveryAddressView.setExpanded(false)
                requireActivity().hideKeyboard()
                parentFragmentManager.run {
                    // The tag lookup stops repeated taps from stacking several delete dialogs.
                    if (findFragmentByTag(DeleteAddressSlideDownDialog.TAG) == null) {
                        // Unlike parseArguments, this uses the untyped overload with a safe cast
                        // on every API level.
                        val openSource = arguments?.getSerializable("extra_open_source") as? EventSource
                        DeleteAddressSlideDownDialog.create(
                            editingAddressId,
                            openSource
                        ) {
                            closeScreen()
                        }.show(this, DeleteAddressSlideDownDialog.TAG)
                    }
                }
            }
        }
    }

    private fun setUserLocation(cameraLocationWithZoom: CameraLocationWithZoom) {
        mapListenIsBlocked = true
        moveCameraWithZoom(cameraLocationWithZoom.location, cameraLocationWithZoom.zoom)
    }

    private fun showAddressAdded(addedAddress: UserDeliveryAddress, isDishAvailable: Boolean) {
        // Hides the keyboard, puts the address under ADDED_ADDRESS together with the
        // dish-availability flag, and finishes with RESULT_OK.
        requireActivity().hideKeyboard()

        val data = Intent()
            .putExtra(ADDED_ADDRESS, addedAddress)
            .putExtra("EXTRA_IS_DISH_AVAILABLE", isDishAvailable)

        activity?.run {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun showAddressUnavailableError(
        reason: DeliveryUnavailabilityReason? = null,
        info: DeliveryInfoMessage? = null,
    ) {
        requireActivity().hideKeyboard()

        // Hides the popup before the info dialog opens. A null info gives an empty title and
        // description.
        binding.deliveryAddressView.isVisible = false

        val title = info?.title ?: ""
        val description = info?.description ?: ""

        DeliveryInfoSlideDownDialog
            .newInstance(title, description, reason)
            .show(parentFragmentManager, DeliveryInfoSlideDownDialog.TAG)

        // Only the bottom margin is zeroed. updateYandexLogoPaddingVertical reads that margin, so
        // later logo padding changes with it.
        binding.mapView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(leftMargin, topMargin, rightMargin, 0)
        }
    }

    private fun showInfoMessage(message: Message, isErrorMessage: Boolean = true) {
        // Defaults to error styling. ShowInfoMessage passes false explicitly.
        if (isErrorMessage) messageController.showErrorMessage(message) else messageController.showInfoMessage(message)
    }

    private fun showLoading() {
        editDeliveryAddressView.showLoading()
        binding.sheetContent.visibility = View.VISIBLE
    }

    private fun showLocationDialog(hasPermission: Boolean, source: EventSource) {
        // The launch is queued through PopupDisplayer instead of running at once. When run, it
        // opens LocationControlActivity with no transition and then signals the stored action. The
        // result comes back in onActivityResult under LOCATION_REQUEST.
        val action = PopupDisplayer.RunnablePopupView {
            val intent = Intent(activity, LocationControlActivity::class.java)
            intent.putExtra("EXTRA_GOOGLE_DIALOG_MODE", hasPermission)
            intent.putExtra("EXTRA_SOURCE_SCREEN", source)
            startActivityForResult(intent, LOCATION_REQUEST)
            activity?.overridePendingTransition(0, 0)
            locationPermissionRequestAction?.signal?.signal()
        }
        locationPermissionRequestAction = action
        PopupDisplayer.displayPopup(action)
    }

    /**
     * Example: current padding 80 and map bottom margin 100 give a threshold of 180. A request of
     * 300 yields 300 − 100 + defaultVerticalPadding(). A request of 150 keeps 80. The computed
     * value is applied but not stored in yandexLogoCurrentPaddingVertical.
     */
    private fun updateYandexLogoPaddingVertical(
        paddingVertical: Int,
    ) {
        val currentPaddingVertical = yandexLogoCurrentPaddingVertical

        val mapViewParams = binding.mapView.layoutParams as? ViewGroup.MarginLayoutParams
        val paddingVerticalIfInnerBottomMargin = currentPaddingVertical + (mapViewParams?.bottomMargin ?: 0)

        val horizontalPadding = RestaurantsMapFragment.horizontalPadding()
        val vertical = if (paddingVertical > paddingVerticalIfInnerBottomMargin) {
            val innerBottomMargin = (binding.mapView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val newPaddingVertical = paddingVertical - innerBottomMargin + RestaurantsMapFragment.defaultVerticalPadding()
            newPaddingVertical
        } else {
            yandexLogoCurrentPaddingVertical
        }

        // Null-safe chain here, whereas applyYandexLogoPadding dereferences mapWindow directly.
        yMapView.mapWindow?.map?.logo?.setPadding(
            Padding(horizontalPadding, vertical)
        )
    }

    override val yMapView: MapView
        get() = binding.mapView

    override fun initMap() {
        // Base map setup runs first. The logo is then pinned bottom-left, so the vertical padding
        // values lift it above the popup.
        super.initMap()

        yMapView.mapWindow.map.logo.setAlignment(
            Alignment(
                HorizontalAlignment.LEFT,
                VerticalAlignment.BOTTOM
            )
        )

        // Called last, after the event subscription in initViews already exists.
        viewModel.onMapReady()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        applyInsets()

        initListeners()
        initEditDeliveryAddressView()

        // The subscription is made before onViewExtrasReceived and setAddressByIdOrUseAutofill,
        // which run in the parseArguments callback below.
        observeUntilDestroy(
            source = viewModel.observeEvents(),
            onNext = ::handleEvents
        )

        parseArguments { isEditAddressMode,
                         editAddressId,
                         synchronizedMode,
                         selectedDishForSynchronization,
                         openSource,
                         isNeedCheckUnavailableAddress,
                         isNeedSelectUpdatedAddress ->

            viewModel.onViewExtrasReceived(
                isEditAddressMode,
                synchronizedMode,
                selectedDishForSynchronization,
                openSource,
                isNeedCheckUnavailableAddress,
                isNeedSelectUpdatedAddress,
            )

            if (isEditAddressMode) {
                // A null id is passed through when it is missing or -1. The following idle report
                // is blocked, so loading the saved address is not overwritten by the camera
                // position.
                viewModel.setAddressByIdOrUseAutofill(editAddressId)
                mapListenIsBlocked = true
            }
        }

        initMap()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only LOCATION_REQUEST results are handled, and only the OK and CANCELED codes. Anything
        // else is ignored.
        if (requestCode == LOCATION_REQUEST && resultCode == Activity.RESULT_CANCELED) {
            viewModel.onLocationPermissionDenied()
        }
        if (requestCode == LOCATION_REQUEST && resultCode == Activity.RESULT_OK) {
            viewModel.onLocationPermissionAllowed()
        }
    }


    /**
     * The flag is cleared after every idle, so one block suppresses exactly one report, whether or
     * not the blocked move produced an idle.
     */
    override fun onCameraIdle() {
        if (!mapListenIsBlocked) {
            val target = yMapView.mapWindow.map.cameraPosition.target
            viewModel.onCameraMove(target.latitude, target.longitude)
        }
        mapListenIsBlocked = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated manually; the viewBinding delegate binds to this root later.
        return inflater.inflate(R.layout.delivery_address_map, container, false)
    }

    override fun render(uiState: DeliveryAddAddressState) {
        // Recomputed on every render from the state's requested padding.
        updateYandexLogoPaddingVertical(uiState.yandexLogoPaddingVertical)

        uiState.apply {
            editDeliveryAddressView.isAddressReady = address.isReady
            // The delete marker needs an existing id, edit mode and permission to delete, all
            // three together.
            binding.imageLocationMarker.isVisible = addressId != null && isEditMode && canDeleteAddress
            // The delivery-button flag is routed through actionIfChanged before
            // toggleLocationBtnDesign.
            editDeliveryAddressView.actionIfChanged(uiState.isOrderDeliveryBtnEnabled) {
                editDeliveryAddressView.toggleLocationBtnDesign(it)
            }
        }
    }

    companion object {
        /**
         * Result extra key written by showAddressAdded. LOCATION_REQUEST is the request code
         * matched in onActivityResult.
         */
        const val ADDED_ADDRESS = "NewDeliveryAddAddressFragment.ADDED_ADDRESS_ID"
        const val LOCATION_REQUEST = 1
    }
}
