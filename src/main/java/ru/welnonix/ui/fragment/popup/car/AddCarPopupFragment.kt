/*
 * Shows a popup form for adding a car, or for editing one passed in through the arguments bundle.
 * onViewCreated loads the model and colour arrays, builds both spinners, wires the text fields and
 * Save, then fills the form when a car was given. Every field or spinner change re-runs
 * validation, which gates the Save button. Save sends a SavedCar to the injected presenter, and
 * the presenter's view callbacks are handled here: onCarListChanged notifies a CarListener and
 * closes the popup, and the two error callbacks shake the field in question.
 */
package ru.welnonix.ui.fragment.popup.car

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.mvp.presenter.AddCarPresenter
import ru.welnonix.mvp.view.AddCarView
import ru.welnonix.model.api.api_impl.SavedCar
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.view.NewSlideDownView
import ru.welnonix.feature.common.car.CarColorAdapter as SpinnerColorAdapter
import ru.welnonix.feature.common.car.CarModelAdapter as SpinnerModelsAdapter

class AddCarPopupFragment : BaseDialogFragment(), AddCarView {

    /**
     * Only newInstance sets this, and it is not stored in the arguments, so it is null after the
     * fragment is recreated; onCarListChanged then searches the fragment tree instead.
     */
    private var listener: CarListener? = null

    @InjectPresenter
    lateinit var presenter: AddCarPresenter

    /**
     * Filled by initLocalKingDriveArrays; initModelSelector and activateEditModeIfCarExists both
     * dereference it, so they must run after that call.
     */
    private var models: Array<String>? = null
    /**
     * Colour names mapped to colour values; the key order gives the spinner index used when an
     * existing car's colour is preselected.
     */
    private var colors: Map<String, String> = mapOf()
    /**
     * Null in add mode. It decides whether Save creates or updates, and which CarListener method
     * onCarListChanged calls.
     */
    private var initialCar: SavedCar? = null

    interface CarListener {
        fun carAdding()
        fun carDeleting()
    }

