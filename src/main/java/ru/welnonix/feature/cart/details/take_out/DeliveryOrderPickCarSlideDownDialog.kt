/*
 * A slide-down bottom sheet that lets the user choose between delivery to their parked car and a
 * walk-up option. For the car option, the user enters the car's model, color, plate number and
 * region code, or picks one of their saved cars. Model and color lists are read from string arrays
 * and shared by the two spinners and the saved-cars list. The presenter stores the delivery type
 * and comment, and calls back through OrderTypeAddCarView to fill fields, show errors or close the
 * sheet. When the view is destroyed, the comment and, for the car option only, the color name are
 * passed to the listener.
 */
package ru.welnonix.feature.cart.details.take_out

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.CircleIndicatorDecoration
import ru.welnonix.util.extension.onTextChanged
import javax.inject.Inject
import keyboard.KeyboardUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.checkable.CheckableFrameLayout
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.databinding.DialogDeliveryOrderPickCarBinding
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.common.car.CarColorAdapter as SpinnerColorAdapter
import ru.welnonix.feature.common.car.CarModelAdapter as SpinnerModelsAdapter
import ru.welnonix.util.extension.visibleOrGone

/**
 * Implements OrderTypeAddCarView so the presenter can drive field updates, error shakes and
 * closing.
 */
