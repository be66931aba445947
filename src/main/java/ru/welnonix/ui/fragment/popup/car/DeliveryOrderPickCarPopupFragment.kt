/*
 * Drives a dialog where the user describes a car (model, colour, registration number and region
 * code) or leaves a comment, and in parking mode first chooses between arriving by car and on
 * foot. onViewCreated reads the arguments and then wires the views in a fixed order: it loads the
 * models and colors arrays before the spinners and the saved-cars adapter read them. The Save
 * button passes the form values to OrderTypeAddCarPresenter, which answers through the view
 * methods: form filling, saved-car lists, shake-on-error and onCarListChanged. selectedColor is
 * set by the colour spinner and is reported with the presenter's result to DeliveryListener when
 * the view is destroyed.
 */
package ru.welnonix.ui.fragment.popup.car

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.SavedCar
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.mvp.presenter.OrderTypeAddCarPresenter
import ru.welnonix.mvp.view.OrderTypeAddCarView
import ru.welnonix.ui.adapter.SavedCarsAdapter
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.view.CheckableFrameLayout
import ru.welnonix.util.view.NewSlideDownView
import ru.welnonix.util.view.RecycleCircleIndicatorDecoration
import ru.welnonix.feature.common.car.CarColorAdapter as SpinnerColorAdapter
import ru.welnonix.feature.common.car.CarModelAdapter as SpinnerModelsAdapter

class DeliveryOrderPickCarPopupFragment : BaseDialogFragment(), OrderTypeAddCarView {