    companion object {
        val UPDATE_CAR = "AddCarPopupFragment.UPDATE_CAR"
        /**
         * A null car means add mode; the bundle is always attached, so onViewCreated always reads
         * UPDATE_CAR.
         */
        fun newInstance(listener: CarListener?, car: SavedCar?): AddCarPopupFragment {
            return AddCarPopupFragment().apply {
                this.listener = listener
                val bundle = Bundle()
                bundle.putParcelable(UPDATE_CAR, car)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_add_car, container, false)
    }

    override fun getSlideDownView(): NewSlideDownView =
        requireView().findViewById(R.id.addCarSlideDownView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the arrays must exist before the spinners get adapters, and the
        // adapters must exist before edit mode can call setSelection on them.
        initLocalKingDriveArrays()
        initModelSelector()
        initColorSelector()
        addSaveNewCarListener()
        initEditFieldTypefaces()
        arguments?.let {
            initialCar = it.getParcelable(UPDATE_CAR)
            activateEditModeIfCarExists()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroyView() {
        val rootView = view?.rootView
        KeyboardUtil.hideKeyboard(requireActivity())
        super.onDestroyView()
    }


    private fun initEditFieldTypefaces() {
        requireView().findViewById<EditText>(R.id.addCarDialogNumber).onTextChanged { text ->
            applyNeededTypeFace(requireView().findViewById(R.id.addCarDialogNumber), text)
            checkIsSaveOptionAllowed()
        }
        requireView().findViewById<EditText>(R.id.addCarDialogRegionCode).onTextChanged { text ->
            applyNeededTypeFace(requireView().findViewById(R.id.addCarDialogRegionCode), text)
            checkIsSaveOptionAllowed()
        }
        // Both fields are cleared only after the listeners above are attached, so any change
        // callback this raises runs through them.
        requireView().findViewById<EditText>(R.id.addCarDialogNumber).setText("")
        requireView().findViewById<EditText>(R.id.addCarDialogRegionCode).setText("")
    }

    private fun activateEditModeIfCarExists() {
        initialCar?.let { car ->
            requireView().findViewById<EditText>(R.id.addCarDialogNumber).setText(car.registration_number)
            requireView().findViewById<EditText>(R.id.addCarDialogRegionCode).setText(car.region_code)
            // Selects the model whose text equals brand_name; with no match the spinner keeps its
            // current item, and with duplicate entries the last match wins.
            models!!.toList().forEachIndexed { index,  text -> if (car.brand_name== text) requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogModel).setSelection(index) }
            colors.keys.toList().forEachIndexed { index,  text -> if (car.colour== text) requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogColor).setSelection(index) }
            requireView().findViewById<TextView>(R.id.addCarDelete).visibility  = View.VISIBLE
            // The delete action is shown only in edit mode; the presenter receives the car as it
            // was passed in, not the edited form values.
            requireView().findViewById<TextView>(R.id.addCarDelete).setOnClickListener { presenter.delete(car) }
        }
    }

    private fun applyNeededTypeFace(view: EditText, str: String) {
        // Empty fields use the regular font and non-empty ones the semibold font, so typed text
        // looks heavier than an empty field.
        if(str.isEmpty()) view.typeface = ResourcesCompat.getFont(requireContext(), R.font.source_sans_regular)
        else view.typeface = ResourcesCompat.getFont(requireContext(), R.font.source_sans_semibold)
    }

    /** Обрабатываем нажатие "Сохранить" на фоне из того, что все поля введены корректно */
    private fun addSaveNewCarListener() {
        requireView().findViewById<Button>(R.id.addCarSave).setOnClickListener {
            // Despite its name, this holds the selected model text, which goes into the SavedCar
            // slot compared against brand_name below.
            val number = requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogModel).selectedItem.toString()
            val color = (requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogColor)
                .adapter as SpinnerColorAdapter).getColorAt(
                requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogColor)
                    .selectedItemPosition)
            val id = requireView().findViewById<EditText>(R.id.addCarDialogNumber).text.toString()
            val region = requireView().findViewById<EditText>(R.id.addCarDialogRegionCode).text.toString()
            // A new car is sent with id -1, because it has no stored id yet.
            if(initialCar == null) presenter.saveCarMessage(SavedCar(-1, color, number, id, region))
            else {
                // Update is called only if some value differs. For example, changing region "77"
                // to "99" triggers updateCar, while pressing Save with nothing changed goes
                // straight to onCarListChanged and closes.
                if(initialCar == null || (
                        number != initialCar?.brand_name ||
                        color != initialCar?.colour ||
                        id != initialCar?.registration_number ||
                        region != initialCar?.region_code
                    )
                ) presenter.updateCar(SavedCar(initialCar!!.id, color, number, id, region))
                else onCarListChanged()
            }
        }
    }

    private fun initColorSelector() {
        // The colour adapter is given the whole name-to-value map; Save later reads the chosen
        // value back through getColorAt.
        requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogColor).adapter = SpinnerColorAdapter(requireContext(), R.layout.spinner_car_item, colors)
        requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogColor).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                (requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogColor).adapter as SpinnerColorAdapter).setSelectedPosition(position)
                // The colour is not part of the validity check, but a new selection still
                // refreshes the button state.
                checkIsSaveOptionAllowed()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** Разрешаем или неразрешаем нажимать "Сохранить" на основании того, что все поля введены верно ли */
    private fun checkIsSaveOptionAllowed() {
        requireView().findViewById<Button>(R.id.addCarSave).isEnabled = isCommentOrCarInfoValid()
    }

    private fun initModelSelector() {
        requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogModel).adapter = SpinnerModelsAdapter(requireContext(), R.layout.spinner_car_item, (models as Array<String>).toList())
        requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogModel).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                (requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogModel).adapter as SpinnerModelsAdapter).setSelectedPosition(position)
                checkIsSaveOptionAllowed()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun initLocalKingDriveArrays() {
        models = resources.getStringArray(R.array.carModels)
        val keys = resources.getStringArray(R.array.king_drive_delivery_color_name)
        val values = resources.getStringArray(R.array.king_drive_delivery_color)
        // zip pairs names and values by index and stops at the shorter array; toMap keeps the last
        // value for a repeated name. For example, names [a, b] and values [x, y] give {a=x, b=y}.
        colors = keys.zip(values).toMap()
    }

    /** Начало блока взаимодействия с фрагментом со списком машин */
    override fun onCarListChanged() {
        // The stored listener is preferred; otherwise the first CarListener found in the
        // activity's fragments, searched depth-first, is used, and if none is found nothing is
        // notified.
        val target = listener ?: activity?.supportFragmentManager?.let { findCarListener(it) }
        // carAdding fires in add mode; in edit mode carDeleting fires for both a completed update
        // and a deletion.
        if(initialCar == null) target?.carAdding()
        else target?.carDeleting()
        ((activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager)
            .hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
        // The keyboard is hidden before the closing animation starts.
        closeWithAnimation()
    }
    /** Конец блока взаимодействия с фрагментом со списком машин */

    // After recreation the listener field is null; the list fragment is found in the activity's tree.
    private fun findCarListener(fm: FragmentManager): CarListener? =
        fm.fragments.firstNotNullOfOrNull { f ->
            f as? CarListener ?: if (f.isAdded) findCarListener(f.childFragmentManager) else null
        }

    private fun isCommentOrCarInfoValid(): Boolean {
        // Position 0 and -1 (nothing selected) both fail, so the first model entry can never be
        // saved. For example, model at position 0 with number and region filled still disables
        // Save.
        if(requireView().findViewById<Spinner>(R.id.addCarDialogModel).selectedItemPosition <= 0) return false
        if(requireView().findViewById<EditText>(R.id.addCarDialogNumber).text.isEmpty()) return false
        if(requireView().findViewById<EditText>(R.id.addCarDialogRegionCode).text.isEmpty()) return false
        return true
    }


    override fun onEditFieldsError() {
        showErrorFor(requireView().findViewById<ConstraintLayout>(R.id.addCarDialogNumberContainer))
    }

    override fun onModelFieldError() {
        showErrorFor(requireView().findViewById<AppCompatSpinner>(R.id.addCarDialogModel))
    }

    private fun showErrorFor(v: View) {
        // The rotation swings 0→3→0→-3→0 degrees in 150 ms, and repeatCount 4 plays it five times,
        // about 750 ms in all.
        val animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 3f, 0f, -3f, 0f)
        animator.repeatCount = 4
        animator.duration = 150
        animator.start()
    }
}
