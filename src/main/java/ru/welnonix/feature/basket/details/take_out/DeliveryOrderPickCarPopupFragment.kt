/*
 * Shows a dialog where the user chooses between delivery to their parked car and walking out to
 * it, then enters either a car description (model, color, registration number, region code) or a
 * comment. Hilt injects a provider from which Moxy gets the presenter; the presenter receives the
 * save-button input and the chosen delivery type, and it calls back through the view methods to
 * load saved cars, fill fields, restore the comment, flag errors and close the dialog. Saved cars
 * appear in a horizontal list whose callback copies a car's data into the fields, while focusing
 * the color, number or region field by hand resets that list's selection. The save button is
 * enabled only while a comment or a full car description is present. When the view is destroyed,
 * the listener receives the presenter's parking id and the chosen color name.
 */
package ru.welnonix.feature.basket.details.take_out

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.checkable.CheckableFrameLayout
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.domain.model.profile.SavedCar
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.common.car.SpinnerColorAdapter
import ru.welnonix.feature.common.car.SpinnerModelsAdapter
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.extension.setVisible
import decoration.TwoColorItemDecoration
import ru.welnonix.databinding.DialogDeliveryOrderPickCarBinding
import javax.inject.Provider as PresenterProvider

@AndroidEntryPoint(BaseDialogFragment::class)
class DeliveryOrderPickCarPopupFragment : Hilt_DeliveryOrderPickCarPopupFragment(null),
    DeliveryOrderPickCarView {

    companion object {

        @JvmStatic
        val TAG: String = DeliveryOrderPickCarPopupFragment::class.java.simpleName
        /**
         * Argument key for the comment handed in by newInstance and read back in onViewCreated.
         */
        val PREVIOUS_COMMENT =
            "DeliveryOrderPickCarPopupFragment.PREVIOUS_COMMENT"

        /**
         * The listener is set directly on the instance, not in the arguments, and only here, so an
         * instance created any other way has no listener and onDestroyView skips the callback.
         */
        fun newInstance(
            listener: DeliveryParkingListener, previousComment: String?
        ): DeliveryOrderPickCarPopupFragment {
            val fragment = DeliveryOrderPickCarPopupFragment()
            fragment.listener = listener
            val args = Bundle()
            args.putString(PREVIOUS_COMMENT, previousComment)
            fragment.arguments = args
            return fragment
        }
    }

    interface DeliveryParkingListener {

        /**
         * Called from onDestroyView with the presenter's parking id and the name (not the code) of
         * the last color reported by the color spinner, which is null if none was reported.
         */
        fun onDeliveryParkingSelected(
            parkingId: String?, colour: String?
        )
    }

    private lateinit var listener: DeliveryParkingListener

    /**
     * Moxy creates this presenter through providePresenter, which takes it from the Hilt-injected
     * provider.
     */
    @InjectPresenter
    lateinit var presenter: OrderTypeAddCarPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<OrderTypeAddCarPresenter>

    @ProvidePresenter
    fun providePresenter(): OrderTypeAddCarPresenter {
        return presenterProvider.get()
    }

    /**
     * Model names from resources; isCommentOrCarInfoValid treats position 0 as no model chosen.
     */
    private var models: Array<String>? = null
    /**
     * Color name to color code; toMap keeps insertion order, so spinner positions match
     * colors.toList() indexes.
     */
    private var colors: Map<String, String> = mapOf()

    /**
     * Saved-car list adapter; inside the with(spinner) blocks below, the name adapter resolves to
     * the spinner's own property instead.
     */
    private var adapter: SavedCarsAdapter? = null

    private val binding by viewBinding(DialogDeliveryOrderPickCarBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style with the app's dialog theme, set in onCreate before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.AuthDialogsTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_delivery_order_pick_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getString with a default returns "" for a missing or null value, and the elvis
        // covers a null arguments bundle.
        val previousComment = arguments?.getString(
            PREVIOUS_COMMENT, ""
        ) ?: ""
        // Saved cars stay hidden until onSavedCarsLoaded or a toggle decides whether there are any
        // to show.
        binding.savedCarsLabel.visibility = View.GONE
        binding.savedCarsRecycler.visibility = View.GONE
        binding.parkedCarCommentEt.visibility = View.VISIBLE

        initTopDialogViews()
        // Must run before the model, recycler and color setup, which read models and colors;
        // models!! there depends on it.
        initLocalKingDriveArrays()
        initCarModelSelector()
        initCarRecycler()
        initCarColorSelector()
        initAutoResetAutoCompletedCarInfo()

        initSaveCommentListener()
        tryToRestoreComment(previousComment)
        addEditFieldsValidation()
    }

    override fun onDestroyView() {
        view?.rootView.let { KeyboardUtils.hideKeyboard(requireActivity()) }
        val parkingId = presenter.getParkingId()
        // Reported even when nothing was saved; selectedColor.first is the color name.
        if (::listener.isInitialized) listener.onDeliveryParkingSelected(parkingId, selectedColor?.first)
        super.onDestroyView()
    }

    private fun tryToRestoreComment(previousComment: String) {
        if (previousComment.isNotEmpty()) presenter.restoreComment(previousComment)
    }

    private fun initAutoResetAutoCompletedCarInfo() {
        // Focusing any of these three fields resets the saved-car selection in the list adapter,
        // since the fields are then being edited by hand.
        with(binding) {
            carColorSpinner.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) adapter?.resetSelectedCar()
                }
            parkedCarNumberEt.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) adapter?.resetSelectedCar()
                }
            parkedCarRegionCodeEt.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) adapter?.resetSelectedCar()
                }
        }
    }

    private fun initLocalKingDriveArrays() {
        models = resources.getStringArray(R.array.takeout_delivery_car_models)
        val names = resources.getStringArray(R.array.takeout_delivery_car_colors_names)
        val codes = resources.getStringArray(R.array.takeout_delivery_car_colors_codes)
        // Pairs names with codes by index; zip stops at the shorter array, and a repeated name
        // keeps its first position but takes the last code.
        colors = names.zip(codes).toMap()
    }

    private fun initCarModelSelector() {
        with(binding.parkedCarModelSpinner) {
            // Inside with, adapter and onItemSelectedListener are the spinner's own properties,
            // not the fragment's saved-car adapter.
            adapter = SpinnerModelsAdapter(requireContext(), R.layout.item_spinner_models,
                models!!.toList())
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                            position: Int, id: Long) {
                    (adapter as SpinnerModelsAdapter).selectPosition(position)
                    // Re-checks the save button because the model position feeds
                    // isCommentOrCarInfoValid.
                    checkIsSaveOptionAllowed()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun initCarRecycler() {
        with(binding) {
            savedCarsRecycler.layoutManager = LinearLayoutManager(requireContext(),
                RecyclerView.HORIZONTAL,
                false)
            // Draws the list items with alternating grey and white backgrounds.
            savedCarsRecycler.addItemDecoration(TwoColorItemDecoration(
                resources.getColor(R.color.md_grey_background_200),
                resources.getColor(R.color.md_white_1000)))
            // This assigns the fragment's saved-car adapter; its callback sends a chosen car to
            // updateCarInfo.
            adapter = SavedCarsAdapter(
                colors) { updateCarInfo(it) }
            savedCarsRecycler.adapter = adapter
        }
    }

    private fun initCarColorSelector() {
        with(binding.carColorSpinner) {
            adapter = SpinnerColorAdapter(requireContext(), R.layout.item_spinner_models,
                colors)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                            position: Int, id: Long) {
                    (adapter as SpinnerColorAdapter).selectPosition(position)
                    // Stores the (name, code) pair at the same index, e.g. position 1 gives the
                    // second entry of the two resource arrays; onDestroyView reports its name.
                    selectedColor = colors.toList()[position]
                    checkIsSaveOptionAllowed()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun addEditFieldsValidation() {
        with(binding) {
            parkedCarCommentEt.filterEmoji()
            parkedCarCommentEt.onTextChanged { checkIsSaveOptionAllowed() }
            // Setting the text after the watcher is attached fires the watcher, so the save
            // button's enabled state is computed at start; it also empties each field.
            parkedCarCommentEt.setText("")
            parkedCarNumberEt.onTextChanged { checkIsSaveOptionAllowed() }
            parkedCarNumberEt.setText("")
            parkedCarRegionCodeEt.onTextChanged { checkIsSaveOptionAllowed() }
            parkedCarRegionCodeEt.setText("")
        }
    }

    private fun initSaveCommentListener() {
        with(binding) {
            saveButton.setOnClickListener {
                // The walk option saves only the comment; otherwise the full car description goes
                // to the presenter, with the color taken by getColorAt from the spinner's
                // position.
                if (walkOption.isChecked) {
                    presenter.saveCommentOnly(parkedCarCommentEt.text.toString())
                } else {
                    presenter.saveCar(parkedCarModelSpinner.selectedItem.toString(),
                        (carColorSpinner.adapter as SpinnerColorAdapter).getColorAt(carColorSpinner.selectedItemPosition),
                        parkedCarNumberEt.text.toString(),
                        parkedCarRegionCodeEt.text.toString(),
                        parkedCarCommentEt.text.toString())
                }
            }
        }
    }

    private fun initTopDialogViews() {
        with(binding) {
            headerImage.setImageResource(R.drawable.ic_delivery_new_car)
            titleText.text = getString(R.string.takeout_delivery_option_title)

            // Each toggle unchecks the other option, updates the texts, shows or hides the car
            // fields and tells the presenter the delivery type, so the two options act as a pair.
            onCarOption.setListener(object : CheckableFrameLayout.ToggleListener {
                override fun onToggle() {
                    optionDescription.text = getString(R.string.takeout_delivery_on_car_description)
                    parkedCarCommentEt.hint = getString(R.string.takeout_delivery_car_comment_hint)
                    setCarInfoVisibility(true)
                    walkOption.isChecked = false
                    presenter.setDeliveryType(ToParkingDeliveryType.ON_CAR)
                }
            })
            walkOption.setListener(object : CheckableFrameLayout.ToggleListener {
                override fun onToggle() {
                    optionDescription.text = getString(R.string.takeout_delivery_walk_description)
                    parkedCarCommentEt.hint = getString(R.string.takeout_delivery_park2_comment_hint)
                    setCarInfoVisibility(false)
                    onCarOption.isChecked = false
                    presenter.setDeliveryType(ToParkingDeliveryType.WALK)
                }
            })

            // Set the default value
            if (presenter.getDeliveryType() == ToParkingDeliveryType.WALK) walkOption.isChecked = true
            else onCarOption.isChecked = true
        }
    }

    /**
     * Last color pair reported by the color spinner; null until one is.
     */
    private var selectedColor: Pair<String, String>? = null

    /**
     * Fills the fields from a saved car: the color spinner moves only if the car's colour is a
     * known name, and the model spinner falls back to position 0 when the brand is not in models,
     * which leaves the car description incomplete for saving.
     */
    override fun updateCarInfo(savedCar: SavedCar) {
        with(binding) {
            // Update text fields
            parkedCarNumberEt.setText(savedCar.registration_number)
            parkedCarRegionCodeEt.setText(savedCar.region_code)

            // Update the Color Spinner
            if (savedCar.colour in colors.keys) {
                // colour is matched against the names, which are unique map keys, so one index is
                // found; e.g. with names A, B, C and colour B the spinner goes to 1.
                var selectedColorPosition = 0
                colors.toList().withIndex().forEach { (i, color) ->
                    if (color.first == savedCar.colour) selectedColorPosition = i
                }
                binding.carColorSpinner.setSelection(selectedColorPosition)
            }

            // Update the Car Model Spinner
            var selectedItem = 0
            // If the brand appears more than once in models, the last index wins.
            models!!.forEachIndexed { index, s ->
                if (s == savedCar.brand_name) selectedItem = index
            }
            parkedCarModelSpinner.setSelection(selectedItem)

            // Requesting to refresh the RecyclerView may result in a crash if it is still being calculated
            if (!savedCarsRecycler.isComputingLayout)
                adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Called by the presenter; the comment field shakes instead of showing a message.
     */
    override fun onCommentFieldError() {
        showErrorFor(binding.parkedCarCommentEt)
    }

    fun onModelFieldError() {
        showErrorFor(binding.parkedCarModelSpinner)
    }

    fun onEditFieldsError() {
        // Shakes the container that holds the number and region fields.
        showErrorFor(binding.parkedCarNumberContainerCl)
    }

    /**
     * Rotates the view through 0, 3, 0, -3 and 0 degrees in 150 ms; repeatCount 4 plays it five
     * times, about 750 ms in all.
     */
    private fun showErrorFor(view: View) {
        // Shake animation
        ObjectAnimator.ofFloat(
            view,
            "rotation",
            0f,
            3f,
            0f,
            -3f,
            0f
        ).apply {
            repeatCount = 4
            duration = 150
        }.start()
    }

    /**
     * True for any non-empty comment, or for a model past position 0 together with a non-empty
     * number and region; e.g. model at 2, number filled, region empty and no comment gives false.
     */
    private fun isCommentOrCarInfoValid(): Boolean {
        with(binding) {
            // If the comment contains any characters.
            return (parkedCarCommentEt.text.isNotEmpty() ||
                    // Or if a car model, the car number and the region code are all specified
                    (parkedCarModelSpinner.selectedItemPosition > 0  && parkedCarNumberEt.text.isNotEmpty() &&
                            parkedCarRegionCodeEt.text.isNotEmpty()))
        }
    }

    internal fun checkIsSaveOptionAllowed() {
        binding.saveButton.isEnabled = isCommentOrCarInfoValid()
    }

    internal fun setCarInfoVisibility(isVisible: Boolean) {
        setVisible(binding.carInfoFirstView, isVisible)
        setVisible(binding.carInfoSecondView, isVisible)
        // Saved-car views need both car mode and at least one item in the adapter; a null adapter
        // counts as zero.
        val hasSavedCars = (adapter?.itemCount ?: 0) > 0
        setVisible(binding.savedCarsLabel, isVisible && hasSavedCars)
        setVisible(binding.savedCarsRecycler, isVisible && hasSavedCars)
    }

    override fun onSavedCarsLoaded(cars: List<SavedCar>) {
        // In walk mode the saved-car views are left as they are, since the car fields are hidden;
        // visibility is based on the given list, before the adapter receives it.
        if (presenter.getDeliveryType() == ToParkingDeliveryType.ON_CAR)
            updateSavedCarsVisibility(cars)
        adapter?.showItems(cars)
    }

    private fun updateSavedCarsVisibility(cars: List<SavedCar>) {
        with(binding) {
            if (cars.isEmpty()) {
                savedCarsLabel.visibility = View.GONE
                savedCarsRecycler.visibility = View.GONE
            } else {
                savedCarsLabel.visibility = View.VISIBLE
                savedCarsRecycler.visibility = View.VISIBLE
            }
        }
    }

    override fun onCarListChanged() {
        // A change to the car list ends the dialog.
        closeWithAnimation()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.parkedArSlideDownView
    }

    override fun updateCommentInfo(comment: String) {
        // Setting the text fires the comment watcher, so the save button updates with the restored
        // comment.
        binding.parkedCarCommentEt.setText(comment)
    }
}
