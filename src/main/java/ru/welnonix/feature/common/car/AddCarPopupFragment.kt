/*
 * Shows a slide-down dialog where the user adds a new saved car or edits or deletes an existing
 * one. onViewCreated loads the model names and the colour name-to-code pairs from resources and
 * attaches the spinner adapters, listeners and text watchers. If the arguments hold a car, it then
 * fills the form and turns on edit mode. Save builds a SavedCar and sends it to the presenter,
 * which answers through the AddCarView callbacks. onCarListChanged passes the new list to the
 * listener and closes the dialog. The save button is re-checked after every text change and
 * spinner selection.
 */
package ru.welnonix.feature.common.car

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import keyboard.KeyboardUtils
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.domain.model.profile.SavedCar
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.onTextChanged as afterChanged
import ru.welnonix.databinding.DialogProfileAddCarBinding
import ru.welnonix.feature.common.car.CarColorAdapter as SpinnerColorAdapter
import ru.welnonix.feature.common.car.CarModelAdapter as SpinnerModelsAdapter

/**
 * Hilt generates Hilt_AddCarPopupFragment as a subclass of CarSlideDownFragment, and this class
 * extends that generated class.
 */
@AndroidEntryPoint(CarSlideDownFragment::class)
class AddCarPopupFragment : Hilt_AddCarPopupFragment(), AddCarView {

    /**
     * onCarListChanged calls carAdding after an add, and carDeleting after both an update and a
     * delete in edit mode.
     */
    interface AddCarListener {
        fun carAdding(cars: List<SavedCar>)
        fun carDeleting(cars: List<SavedCar>)
    }

    /**
     * Set only by newInstance; while null, list changes are not reported to anyone.
     */
    private var listener: AddCarListener? = null
    /**
     * Filled by initLocalKingDriveArrays, which must run before initModelSelector and
     * activateEditModeIfCarExists read it.
     */
    private lateinit var models: Array<String>
    /**
     * Maps colour display name to colour code in resource-array order; activateEditModeIfCarExists
     * turns key positions into spinner positions.
     */
    private var colors: Map<String, String> = emptyMap()

    private val binding by viewBinding(DialogProfileAddCarBinding::bind)

    @InjectPresenter
    lateinit var presenter: AddCarPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<AddCarPresenter>

    /**
     * The generated binder calls this so Moxy builds the presenter from the Hilt-injected
     * provider.
     */
    @ProvidePresenter
    fun providePresenter(): AddCarPresenter = presenterProvider.get()

    /**
     * Non-null switches the dialog into edit mode; it is read from the arguments in onViewCreated.
     */
    private var initialCar: SavedCar? = null

    /**
     * The presenter calls this to reject the plate input; the number container shakes.
     */
    override fun onEditFieldsError() {
        showErrorFor(binding.addCarDialogNumberContainer)
    }

    override fun onModelFieldError() {
        showErrorFor(binding.addCarDialogModel)
    }

    /**
     * In edit mode an unchanged form only closes the dialog; otherwise the save goes to the
     * presenter, whose reply arrives in onCarListChanged.
     */
    private fun addSaveNewCarListener() {
        with(binding) {
            addCarDialogSave.setOnClickListener {

                val model = addCarDialogModel.selectedItem.toString()
                // The colour is read from the adapter at the selected position rather than from
                // the spinner's selected item.
                val color = (addCarDialogColor.adapter as SpinnerColorAdapter)
                    .getColorAt(addCarDialogColor.selectedItemPosition)

                val plateNumber = addCarDialogNumber.text.toString()
                val plateRegion = addCarDialogRegionCode.text.toString()

                val carToSave = initialCar
                // All four fields are compared; a single difference sends an update that keeps the
                // original id.
                if (carToSave != null) {
                    if (model != initialCar?.brand_name
                        || color != initialCar?.colour
                        || plateNumber != initialCar?.registration_number
                        || plateRegion != initialCar?.region_code
                    ) {

                        val updateCar =
                            SavedCar(carToSave.id, color, model, plateNumber, plateRegion)

                        presenter.updateCar(updateCar)
                    } else {
                        closeWithKeyboard()
                    }
                } else {
                    // A new car has no id yet, so -1 is passed in its place.
                    val newCar = SavedCar(-1, color, model, plateNumber, plateRegion)

                    presenter.addCar(newCar)
                }
            }
        }
    }

    /**
     * The listener method is chosen by mode, so in edit mode both an update and a delete arrive as
     * carDeleting.
     */
    override fun onCarListChanged(cars: List<SavedCar>) {
        if (initialCar == null)
            listener?.carAdding(cars)
        else
            listener?.carDeleting(cars)

        closeWithKeyboard()
    }

    override fun enableDeleteButton(isEnabled: Boolean) {
        binding.addCarDialogDelete.isEnabled = isEnabled
    }

    override fun enableSaveButton(isEnabled: Boolean) {
        binding.addCarDialogSave.isEnabled = isEnabled
    }