@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DeliveryOrderPickCarSlideDownDialog : Hilt_DeliveryOrderPickCarSlideDownDialog(null), OrderTypeAddCarView {

    /**
     * Receives the final comment and color name each time the dialog's view is destroyed, whether
     * or not the user pressed submit.
     */
    interface OnDeliveryParkingListener {
        fun onDeliveryParkingSelected(comment: String?, carColor: String?)
    }

    private val binding by viewBinding(DialogDeliveryOrderPickCarBinding::bind)
    @Inject
    lateinit var presenterProvider: PresenterProvider<OrderTypeAddCarPresenter>
    @InjectPresenter
    lateinit var presenter: OrderTypeAddCarPresenter
    /**
     * Set only by newInstance and not kept in the arguments, so a fragment recreated by the system
     * has no listener; onDestroyView checks this.
     */
    private lateinit var listener: OnDeliveryParkingListener
    /**
     * Null until initCarRecycler runs; its item count decides whether the saved-cars list may be
     * shown.
     */
    private var adapter: SavedCarsAdapter? = null
    /**
     * Pair of color name and hex value, taken from colors by the color spinner's position; only
     * the name is reported.
     */
    private var selectedColor: Pair<String, String>? = null
    private var models = emptyArray<String>()
    /**
     * Color name to hex value, in the order of the resource arrays; spinner positions index into
     * this order.
     */
    private var colors = emptyMap<String, String>()

    override fun getSlideDownView(): NewSlideDownView {
        return binding.parkedArSlideDownView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Base_DialogBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_delivery_order_pick_car, container, false)
    }

    /**
     * Reads the result from the presenter and the selected color before super.onDestroyView, while
     * the fragment's views still exist.
     */
    override fun onDestroyView() {
        view?.rootView
        KeyboardUtils.hideKeyboard(requireActivity())

        val comment = presenter.getDeliveryComment()
        val carColor = selectedColor?.first
        val deliveryType = presenter.getParkingDeliveryType()

        // Example: in WALK mode with Red selected earlier, the listener gets the comment and a
        // null color.
        if (::listener.isInitialized) {
            listener.onDeliveryParkingSelected(
                comment = comment,
                carColor = if (deliveryType == ToParkingDeliveryType.ON_CAR) carColor else null
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getString with a default also returns "" when the key was stored with a null
        // value.
        val previousComment = arguments?.getString(PREVIOUS_COMMENT, "") ?: ""

        binding.subtitleText.visibility = View.GONE
        binding.list.visibility = View.GONE
        binding.parkedCarCommentEt.visibility = View.VISIBLE
        initTopDialogViews()
        // Must run before the selectors and the recycler, because their adapters copy or capture
        // models and colors when they are built.
        initLocalKingDriveArrays()
        initCarModelSelector()
        initCarRecycler()
        initCarColorSelector()
        initAutoResetAutoCompletedCarInfo()
        initSaveCommentListener()

        // Done after all listeners are attached, so a restored comment passes through the same
        // text watchers.
        tryToRestoreComment(previousComment)

        // Runs last: it attaches the text watchers and then writes empty text, which sets the
        // submit button's initial enabled state.
        addEditFieldsValidation()
    }

    override fun onCommentFieldError() {
        showErrorFor(binding.parkedCarCommentEt)
    }

    /**
     * Shakes the container that holds both the plate number and region fields.
     */
    fun onEditFieldsError() {
        showErrorFor(binding.parkedCarNumberContainerCl)
    }

    fun onModelFieldError() {
        showErrorFor(binding.parkedCarModelSpinner)
    }

    override fun updateCommentInfo(comment: String) {
        binding.parkedCarCommentEt.setText(comment)
    }

    /**
     * Used both by the presenter and by taps on a saved car in the adapter.
     */
    override fun updateCarInfo(car: Car) {
        binding.parkedCarNumberEt.setText(car.registrationNumber)
        binding.parkedCarRegionCodeEt.setText(car.regionCode)
        if (colors.containsKey(car.color)) {
            // The position is the index of the matching key in colors' iteration order; with
            // {Black, White, Red} and color "White" it is 1. An unknown color leaves the spinner
            // unchanged.
            val carColorPosition = colors.entries.withIndex().firstOrNull { (_, colorPair) -> colorPair.key == car.color }?.index ?: 0
            binding.spinnerFirst.setSelection(carColorPosition)
        }
        // Falls back to the first model when the car's brand is not in the list
        val carModelPosition = models.indexOfLast { model -> model == car.brandName }.coerceAtLeast(0)
        binding.parkedCarModelSpinner.setSelection(carModelPosition)
        with(binding) {
            // RecyclerView throws if notified while it is computing a layout, so the refresh is
            // skipped in that case.
            if (!list.isComputingLayout) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The presenter reports a change to the car list, and the sheet closes with its animation.
     */
    override fun onCarListChanged() {
       closeWithAnimation()
    }

    override fun onSavedCarsLoaded(cars: List<Car>) {
        // In WALK mode the list stays hidden but still receives the items, so a later switch to
        // the car option shows it through setCarInfoVisibility.
        if (presenter.getParkingDeliveryType() == ToParkingDeliveryType.ON_CAR) {
            updateSavedCarsVisibility(cars)
        }
        adapter?.showItems(cars)
    }

    @ProvidePresenter
    fun providePresenter(): OrderTypeAddCarPresenter {
        return presenterProvider.get() as OrderTypeAddCarPresenter
    }

    /**
     * An empty comment, including a missing argument, leaves the presenter's comment untouched.
     */
    private fun tryToRestoreComment(previousComment: String) {
        if (previousComment.isNotEmpty()) {
            presenter.restoreDeliveryComment(previousComment)
        }
    }

    /**
     * A non-empty comment alone is enough. Otherwise the model must be past position 0 and both
     * the number and region must be filled. Example: no comment, model 3, number "A123", empty
     * region gives false.
     */
    private fun isCommentOrCarInfoValid(): Boolean {
        with(binding) {
            return if (parkedCarCommentEt.text.isNotEmpty())
                true
            else {
                parkedCarModelSpinner.selectedItemPosition > 0
                        && parkedCarNumberEt.text.isNotEmpty()
                        && parkedCarRegionCodeEt.text.isNotEmpty()
            }
        }
    }

    private fun checkIsSaveOptionAllowed() {
        binding.submitButton.isEnabled = isCommentOrCarInfoValid()
    }

    /**
     * Option listeners are attached before one option is checked; any stored type other than WALK
     * preselects the car option.
     */
    private fun initTopDialogViews() {
        with(binding) {
            icon.setImageResource(R.drawable.ic_delivery_car)
            messageText.text = getString(R.string.ITEM_CAR_DELIVERY_CHOOSE_DELIVERY_TYPE_TITLE)
            optionFirst.setListener(CarOptionCheckedListener(binding, this@DeliveryOrderPickCarSlideDownDialog))
            optionSecond.setListener(WalkOptionCheckedListener(binding, this@DeliveryOrderPickCarSlideDownDialog))

            if (presenter.getParkingDeliveryType() == ToParkingDeliveryType.WALK) {
                optionSecond.isChecked = true
            } else {
                optionFirst.isChecked = true
            }
        }
    }

    /**
     * The subtitle and saved-cars list appear only when car info is shown and the adapter holds at
     * least one car.
     */
    private fun setCarInfoVisibility(isVisible: Boolean) {
        val hasSavedCars = (adapter?.itemCount ?: 0) > 0
        binding.apply {
            frame.visibleOrGone(isVisible)
            containerSecond.visibleOrGone(isVisible)
            subtitleText.visibleOrGone(isVisible && hasSavedCars)
            list.visibleOrGone(isVisible && hasSavedCars)
        }
    }

    private fun updateSavedCarsVisibility(cars: List<Car>) {
        with(binding) {
            if (cars.isEmpty()) {
                subtitleText.visibility = View.GONE
                list.visibility = View.GONE
            } else {
                subtitleText.visibility = View.VISIBLE
                list.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When the color spinner, plate number or region field gains focus, the adapter's selected
     * saved car is cleared.
     */
    private fun initAutoResetAutoCompletedCarInfo() {
        with(binding) {
            spinnerFirst.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    adapter?.resetSelectedCar()
                }
            }
            parkedCarNumberEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    adapter?.resetSelectedCar()
                }
            }
            parkedCarRegionCodeEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    adapter?.resetSelectedCar()
                }
            }
        }
    }

    private fun showErrorFor(target: View) {
        // Rocks the view through 0, 3, 0, -3 and 0 degrees in 150 ms. With repeatCount 4 it plays
        // five times, about 750 ms in all.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 3f, 0f, -3f, 0f)
        animator.repeatCount = 4
        animator.duration = 150
        animator.start()
    }

    private fun initCarModelSelector() {
        with(binding) {
            // models.toList() copies the current array, so models loaded later would not reach
            // this spinner.
            parkedCarModelSpinner.adapter = SpinnerModelsAdapter(
                requireContext(),
                R.layout.base_spinner_drop_down_item_brand_king_drive,
                models.toList()
            )
            parkedCarModelSpinner.onItemSelectedListener = CarModelSpinnerListener(parkedCarModelSpinner, this@DeliveryOrderPickCarSlideDownDialog)
        }
    }

    private fun initCarRecycler() {
        with(binding) {
            list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            list.addItemDecoration(CircleIndicatorDecoration(
                resources.getColor(R.color.green_01),
                resources.getColor(R.color.grey_mid)
            ))

            // Tapping a saved car calls updateCarInfo, which fills the number, region, color and
            // model fields from that car.
            val colorItemAdapter = SavedCarsAdapter(colors) { car -> updateCarInfo(car) }
            adapter = colorItemAdapter
            list.adapter = colorItemAdapter
        }
    }

    private fun initCarColorSelector() {
        with(binding) {
            spinnerFirst.adapter = SpinnerColorAdapter(
                requireContext(),
                R.layout.base_spinner_drop_down_item_brand_king_drive,
                colors
            )
            // This listener also keeps selectedColor in step with the spinner position.
            spinnerFirst.onItemSelectedListener = CarColorSpinnerListener(spinnerFirst, this@DeliveryOrderPickCarSlideDownDialog)
        }
    }

    private fun initSaveCommentListener() {
        with(binding) {
            submitButton.setOnClickListener {
                // The walk option submits only the comment. Otherwise all car fields go to the
                // presenter together with the comment.
                if (optionSecond.isChecked) {
                    presenter.submitCommentOnly(parkedCarCommentEt.text.toString())
                } else {
                    // With a non-empty comment the button is enabled even at model position 0, so
                    // the item at that position is sent as it stands.
                    val model = parkedCarModelSpinner.selectedItem.toString()
                    // The color name comes from the spinner adapter by position, not from
                    // selectedColor.
                    val color = (spinnerFirst.adapter as SpinnerColorAdapter).getColorName(spinnerFirst.selectedItemPosition)
                    val stateNumber = parkedCarNumberEt.text.toString()
                    val regionNumber = parkedCarRegionCodeEt.text.toString()
                    val comment = parkedCarCommentEt.text.toString()

                    presenter.submitCar(model, color, stateNumber, regionNumber, comment)
                }
            }
        }
    }

    private fun initLocalKingDriveArrays() {
        models = resources.getStringArray(R.array.кingdrive_car_models)
        val colorsArray = resources.getStringArray(R.array.кingdrive_car_colors)
        val hexColorsArray = resources.getStringArray(R.array.кingdrive_car_hex_colors)
        // zip stops at the shorter array, and toMap keeps the last hex for a repeated name. For
        // example, 3 names and 2 hex values give 2 entries.
        colors = colorsArray.zip(hexColorsArray).toMap()
    }

    private fun addEditFieldsValidation() {
        with(binding) {
            // Emoji are filtered only in the comment field; the number and region fields take any
            // text.
            parkedCarCommentEt.filterEmoji()
            parkedCarCommentEt.onTextChanged { checkIsSaveOptionAllowed() }
            parkedCarCommentEt.setText("")
            parkedCarNumberEt.onTextChanged { checkIsSaveOptionAllowed() }
            parkedCarNumberEt.setText("")
            parkedCarRegionCodeEt.onTextChanged { checkIsSaveOptionAllowed() }
            parkedCarRegionCodeEt.setText("")
        }
    }

    private class CarModelSpinnerListener(
        private val spinner: AppCompatSpinner,
        private val dialog: DeliveryOrderPickCarSlideDownDialog,
    ) : AdapterView.OnItemSelectedListener {

        /**
         * Keeps the adapter's highlighted position in step and re-checks whether submit is
         * allowed, because the model position is part of that check.
         */
        override fun onItemSelected(view: AdapterView<*>?, parent: View?, position: Int, id: Long) {
            (spinner.adapter as SpinnerModelsAdapter).setSelectedPosition(position)
            dialog.checkIsSaveOptionAllowed()
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {}
    }

    /**
     * The car option: it shows the car fields and hints and unchecks the walk option, because the
     * two layouts are not in a real radio group.
     */
    private class CarOptionCheckedListener(
        private val binding: DialogDeliveryOrderPickCarBinding,
        private val dialog: DeliveryOrderPickCarSlideDownDialog,
    ): CheckableFrameLayout.LayoutCheckedListener {

        override fun onChecked() {
            binding.hintText.text = dialog.getString(R.string.ITEM_CAR_DELIVERY_ENTER_COMMENT)
            binding.parkedCarCommentEt.hint = dialog.getString(R.string.ITEM_CAR_DELIVERY_COMMENT_HINT)
            dialog.setCarInfoVisibility(true)
            binding.optionSecond.isChecked = false //simulate radio button
            dialog.presenter.setParkingDeliveryType(ToParkingDeliveryType.ON_CAR)
        }
    }

    /**
     * The walk option: it hides the car fields, changes the hints to the walk wording and stores
     * WALK in the presenter.
     */
    private class WalkOptionCheckedListener(
        private val binding: DialogDeliveryOrderPickCarBinding,
        private val dialog: DeliveryOrderPickCarSlideDownDialog,
    ): CheckableFrameLayout.LayoutCheckedListener {

        override fun onChecked() {
            binding.hintText.text = dialog.getString(R.string.ITEM_CAR_DELIVERY_CHOOSE_TABLE_DESCRIPTION)
            binding.parkedCarCommentEt.hint = dialog.getString(R.string.ITEM_CAR_DELIVERY_TABLE_HINT)
            dialog.setCarInfoVisibility(false)
            binding.optionFirst.isChecked = false //simulate radio button
            dialog.presenter.setParkingDeliveryType(ToParkingDeliveryType.WALK)
        }
    }

    private class CarColorSpinnerListener(
        private val spinner: AppCompatSpinner,
        private val dialog: DeliveryOrderPickCarSlideDownDialog,
    ) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(view: AdapterView<*>?, parent: View?, position: Int, id: Long) {
            (spinner.adapter as SpinnerColorAdapter).setSelectedPosition(position)
            // Converts colors to a list on every selection and takes the entry at the spinner
            // position. This depends on the spinner adapter listing colors in the same order.
            dialog.selectedColor = dialog.colors.toList()[position]
            dialog.checkIsSaveOptionAllowed()
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {}
    }

    companion object {
        @JvmStatic
        val TAG = "DeliveryOrderPickCarSlideDownDialog"
        /**
         * The arguments key that carries the previous comment into onViewCreated.
         */
        val PREVIOUS_COMMENT = "DeliveryOrderPickCarPopupFragment.PREVIOUS_COMMENT"

        /**
         * The comment is kept in the arguments and survives recreation; the listener is set
         * directly on the instance and does not.
         */
        fun newInstance(listener: OnDeliveryParkingListener, previousComment: String?): DeliveryOrderPickCarSlideDownDialog {
            val dialog = DeliveryOrderPickCarSlideDownDialog().apply {

                this.listener = listener
                arguments = Bundle().apply {
                    putString(PREVIOUS_COMMENT, previousComment)
                }

            }
            return dialog
        }
    }
}
