package ru.welnonix.feature.cartV2.take_out_option.pick.car

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import car.CarBundle
import car.CarColor
import dagger.hilt.android.AndroidEntryPoint
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setTextDistinct
import ru.welnonix.databinding.PopupPickCarBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.cart.details.take_out.SavedCarsAdapter
import ru.welnonix.feature.common.car.CarColorAdapter
import ru.welnonix.feature.common.car.CarModelAdapter
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import state.ViewState

/**
 * Bottom-sheet dialog where the guest says how the order reaches the parking: brought to the car
 * (brand, colour, number, or one of the saved cars) or picked up on foot with a comment. The
 * chosen [CarBundle] goes back to the caller as a fragment result.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class PickCarSlideDownDialog : Hilt_PickCarSlideDownDialog<ViewState, PickCarVm>(R.layout.popup_pick_car) {

    companion object {
        val tag: String = PickCarSlideDownDialog::class.java.simpleName

        const val KEY_CAR_BUNDLE = "key_car_bundle"

        /**
         * The bundle fills the form; the view model reads it from its saved state under
         * [KEY_CAR_BUNDLE].
         */
        fun newInstance(carBundle: CarBundle?): PickCarSlideDownDialog =
            PickCarSlideDownDialog().apply {
                arguments = bundleOf(KEY_CAR_BUNDLE to carBundle)
            }
    }

    // ------ Core ------

    private val binding by viewBinding(PopupPickCarBinding::bind)

    override val viewModel: PickCarVm by viewModels()

    private var brandsAdapter: CarModelAdapter? = null
    private var colorsAdapter: CarColorAdapter? = null
    private var savedCarsAdapter: SavedCarsAdapter? = null

    /**
     * The state last drawn. Spinner callbacks compare against it, so a selection set by render is
     * not sent back to the view model as a user choice.
     */
    private var renderedState: PickCarState? = null

    // ----- Lifecycle -----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomSheetDialog)
    }

    override fun initViews(view: View) {
        with(binding) {
            pickCarTypeOnCarView.setOnClickListener {
                viewModel.handleTapParkingDeliveryType(ToParkingDeliveryType.ON_CAR)
            }
            pickCarTypeOnFootView.setOnClickListener {
                hideKeyboard()
                viewModel.handleTapParkingDeliveryType(ToParkingDeliveryType.WALK)
            }

            pickCarRegistrationNumberEt.onTextChanged { viewModel.handleRegistrationNumberChanges(it) }
            pickCarRegionCodeEt.onTextChanged { viewModel.handleRegionChanges(it) }
            pickCarCommentEt.filterEmoji()
            pickCarCommentEt.onTextChanged { viewModel.handleCarCommentChanges(it) }

            // Editing any car field by hand detaches the form from the saved car picked before.
            val focusListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.handleFieldsFocusChanges()
            }
            pickCarRegistrationNumberEt.onFocusChangeListener = focusListener
            pickCarRegionCodeEt.onFocusChangeListener = focusListener

            pickCarSavedCarsRv.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            pickCarBrandNameSpinner.onItemSelectedListener = SpinnerSelectionListener { position ->
                // Position 0 is the "choose" placeholder and stands for no brand.
                val brand = if (position == 0) "" else renderedState?.carBrands?.getOrNull(position).orEmpty()
                if (renderedState != null && renderedState?.carBrandName != brand) {
                    viewModel.handleCarBrandClick(brand)
                }
            }
            pickCarColorSpinner.onItemSelectedListener = SpinnerSelectionListener { position ->
                // Position 0 is the "choose" placeholder and stands for no colour.
                val color = if (position == 0) {
                    CarColor.defaultColor()
                } else {
                    renderedState?.carColors?.getOrNull(position) ?: CarColor.defaultColor()
                }
                if (renderedState != null && renderedState?.carColor != color) {
                    viewModel.handleCarColorClick(color)
                }
            }

            pickCarSaveBtn.setOnClickListenerWithDebounce {
                hideKeyboard()
                viewModel.handleSaveBtnClick()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are observed only between start and stop, so closing never runs on a stopped
        // dialog.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    // ------ Core logic ------

    override fun onEmptySpaceClick() {
        // Dismissing by tapping outside returns a null result: the take-out option stays as it
        // was.
        viewModel.setResult()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.pickCarCommentEt, requireContext())
    }

    // ------ State & Events ------

    fun render(state: PickCarState) = with(binding) {
        renderedState = state

        val isOnCar = state.toParkingDeliveryType == ToParkingDeliveryType.ON_CAR
        pickCarTypeOnCarView.isSelected = isOnCar
        pickCarTypeOnFootView.isSelected = !isOnCar
        pickCarModelContainer.isVisible = isOnCar

        renderBrands(state)
        renderColors(state)
        renderSavedCars(state)

        // Typed text comes back here through the text listeners; writing it again unchanged would
        // retrigger them and move the cursor.
        pickCarRegistrationNumberEt.setTextDistinct(state.carRegistrationNumber)
        pickCarRegionCodeEt.setTextDistinct(state.carRegionCode)
        pickCarCommentEt.setTextDistinct(state.comment)

        pickCarSaveBtn.isEnabled = state.isSaveBtnEnabled
    }

    private fun renderBrands(state: PickCarState) = with(binding) {
        if (state.carBrands.isEmpty()) return@with
        val adapter = brandsAdapter ?: CarModelAdapter(
            requireContext(),
            R.layout.base_spinner_drop_down_item_brand_king_drive,
            state.carBrands,
        ).also {
            brandsAdapter = it
            pickCarBrandNameSpinner.adapter = it
        }
        val position = state.carBrands.indexOf(state.carBrandName).coerceAtLeast(0)
        adapter.setSelectedPosition(position)
        if (pickCarBrandNameSpinner.selectedItemPosition != position) {
            pickCarBrandNameSpinner.setSelection(position)
        }
    }

    private fun renderColors(state: PickCarState) = with(binding) {
        if (state.carColors.isEmpty()) return@with
        val adapter = colorsAdapter ?: CarColorAdapter(
            requireContext(),
            R.layout.base_spinner_drop_down_item_brand_king_drive,
            state.carColors.toSpinnerColors(),
        ).also {
            colorsAdapter = it
            pickCarColorSpinner.adapter = it
        }
        val position = state.carColors.indexOfFirst { it.code == state.carColor.code }.coerceAtLeast(0)
        adapter.setSelectedPosition(position)
        if (pickCarColorSpinner.selectedItemPosition != position) {
            pickCarColorSpinner.setSelection(position)
        }
    }

    private fun renderSavedCars(state: PickCarState) = with(binding) {
        pickCarSavedCarsTitleTv.isVisible = state.isSavedCarsVisible
        pickCarSavedCarsRv.isVisible = state.isSavedCarsVisible
        if (state.carColors.isEmpty()) return@with
        val adapter = savedCarsAdapter ?: SavedCarsAdapter(state.carColors.toSpinnerColors()) { car ->
            viewModel.handleCarSelection(renderedState?.savedCars?.find { it.carItem == car })
        }.also {
            savedCarsAdapter = it
            pickCarSavedCarsRv.adapter = it
        }
        adapter.showItems(state.savedCars.map { it.carItem })
        if (state.selectedSavedCar == null) {
            adapter.resetSelectedCar()
        }
    }

    /**
     * Colour label (the code the order carries) to the colour value the swatch is drawn with.
     */
    private fun List<CarColor>.toSpinnerColors(): Map<String, String> =
        associate { it.code to it.name }

    private fun handleEvents(event: PickCarEvent) = when (event) {
        PickCarEvent.ClosePopup -> closeWithAnimation()
    }

    override val slideDownView: CartSlideDownView
        get() = binding.root

    /**
     * The base class renders a generic state; any type other than PickCarState throws
     * ClassCastException.
     */
    override fun render(state: ViewState) = render(state as PickCarState)

    private class SpinnerSelectionListener(
        private val onSelected: (Int) -> Unit,
    ) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onSelected(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}