    override fun onDestroyView() {
        view?.rootView
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    private fun closeWithKeyboard() {
        // The keyboard is hidden with the root view's window token before the close animation
        // starts.
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
        closeWithAnimation()
    }

    private fun showErrorFor(view: View) {
        // Rocks the view 0→3→0→-3→0 degrees over 150 ms; repeatCount 4 plays it 5 times, about 750
        // ms in all.
        with(ObjectAnimator.ofFloat(view, "rotation", 0f, 3f, 0f, -3f, 0f)) {
            repeatCount = 4
            duration = 150
            start()
        }
    }

    private fun activateEditModeIfCarExists() {
        with(binding) {
            // Without a car the form stays in add mode and the delete button keeps its layout
            // visibility.
            val car = initialCar ?: return
            addCarDialogTitle.setText(R.string.text_change)
            addCarDialogNumber.setText(car.registration_number)
            addCarDialogRegionCode.setText(car.region_code)

            // Preselect the saved car's model and colour in the spinners
            models.toList().forEachIndexed { index, modelName ->
                if (car.brand_name == modelName)
                    addCarDialogModel.setSelection(index)
            }

            // Key position i is used as spinner position i, so the key order must match the colour
            // adapter's item order.
            colors.keys.toList().forEachIndexed { index, colorName ->
                if (car.colour == colorName)
                    addCarDialogColor.setSelection(index)
            }

            addCarDialogDelete.visibility = View.VISIBLE
            // Delete sends the car captured from the arguments, not the edited form values.
            addCarDialogDelete.setOnClickListener { presenter.deleteCar(car) }
        }
    }

    override val slideDownView: NewSlideDownView
        get() = binding.addCarSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Adjust-resize is set on both the dialog window and the activity window, so the layout
        // resizes when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_profile_add_car, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the arrays must exist before the selectors, and the fields are cleared
        // before edit mode fills them in.
        initLocalKingDriveArrays()
        initModelSelector()
        initColorSelector()
        addSaveNewCarListener()
        initEditFieldTypefaces()

        // newInstance always sets arguments; with a null car, getParcelable returns null and edit
        // mode stays off.
        arguments?.let {
            initialCar = it.getParcelable(UPDATE_CAR)
            activateEditModeIfCarExists()
        }
    }

    private fun initEditFieldTypefaces() {
        with(binding) {
            // Typing in either field re-runs the save-button check.
            addCarDialogNumber.afterChanged { checkIsSaveOptionAllowed() }
            addCarDialogRegionCode.afterChanged { checkIsSaveOptionAllowed() }
            addCarDialogNumber.setText("")
            addCarDialogRegionCode.setText("")
        }
    }

    /**
     * Internal so the spinner listeners can call it after a selection.
     */
    internal fun checkIsSaveOptionAllowed() {
        binding.addCarDialogSave.isEnabled = isCommentOrCarInfoValid()
    }

    private fun isCommentOrCarInfoValid(): Boolean {
        with(binding) {
            // Model position 0 counts as no choice; the colour is not checked, and both plate
            // fields must be non-empty.
            if (addCarDialogModel.selectedItemPosition > 0 && addCarDialogNumber.text.isNotEmpty() && addCarDialogRegionCode.text.isNotEmpty())
                return true
        }
        return false
    }

    private fun initModelSelector() {
        with(binding) {
            addCarDialogModel.adapter =
                SpinnerModelsAdapter(requireContext(), R.layout.layout_spinner_item, models.toList())
            addCarDialogModel.onItemSelectedListener = ModelSpinnerListener(binding, this@AddCarPopupFragment)
        }
    }

    private fun initLocalKingDriveArrays() {
        models = resources.getStringArray(R.array.car_models)
        val colorsNames = resources.getStringArray(R.array.car_colors_names)
        val colorsCodes = resources.getStringArray(R.array.car_colors_codes)

        // zip stops at the shorter array: 3 names and 2 codes give 2 entries. A repeated name
        // keeps one entry holding the later code.
        colors = colorsNames.zip(colorsCodes).toMap()
    }

    private fun initColorSelector() {
        with(binding) {
            addCarDialogColor.adapter =
                SpinnerColorAdapter(requireContext(), R.layout.layout_spinner_item, colors)
            addCarDialogColor.onItemSelectedListener = ColorSpinnerListener(binding, this@AddCarPopupFragment)
        }
    }

    companion object {
        const val TAG = "AddCarPopupFragment"
        const val UPDATE_CAR = "$TAG.UPDATE_CAR"
        /**
         * A null car opens the dialog for adding; a non-null car opens it for editing that car.
         */
        fun newInstance(listener: AddCarListener?, car: SavedCar?): AddCarPopupFragment {
            val fragment = AddCarPopupFragment()
            fragment.listener = listener
            val bundle = Bundle()
            bundle.putParcelable(UPDATE_CAR, car)
            fragment.arguments = bundle
            return fragment
        }
    }
}
