/*
 * Shows a slide-down form for adding a car, or for editing or deleting one when a Car is passed in
 * the arguments. onViewCreated loads the model and color lists from string-array resources, fills
 * the two spinners and attaches listeners that re-check whether submit may be enabled. In edit
 * mode it then pre-fills the fields and shows the delete control. Submit builds a Car and hands it
 * to the presenter, which reports back through the CarView methods. onCarListChanged passes the
 * resulting list to a CarChangeListener and closes the dialog.
 */
package ru.welnonix.feature.common.car

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.util.extension.setOnTextChanged as setOnTextChangedListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.databinding.DialogProfileAddCarBinding
import ru.welnonix.feature.common.car.CarColorAdapter as SpinnerColorAdapter
import ru.welnonix.feature.common.car.CarModelAdapter as SpinnerModelsAdapter
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import keyboard.KeyboardUtils
import javax.inject.Inject

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class AddCarPopupSlideDownDialog : Hilt_AddCarPopupSlideDownDialog(null), CarView {

    /**
     * Bound to the inflated view, so it is usable only between onViewCreated and onDestroyView;
     * the spinner and text listeners reach the views through it.
     */
    private val binding by viewBinding(DialogProfileAddCarBinding::bind)

    companion object {
        const val TAG = "AddCarPopupSlideDownDialog"
        const val UPDATE_CAR = "AddCarPopupFragment.UPDATE_CAR"

        // A null car opens the dialog in add mode; a non-null car opens it in edit mode.
        fun newInstance(listener: CarChangeListener?, car: Car?) =
            AddCarPopupSlideDownDialog().apply {
                // The listener is kept only in this field, not in the arguments, so a fragment
                // recreated by the system starts with it null; onCarListChanged then looks for a
                // CarChangeListener among the activity's fragments.
                this.listener = listener
                val args = Bundle()
                // A null car is stored as a null value, so reading it back later gives null and
                // the dialog stays in add mode.
                args.putSerializable(UPDATE_CAR, car)
                arguments = args
            }
    }

    private var listener: CarChangeListener? = null
    private var models: Array<String>? = null
    /**
     * Maps each display name to its color code; activateEditModeIfCarExists uses a name's index in
     * this key order as the spinner position.
     */
    private var colors: Map<String, String> = emptyMap()
    /**
     * Null while adding, set while editing; it decides between saveCar and updateCar and picks the
     * callback in onCarListChanged.
     */
    private var initialCar: Car? = null

    @Inject
    lateinit var presenterProvider: PresenterProvider<AddCarPresenter>

    @InjectPresenter
    lateinit var presenter: AddCarPresenter

    /**
     * Moxy calls this when it needs to create the presenter, and each call takes a new instance
     * from the provider.
     */
    @ProvidePresenter
    fun providePresenter(): AddCarPresenter = presenterProvider.get()

    private class ColorSelectionListener(
        private val binding: DialogProfileAddCarBinding,
        private val dialog: AddCarPopupSlideDownDialog
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val adapter = binding.spinnerFirst.adapter as SpinnerColorAdapter
            // Records the chosen position in the adapter before the submit state is re-evaluated.
            adapter.setSelectedPosition(position)
            dialog.checkIsSaveOptionAllowed()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    private class ModelSelectionListener(
        private val binding: DialogProfileAddCarBinding,
        private val dialog: AddCarPopupSlideDownDialog
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val adapter = binding.addCarDialogModel.adapter as SpinnerModelsAdapter
            // Picking position 0 leaves submit disabled, because isCommentOrCarInfoValid treats
            // that entry as no choice.
            adapter.setSelectedPosition(position)
            dialog.checkIsSaveOptionAllowed()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With ADJUST_RESIZE the dialog window shrinks when the keyboard opens, so the keyboard
        // does not cover the text fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_profile_add_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the arrays must be loaded first, because initModelSelector
        // dereferences models with !! and initColorSelector reads colors.
        initLocalKingDriveArrays()
        initModelSelector()
        initColorSelector()
        addSaveNewCarListener()
        initEditFieldTypefaces()

        arguments?.let {
            // From API 33 the typed overload is used; older versions use a safe cast, so a value
            // that is not a Car yields null and the dialog stays in add mode.
            initialCar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(UPDATE_CAR, Car::class.java)
            } else {
                it.getSerializable(UPDATE_CAR) as? Car
            }

            // This runs after the spinners and text listeners are set up, so the values it fills
            // in go through the same listeners.
            activateEditModeIfCarExists()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    override fun onDestroyView() {
        view?.rootView
        // Hides a keyboard left open by the text fields before the view is torn down.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    private fun addSaveNewCarListener() {
        binding.submitButton.setOnClickListener {
            val selectedModel = binding.addCarDialogModel.selectedItem.toString()
            val spinnerFirstAdapter = binding.spinnerFirst.adapter as SpinnerColorAdapter
            val selectedColor =
                spinnerFirstAdapter.getColorName(binding.spinnerFirst.selectedItemPosition)

            val carNumber = binding.addCarDialogNumber.text.toString()
            val carMark = binding.addCarDialogRegionCode.text.toString()

            initialCar?.let {
                // For example, if only the region code changes from 77 to 177, this is false and
                // updateCar receives the same id with the new code; if nothing changed, the dialog
                // just closes and the presenter is not called.
                val editedFieldsWithoutPhoneNumber = selectedModel == it.brandName &&
                        selectedColor == it.color &&
                        carNumber == it.registrationNumber &&
                        carMark == it.regionCode

                if (editedFieldsWithoutPhoneNumber) {
                    closeWithKeyboard()
                } else {
                    presenter.updateCar(
                        Car(
                            it.id,
                            selectedModel,
                            selectedColor,
                            carNumber,
                            carMark
                        )
                    )
                }
            } ?: presenter.saveCar(
                Car(
                    -1,
                    selectedModel,
                    selectedColor,
                    carNumber,
                    carMark
                )
            )
        }
    }

    private fun closeWithKeyboard() {
        val view: View? = this.view?.rootView
        val inputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the root view's window token before the close animation
        // starts.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        closeWithAnimation()
    }

    private fun initColorSelector() {
        binding.spinnerFirst.adapter =
            SpinnerColorAdapter(requireContext(), R.layout.spinner, colors)
        // The listener holds this dialog so it can call checkIsSaveOptionAllowed, which is
        // internal so the nested listener can reach it.
        binding.spinnerFirst.onItemSelectedListener = ColorSelectionListener(binding, this)
    }

    private fun initEditFieldTypefaces() {
        binding.addCarDialogNumber.setOnTextChangedListener {
            checkIsSaveOptionAllowed()
        }

        binding.addCarDialogRegionCode.setOnTextChangedListener {
            checkIsSaveOptionAllowed()
        }

        // Both fields are cleared after their listeners are attached; in edit mode,
        // activateEditModeIfCarExists fills them again afterwards.
        binding.addCarDialogNumber.setText(String())
        binding.addCarDialogRegionCode.setText(String())
    }

    private fun initLocalKingDriveArrays() {
        models = resources.getStringArray(R.array.car_models)
        // zip pairs names with codes by index and stops at the shorter array; for example, names
        // [A, B] and codes [c1, c2] give {A=c1, B=c2}, and with duplicate names the last code
        // wins.
        val modelCodes = resources.getStringArray(R.array.car_color_codes)
        colors = resources.getStringArray(R.array.car_colors)
            .zip(modelCodes)
            .toMap()
    }

    private fun initModelSelector() {
        binding.addCarDialogModel.adapter =
            SpinnerModelsAdapter(requireContext(), R.layout.spinner, models!!.toList())
        binding.addCarDialogModel.onItemSelectedListener = ModelSelectionListener(binding, this)
    }

    override fun onCarListChanged(cars: List<Car>) {
        // The field set by newInstance is used when present; otherwise the fragment tree is
        // searched, and if nothing is found the list is dropped but the dialog still closes.
        val target = listener ?: activity?.supportFragmentManager?.let { findCarChangeListener(it) }
        if (initialCar == null) {
            target?.carAdding(cars)
        } else {
            // In edit mode the list goes to carDeleting, whatever operation produced it.
            target?.carDeleting(cars)
        }
        closeWithKeyboard()
    }

    // The dialog is shown on the activity's manager while the listener (ProfileCarsFragment) sits
    // nested in pages, so after recreation it is found by walking the fragment tree.
    private fun findCarChangeListener(fm: FragmentManager): CarChangeListener? =
        fm.fragments.firstNotNullOfOrNull { f ->
            f as? CarChangeListener ?: if (f.isAdded) findCarChangeListener(f.childFragmentManager) else null
        }

    internal fun checkIsSaveOptionAllowed() {
        val isFieldsFilled = isCommentOrCarInfoValid()
        // enableSaveButton writes the same flag, so whichever runs last decides the button state.
        binding.submitButton.isEnabled = isFieldsFilled
    }

    override fun onEditFieldsError() {
        showErrorFor(binding.addCarDialogNumberContainer)
    }

    override fun onModelFieldError() {
        showErrorFor(binding.addCarDialogModel)
    }

    override fun enableDeleteButton(isEnabled: Boolean) {
        // The label is the delete control; activateEditModeIfCarExists makes it visible and wires
        // it to deleteCar.
        binding.label.isEnabled = isEnabled
    }

    override fun enableSaveButton(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    private fun activateEditModeIfCarExists() {
        initialCar?.let { editableCar ->
            binding.hint.setText(R.string.edit_car)
            binding.addCarDialogNumber.setText(editableCar.registrationNumber)
            binding.addCarDialogRegionCode.setText(editableCar.regionCode)

            // Every entry is scanned, so if a name appears twice the later index wins; if there is
            // no match, the spinner keeps its current selection.
            models!!.toList().forEachIndexed { index, item ->
                if (editableCar.brandName == item) {
                    binding.addCarDialogModel.setSelection(index)
                }
            }

            // This matches the saved color against the map's display names, by position in key
            // order.
            colors.keys.toList().forEachIndexed { index, color ->
                if (editableCar.color == color) {
                    binding.spinnerFirst.setSelection(index)
                }
            }

            // The delete control is shown only in edit mode and deletes the car as it was passed
            // in, not the edited values.
            with(binding.label) {
                visibility = View.VISIBLE
                setOnClickListener {
                    presenter.deleteCar(editableCar)
                }
            }
        }
    }

    /**
     * Only the model spinner and the two text fields are checked; the color selection does not
     * affect whether submit is enabled.
     */
    private fun isCommentOrCarInfoValid(): Boolean =
        binding.addCarDialogModel.selectedItemPosition > 0
                && binding.addCarDialogNumber.text.isNotEmpty()
                && binding.addCarDialogRegionCode.text.isNotEmpty()

    private fun showErrorFor(view: View) {
        // The view rocks 3 degrees each way around its resting angle to signal an invalid field.
        val viewErrorAnimator = ObjectAnimator.ofFloat(
            view,
            "rotation",
            0f,
            3f,
            0f,
            -3f,
            0f
        )
        // With 4 repeats the cycle runs 5 times in all, 150 ms each, so the shake lasts 750 ms.
        viewErrorAnimator.repeatCount = 4
        viewErrorAnimator.duration = 150
        viewErrorAnimator.start()
    }

    /**
     * Gives the base class the container it slides in and out.
     */
    override fun getSlideDownView(): NewSlideDownView = binding.addCarSlideDownView

    /**
     * Implemented by whichever screen shows the car list; onCarListChanged calls carAdding in add
     * mode and carDeleting in edit mode.
     */
    interface CarChangeListener {
        fun carAdding(cars: List<Car>)
        fun carDeleting(cars: List<Car>)
    }
}