    companion object {
        @JvmStatic
        val TAG: String = DeliveryOrderPickCarPopupFragment::class.java.simpleName

        val IS_PARKING_ACTIVE = "DeliveryOrderPickCarPopupFragment.IS_PARKING_ACTIVE"
        val PREVIOUS_COMMENT = "DeliveryOrderPickCarPopupFragment.PREVIOUS_COMMENT"

        /**
         * The listener is kept only in a field, not in the bundle, so a fragment re-created from
         * its arguments has no listener; this is why onDestroyView checks
         * ::listener.isInitialized.
         */
        fun newInstance(
            listener: DeliveryListener,
            isParkingActive: Boolean,
            previousComment: String?
        ): DeliveryOrderPickCarPopupFragment =
            DeliveryOrderPickCarPopupFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putBoolean(IS_PARKING_ACTIVE, isParkingActive)
                    // A null previousComment is stored as is; onViewCreated reads it with a ""
                    // default, and Bundle.getString returns that default for a stored null too.
                    putString(PREVIOUS_COMMENT, previousComment)
                }
            }
    }

    /**
     * Exactly one of the two methods is called when the view is destroyed with a listener set;
     * color is a (key, value) entry taken from colors.
     */
    interface DeliveryListener {
        fun onDeliveryCarSelected(car: String?, color: Pair<String, String>?)

        fun onDeliveryParkingSelected(comment: String?, color: Pair<String, String>?)
    }

    @InjectPresenter
    lateinit var presenter: OrderTypeAddCarPresenter

    /**
     * Null until initCarRecycler runs, so the focus listeners and presenter callbacks reach it
     * through ?. and do nothing before then.
     */
    private var adapter: SavedCarsAdapter? = null
    private var isParkingActive: Boolean = false

    private lateinit var listener: DeliveryListener
    /**
     * Filled by initLocalKingDriveArrays; the `as Array<String>` casts elsewhere throw if they run
     * while this is still null.
     */
    private var models: Array<String>? = null
    /**
     * Built with zip and then toMap, so the map keeps the order of the resource arrays, and
     * spinner positions index into it through entries or toList().
     */
    private var colors: Map<String, String> = mapOf()
    private var selectedColor: Pair<String, String>? = null

    /**
     * Attaches text listeners that re-check the Save button and swap the font whenever the
     * comment, number or region field changes, then empties each field. It runs last in
     * onViewCreated, after tryToRestoreComment.
     */
    private fun addEditFieldsValidation() {
        requireView().findViewById<EditText>(R.id.parkedCarComment).onTextChanged {
            checkIsSaveOptionAllowed()
            requireView().findViewById<EditText>(R.id.parkedCarComment).applyNeededTypeFace(it)
        }
        requireView().findViewById<EditText>(R.id.parkedCarComment).setText("")

        requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).onTextChanged {
            checkIsSaveOptionAllowed()
            requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).applyNeededTypeFace(it)
        }
        requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).setText("")

        requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).onTextChanged {
            checkIsSaveOptionAllowed()
            requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).applyNeededTypeFace(it)
        }
        requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).setText("")
    }

    /**
     * Picks one font resource for an empty value and another for a non-empty one, so a field's
     * font depends only on whether it holds text.
     */
    private fun EditText.applyNeededTypeFace(value: String) {
        if (value.isEmpty()) {
            typeface = ResourcesCompat.getFont(requireContext(), 2131296260)
        } else {
            typeface = ResourcesCompat.getFont(requireContext(), 2131296262)
        }
    }

    /**
     * Called from every text listener and from both spinner selections, so the Save button follows
     * each edit.
     */
    private fun checkIsSaveOptionAllowed() {
        requireView().findViewById<Button>(R.id.parkedCarSave).isEnabled = isCommentOrCarInfoValid()
    }

    override fun getSlideDownView(): NewSlideDownView = requireView().findViewById(R.id.parkedCarSlideDownView)

    /**
     * Each time the model spinner, the number field or the region field gains focus,
     * resetSelectedCar is called on the saved-cars adapter. Losing focus does nothing.
     */
    private fun initAutoResetAutoCompletedCarInfo() {
        requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) adapter?.resetSelectedCar()
                }
            }

        requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) adapter?.resetSelectedCar()
                }
            }

        requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) adapter?.resetSelectedCar()
                }
            }
    }

    /**
     * Fills the colour spinner from colors and records the chosen entry in selectedColor. Spinners
     * also report their first selection after layout, so selectedColor usually holds the first
     * entry even if the user never touches it.
     */
    private fun initCarColorSelector() {
        requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogColor).apply {
            adapter = SpinnerColorAdapter(requireContext(), 2131558843, colors)
        }
        requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogColor).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogColor).run {
                    val spinnerAdapter = adapter as SpinnerColorAdapter
                    spinnerAdapter.setSelectedPosition(position)
                    // Assumes the adapter lists colors in map order. For example, with colors
                    // {k1=v1, k2=v2}, position 1 gives Pair(k1… no, Pair(k2, v2).
                    selectedColor = colors.toList()[position]
                    checkIsSaveOptionAllowed()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Needs models to be loaded first. Each selection tells the adapter which row is current and
     * re-checks Save; position 0 counts as no model in isCommentOrCarInfoValid.
     */
    private fun initCarModelSelector() {
        requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel).apply {
            adapter = SpinnerModelsAdapter(requireContext(), 2131558843, (models as Array<String>).toList())
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    (requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel).adapter as SpinnerModelsAdapter).setSelectedPosition(position)
                    checkIsSaveOptionAllowed()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Sets up a horizontal saved-cars list with a two-colour circle indicator. Tapping a car calls
     * updateCarInfo. The adapter gets the colors map as it is now, so this must run after
     * initLocalKingDriveArrays.
     */
    private fun initCarRecycler() {
        requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                RecycleCircleIndicatorDecoration(
                    this@DeliveryOrderPickCarPopupFragment.resources.getColor(2131100013),
                    this@DeliveryOrderPickCarPopupFragment.resources.getColor(2131100014)
                )
            )
        }

        adapter = SavedCarsAdapter(colors) { updateCarInfo(it) }
        requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).adapter = adapter
    }

    /**
     * Copies a saved car into the form. setSelection on the spinners in turn fires their selection
     * listeners, which update selectedColor and re-check Save.
     */
    override fun updateCarInfo(savedCar: SavedCar) {
        requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).setText(savedCar.registration_number)
        requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).setText(savedCar.region_code)

        // Holds a Boolean, not an index. When the car's colour key is not in colors, the colour
        // spinner keeps its current selection.
        val currentColorIndex = colors.containsKey(savedCar.colour)
        if (currentColorIndex) {
            requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogColor).setSelection(
                colors.entries.indexOfFirst { it.key == savedCar.colour }
            )
        }

        // Last matching model wins; the first entry is selected when none matches
        var modelIndex = 0
        (models as Array<String>).forEachIndexed { index, model ->
            if (model == savedCar.brand_name) modelIndex = index
        }
        requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel).setSelection(modelIndex)

        // RecyclerView throws if notifyDataSetChanged is called while it is computing a layout,
        // and this method can be reached from the adapter's own click callback; in that case the
        // refresh is skipped.
        if (!requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).isComputingLayout) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Loads the model names and builds colors by pairing one string array (keys) with another
     * (values). zip stops at the shorter array, so keys [a,b,c] with values [x,y] give {a=x, b=y}.
     * toMap keeps the last value when a key repeats.
     */
    private fun initLocalKingDriveArrays() {
        models = resources.getStringArray(2130903043)
        colors = resources.getStringArray(2130903045).zip(resources.getStringArray(2130903044)).toMap()
    }

    /**
     * When the on-foot option is checked, only the comment is sent. Otherwise brand, colour,
     * number, region and comment are sent together with isParkingActive. The colour comes from the
     * adapter's getColorAt at the spinner position, not from selectedColor.
     */
    private fun initSaveCommentListener() {
        requireView().findViewById<Button>(R.id.parkedCarSave).setOnClickListener {
            if (requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeOnFoot).isChecked()) {
                presenter.saveComment(requireView().findViewById<EditText>(R.id.parkedCarComment).text.toString())
            } else {
                val brand = requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel).selectedItem.toString()
                val color = (requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogColor).adapter as SpinnerColorAdapter).getColorAt(
                    requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogColor).selectedItemPosition
                )
                val regNumber = requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).text.toString()
                val regCode = requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).text.toString()
                val comment = requireView().findViewById<EditText>(R.id.parkedCarComment).text.toString()
                presenter.saveCarMessage(brand, color, regNumber, regCode, comment, isParkingActive)
            }
        }
    }

    /**
     * In parking mode, shows the by-car / on-foot row and makes the two CheckableFrameLayouts act
     * as a pair. Checking one unchecks the other, sets the subtitle, shows or hides the car fields
     * and tells the presenter the type. Outside parking mode, only the icon, title and subtitle
     * are set.
     */
    private fun initTopDialogViews() {
        requireView().findViewById<LinearLayout>(R.id.parkedCarDialogType).setVisible(isParkingActive)
        if (isParkingActive) {
            requireView().findViewById<ImageView>(R.id.parkedCarDialogIcon).setImageResource(2131231333)
            requireView().findViewById<TextView>(R.id.parkedCarDialogTitle).text = getString(2131886595)
            requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeCar)
                .setListener(object : CheckableFrameLayout.LayoutCheckedListener {
                    override fun onLayoutChecked() {
                        requireView().findViewById<TextView>(R.id.parkedCarDialogSubTitle).text = getString(2131886593)
                        setCarInfoVisibility(true)
                        requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeOnFoot).setChecked(false)
                        presenter.onToParkingDeliveryType(ToParkingDeliveryType.ON_CAR)
                    }
                })

            requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeOnFoot)
                .setListener(object : CheckableFrameLayout.LayoutCheckedListener {
                    override fun onLayoutChecked() {
                        requireView().findViewById<TextView>(R.id.parkedCarDialogSubTitle).text = getString(2131886594)
                        setCarInfoVisibility(false)
                        requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeCar).setChecked(false)
                        presenter.onToParkingDeliveryType(ToParkingDeliveryType.WALK)
                    }
                })

            // The presenter's stored type picks the initial option. Any value other than WALK
            // selects the car option.
            if (presenter.getParkingDeliveryType() == ToParkingDeliveryType.WALK) {
                requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeOnFoot).setChecked(true)
            } else {
                requireView().findViewById<CheckableFrameLayout>(R.id.parkedCarDialogTypeCar).setChecked(true)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.parkedCarDialogIcon).setImageResource(R.drawable.ic_flag_rus_svg)
            requireView().findViewById<TextView>(R.id.parkedCarDialogTitle).text = getString(2131886590)
            requireView().findViewById<TextView>(R.id.parkedCarDialogSubTitle).text = getString(2131886589)
        }
    }

    /**
     * Returns true when the comment alone is non-empty, or when a model past the first entry is
     * chosen and both number and region are non-empty. For example, model position 0, number "A",
     * region "77" and an empty comment give false.
     */
    private fun isCommentOrCarInfoValid(): Boolean {
        val commentValid = requireView().findViewById<EditText>(R.id.parkedCarComment).text?.isNotEmpty() ?: false
        val carInfoValid = requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel).selectedItemPosition > 0
                && requireView().findViewById<EditText>(R.id.parkedCarDialogNumber).text?.isNotEmpty() ?: false
                && requireView().findViewById<EditText>(R.id.parkedCarDialogRegionCode).text?.isNotEmpty() ?: false
        return commentValid || carInfoValid
    }

    override fun updateCommentInfo(comment: String) {
        requireView().findViewById<EditText>(R.id.parkedCarComment).setText(comment)
    }

    /**
     * Switches the activity window to resize while the dialog is shown; onDestroyView switches it
     * back to pan.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * The presenter calls this once the save has gone through; the dialog closes through the base
     * class's animated close.
     */
    override fun onCarListChanged() {
        closeWithAnimation()
    }

    override fun onCommentFieldError() {
        showErrorFor(requireView().findViewById<EditText>(R.id.parkedCarComment))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(2131558556, container, false)

    /**
     * Restores the activity's pan mode and hides the keyboard before reporting the result to the
     * listener.
     */
    override fun onDestroyView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        view?.rootView
        KeyboardUtil.hideKeyboard(requireActivity())

        // Every close reports here when a listener is set, and a dismiss without saving reports
        // too. selectedColor is whatever the spinner last selected, even in on-foot mode.
        if (::listener.isInitialized && isParkingActive) {
            listener.onDeliveryParkingSelected(presenter.getAddedComment(), selectedColor)
        } else if (::listener.isInitialized) {
            listener.onDeliveryCarSelected(presenter.getAddedCar(), selectedColor)
        }
        super.onDestroyView()
    }

    /**
     * Shakes the container that holds both the number and the region fields, not a single field.
     */
    override fun onEditFieldsError() {
        showErrorFor(requireView().findViewById<ConstraintLayout>(R.id.parkedCarDialogNumberContainer))
    }

    override fun onModelFieldError() {
        showErrorFor(requireView().findViewById<AppCompatSpinner>(R.id.parkedCarDialogModel))
    }

    /**
     * Saved cars always go to the adapter. The title and list are only shown or hidden here in
     * ON_CAR mode, so in walk mode they stay as setCarInfoVisibility left them. Cars that arrive
     * before initCarRecycler are dropped.
     */
    override fun onSavedCarsLoaded(cars: List<SavedCar>) {
        if (presenter.getParkingDeliveryType() == ToParkingDeliveryType.ON_CAR) {
            updateSavedCarsVisibility(cars)
        }
        adapter?.showItems(cars)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var previousComment = ""

        arguments?.let {
            isParkingActive = it.getBoolean(IS_PARKING_ACTIVE)
            previousComment = it.getString(PREVIOUS_COMMENT, "")
        }

        // The saved-cars title and list start hidden until onSavedCarsLoaded reports a non-empty
        // list.
        requireView().findViewById<TextView>(R.id.parkedCarSavedCarTitle).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.parkedCarComment).visibility = View.VISIBLE

        // Order matters: the header reads the presenter's type first, the arrays load before the
        // spinners and the recycler use them, and validation is attached last.
        initTopDialogViews()
        initLocalKingDriveArrays()
        initCarModelSelector()
        initCarRecycler()
        initCarColorSelector()
        initAutoResetAutoCompletedCarInfo()
        initSaveCommentListener()
        tryToRestoreComment(previousComment)
        addEditFieldsValidation()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Rotates the view 0→3→0→-3→0 degrees over 150 ms. repeatCount 4 gives five runs, about 750
     * ms, and the view ends unrotated.
     */
    private fun showErrorFor(view: View) {
        ObjectAnimator.ofFloat(
            view,
            "rotation",
            0.0f, 3.0f, 0.0f, -3.0f, 0.0f
        ).apply {
            duration = 150
            repeatCount = 4
        }.start()
    }

    /**
     * Shows or hides the model, registration and saved-car views together, so the on-foot mode
     * leaves only the comment visible.
     */
    private fun setCarInfoVisibility(visible: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.parkedCarDialogModelContainer).setVisible(visible)
        requireView().findViewById<LinearLayout>(R.id.parkedCarDialogRegistrationContainer).setVisible(visible)
        requireView().findViewById<TextView>(R.id.parkedCarSavedCarTitle).setVisible(visible)
        requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).setVisible(visible)
    }

    private fun tryToRestoreComment(previousComment: String) {
        // An empty string, including the default used when no comment was passed, skips the
        // presenter call.
        if (previousComment.isNotEmpty()) presenter.restoreCarInfoFromComment(previousComment)
    }

    /**
     * An empty list hides both the saved-cars title and the list; any car shows both.
     */
    private fun updateSavedCarsVisibility(cars: List<SavedCar>) {
        if (cars.isEmpty()) {
            requireView().findViewById<TextView>(R.id.parkedCarSavedCarTitle).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.parkedCarSavedCarTitle).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.parkedCarSavedCarRecycle).visibility = View.VISIBLE
        }
    }
}
