/*
 * Shows a slide-down dialog where the user chooses how a parking delivery is handed over: a walk
 * option with a free comment, or an on-car option with model, colour, plate number, region code
 * and a list of saved cars. onViewCreated runs the setup steps in order, and the resource arrays
 * must load before the spinners and the saved-car adapter use them. The save button is enabled
 * only while the comment or the car fields pass validation. On click, either the comment or the
 * car info goes to the presenter. The presenter answers through the view callbacks here, and
 * onDestroyView reports the presenter's comment and the chosen colour name to the listener.
 */
package ru.welnonix.feature.basket.details.take_out

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import decoration.SeparatorItemDecoration
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.checkable.CheckableFrameLayout
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.databinding.DialogDeliveryOrderPickCarBinding
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.domain.model.profile.SavedCar
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.common.car.SpinnerColorAdapter
import ru.welnonix.feature.common.car.SpinnerModelsAdapter
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.extension.setVisible
import v4.hideKeyboard

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DeliveryOrderPickCarSlideDownDialog : Hilt_DeliveryOrderPickCarSlideDownDialog(null), OrderTypeAddCarView {


    /**
     * Set only by newInstance and kept as a field, not in the arguments; onDestroyView reads it
     * only when it has been set.
     */
    private lateinit var listener: DeliveryParkingListener
    /**
     * Bound to the view inflated in onCreateView, so it can only be read between onViewCreated and
     * onDestroyView.
     */
    private val binding: DialogDeliveryOrderPickCarBinding by viewBinding(DialogDeliveryOrderPickCarBinding::bind)

    @Inject
    lateinit var presenterProvider: PresenterProvider<OrderTypeAddCarPresenter>

    /**
     * Null until initCarRecycler runs; until then the null-safe calls on it (showItems,
     * resetSelectedCar, itemCount) do nothing or count as zero.
     */
    private var adapter : SavedCarsAdapter? = null
    /**
     * Filled by initLocalKingDriveArrays; initCarModelSelector dereferences it with !!, so that
     * step must run first.
     */
    private var models: Array<String>? = null
    /**
     * Iteration order of this map is the colour spinner's position order, so position 1 means the
     * second name/code pair.
     */
    var colors: Map<String, String> = mapOf()// color to color code pairs

    @InjectPresenter
    lateinit var presenter: OrderTypeAddCarPresenter

    /**
     * Moxy calls this to create the presenter, taking a fresh instance from the injected provider.
     */
    @ProvidePresenter
    fun providePresenter(): OrderTypeAddCarPresenter = presenterProvider.get() as OrderTypeAddCarPresenter

    override fun getSlideDownView(): NewSlideDownView = binding.parkedArSlideDownView

    override fun onCarListChanged() {
        closeWithAnimation()
    }

    /**
     * The saved-car section is only shown or hidden here in ON_CAR mode, but the adapter always
     * gets the items, so a later switch to on-car sees a non-zero itemCount in
     * setCarInfoVisibility.
     */
    override fun onSavedCarsLoaded(cars: List<SavedCar>){
        if(presenter.parkingDeliveryType == ToParkingDeliveryType.ON_CAR){
            updateSavedCarsVisibility(cars)
        }

        adapter?.showItems(cars)
    }

    /**
     * Holds the colour name as first and its code as second; only the name is passed to the
     * listener in onDestroyView.
     */
    var selectedColor: Pair<String, String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TranslucentStatementFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_delivery_order_pick_car, container, false)

    /**
     * Hides the keyboard, then hands the presenter's comment and colour name to the listener
     * before the view is torn down.
     */
    override fun onDestroyView() {
        view?.rootView.run {
            hideKeyboard(requireActivity())
        }
        if (::listener.isInitialized) {
            listener.onDeliveryParkingSelected(presenter.comment, selectedColor?.first)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null argument becomes an empty string, which tryToRestoreComment then
        // skips.
        val previousComment = arguments?.getString(PREVIOUS_COMMENT, "") ?: ""
        binding.parkedCarSavedCarsTitleTv.visibility = View.GONE
        binding.parkedCarSavedCarsRv.visibility = View.GONE
        binding.parkedCarCommentEt.visibility = View.VISIBLE

        // Order matters: initLocalKingDriveArrays fills models and colors before
        // initCarModelSelector, initCarRecycler and initCarColorSelector read them.
        initTopDialogViews()
        initLocalKingDriveArrays()
        initCarModelSelector()
        initCarRecycler()
        initCarColorSelector()
        initAutoResetAutoCompletedCarInfo()
        initSaveCommentListener()
        tryToRestoreComment(previousComment)
        addEditFieldsValidation()
    }

    /**
     * The colour adapter and this selection handler both index into colors, so position pos maps
     * to colors.toList()[pos], e.g. pos 0 selects the first name/code pair.
     */
    private fun initCarColorSelector() {
        binding.parkedCarColorSpinner.apply {
            adapter =
                SpinnerColorAdapter(
                    requireContext(),
                    R.layout.dropdown_spinner_service_item,
                    colors
                )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    l: Long
                ) {
                    // Inside apply, adapter resolves to the spinner's own adapter, not the
                    // fragment's saved-car adapter field.
                    val adapter1 = adapter as SpinnerColorAdapter
                    adapter1.setSelectedPosition(pos)
                    selectedColor = colors.toList()[pos]
                    checkIsSaveOptionAllowed()
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * In walk mode only the comment is saved. Otherwise the model text, the colour code at the
     * spinner's position, the number, the region code and the comment (sent as the car feature) go
     * to the presenter.
     */
    private fun initSaveCommentListener() {
        binding.parkedCarSaveBtn.setOnClickListener {
            if (binding.parkedCarWalkOption.isChecked) {
                presenter.saveComment(comment = binding.parkedCarCommentEt.text.toString())
            } else {
                val carModel = binding.parkedCarModelSpinner.selectedItem.toString()
                val carColor =
                    (binding.parkedCarColorSpinner.adapter as SpinnerColorAdapter).getItemColor(binding.parkedCarColorSpinner.selectedItemPosition)
                presenter.saveCarInfo(
                    carModel = carModel,
                    carColor = carColor,
                    carNum = binding.parkedCarNumberEt.text.toString(),
                    carRegCode = binding.parkedCarRegionCodeEt.text.toString(),
                    carFeature = binding.parkedCarCommentEt.text.toString()
                )
            }
        }
    }

    private fun initCarModelSelector() {


        binding.parkedCarModelSpinner.apply {
            adapter =
                SpinnerModelsAdapter(
                    requireContext(),
                    R.layout.dropdown_spinner_service_item,
                    models!!.toList()
                )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    l: Long
                ) {
                    // As in the colour selector, adapter here is the spinner's adapter.
                    val adapter1 = adapter as SpinnerModelsAdapter
                    adapter1.setSelectedPosition(pos)
                    checkIsSaveOptionAllowed()
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * zip stops at the shorter array and toMap keeps the last code for a repeated name, so names
     * [A, B, A] with codes [1, 2, 3] give {A=3, B=2}.
     */
    private fun initLocalKingDriveArrays() {
        val models = resources.getStringArray(R.array.car_models)
        this.models = models
        val colorNames = resources.getStringArray(R.array.car_colors_names)
        val colorCodes = resources.getStringArray(R.array.car_colors_hex_codes)
        colors =
            colorNames.zip(colorCodes).toMap()// Сразу создаем мапу Цвет: код цвета
    }

    private fun initCarRecycler() {
        binding.parkedCarSavedCarsRv.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.parkedCarSavedCarsRv.addItemDecoration(
            SeparatorItemDecoration(
                resources.getColor(R.color.delegate_order_taxi_add_car_dialog_square),
                resources.getColor(R.color.delegate_order_taxi_add_car_dialog_separator)
            )
        )

        // Tapping a saved car fills the form through updateCarInfo.
        adapter = SavedCarsAdapter(
            this.colors
        ) { updateCarInfo(it) }

        binding.parkedCarSavedCarsRv.adapter = adapter
    }


    private fun addEditFieldsValidation() {
        // Запрещаем эмоджи в поле коммента
        binding.parkedCarCommentEt.filterEmoji()

        binding.parkedCarCommentEt.onTextChanged {
            checkIsSaveOptionAllowed()
        }
        // Each field is emptied after its watcher is attached.
        binding.parkedCarCommentEt.setText("")
        binding.parkedCarNumberEt.onTextChanged {
            checkIsSaveOptionAllowed()
        }
        binding.parkedCarNumberEt.setText("")
        binding.parkedCarRegionCodeEt.onTextChanged {
            checkIsSaveOptionAllowed()
        }
        binding.parkedCarRegionCodeEt.setText("")
    }

    /**
     * Each option's listener unchecks the other and sets the presenter's delivery type, which
     * keeps the two options mutually exclusive. The initial check follows the presenter: any type
     * other than WALK selects the on-car option.
     */
    private fun initTopDialogViews() {
        binding.parkedCarIconIv.setImageResource(R.drawable.ic_card_image_green)
        binding.parkedCarTitleTv.text = getString(R.string.Choose_delivery_method)

        binding.parkedCarOnCarOption.listener = object : CheckableFrameLayout.CheckedChangeListener {
            override fun onChecked() {
                binding.parkedCarSubtitleTv.text = getString(R.string.Pick_car_highlighted)
                binding.parkedCarCommentEt.hint = getString(R.string.Number_car)
                setCarInfoVisibility(true)
                binding.parkedCarWalkOption.isChecked = false
                presenter.parkingDeliveryType = ToParkingDeliveryType.ON_CAR
            }
        }

        binding.parkedCarWalkOption.listener = object : CheckableFrameLayout.CheckedChangeListener {
            override fun onChecked() {
                binding.parkedCarSubtitleTv.text = getString(R.string.Pick_car)
                binding.parkedCarCommentEt.hint = getString(R.string.Enter_comment)
                setCarInfoVisibility(false)
                binding.parkedCarOnCarOption.isChecked = false
                presenter.parkingDeliveryType = ToParkingDeliveryType.WALK
            }
        }

        if (presenter.parkingDeliveryType == ToParkingDeliveryType.WALK) {
            binding.parkedCarWalkOption.isChecked = true
        } else {
            binding.parkedCarOnCarOption.isChecked = true
        }
    }


    // Покачивание поля, чтобы показать ошибку
    private fun showErrorFor(view: View){
            // Rotates through 0, 3, 0, -3, 0 degrees in 150 ms; with repeatCount 4 it plays five
            // times, about 750 ms.
            val anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 3f, 0f, -3f, 0f)
            anim.repeatCount = 4
            anim.duration = 150
            anim.start()
    }

    private fun updateSavedCarsVisibility(cars: List<SavedCar>) {
            if (cars.isEmpty()) {

                binding.parkedCarSavedCarsTitleTv.visibility = View.GONE
                binding.parkedCarSavedCarsRv.visibility = View.GONE

            } else {
                binding.parkedCarSavedCarsTitleTv.visibility = View.VISIBLE
                binding.parkedCarSavedCarsRv.visibility = View.VISIBLE
            }
    }

    private fun tryToRestoreComment(previousComment: String) {
        // Если передавался коммент, то восстанавливаем его
        if (previousComment.isNotEmpty())
            presenter.restoreComment(previousComment)
    }


    /**
     * Fills number and region, then selects the colour only if the saved colour is a key in
     * colors, otherwise leaving the colour selection unchanged.
     */
    override fun updateCarInfo(savedCar: SavedCar) {
        // Пробуем всунуть авто цвет
        binding.parkedCarColorSpinner.apply {
            binding.parkedCarNumberEt.setText(savedCar.registration_number)
            binding.parkedCarRegionCodeEt.setText(savedCar.region_code)
            if (colors.containsKey(savedCar.colour)) {
                var indexToSetColor = 0
                for ((index, entry) in colors.entries.iterator().withIndex()) {
                    if (entry.key == savedCar.colour)
                        indexToSetColor = index
                }
                setSelection(indexToSetColor)
            }
        }
        // Пробуем всунуть название авто
        binding.parkedCarModelSpinner.apply {
            // With no matching brand the model spinner falls back to position 0, which
            // isCommentOrCarInfoValid does not count as a chosen model.
            var indexToSetModel = 0
            models?.forEachIndexed { index, element ->
                if (element == savedCar.brand_name) {
                    indexToSetModel = index
                }
            }
            setSelection(indexToSetModel)
        }

        // Обновляем саму инфу рисайкла
        if (!binding.parkedCarSavedCarsRv.isComputingLayout) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The saved-car rows appear only when car info is visible and the adapter has at least one
     * item; a null adapter counts as zero items.
     */
    fun setCarInfoVisibility(isVisible: Boolean) {
        setVisible(binding.parkedCarModelContainer, isVisible)
        setVisible(binding.parkedCarColorContainer, isVisible)
        val hasSavedCars = (adapter?.itemCount ?: 0) > 0
        setVisible(binding.parkedCarSavedCarsTitleTv, isVisible && hasSavedCars)
        setVisible(binding.parkedCarSavedCarsRv, isVisible && hasSavedCars)

    }

    fun checkIsSaveOptionAllowed() {
        binding.parkedCarSaveBtn.isEnabled = isCommentOrCarInfoValid()
    }

    private fun initAutoResetAutoCompletedCarInfo() {
        binding.parkedCarColorSpinner.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) adapter?.resetSelectedCar()
        }

        binding.parkedCarNumberEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) adapter?.resetSelectedCar()
        }
        binding.parkedCarRegionCodeEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) adapter?.resetSelectedCar()
        }
    }

    /**
     * Valid if the comment is non-empty, or if a model past position 0 is chosen and both number
     * and region code are non-empty; colour is not checked. Example: empty comment, model at
     * position 2, number filled, region empty gives false.
     */
    private fun isCommentOrCarInfoValid(): Boolean {
        return (binding.parkedCarCommentEt.text.isNotEmpty() ||
                ((binding.parkedCarModelSpinner.selectedItemPosition > 0)
                        && (binding.parkedCarNumberEt.text.isNotEmpty())
                        && (binding.parkedCarRegionCodeEt.text.isNotEmpty())
                        ))
    }



    override fun updateCommentInfo(comment: String){
        binding.parkedCarCommentEt.setText(comment)
    }
    fun onEditFieldsError() {
        // Shakes the whole number container rather than a single field.
        showErrorFor(binding.parkedCarNumberContainerCl)
    }

    override fun onCommentFieldError() {
        showErrorFor(binding.parkedCarCommentEt)
    }

    fun onModelFieldError() {
        showErrorFor(binding.parkedCarModelSpinner)
    }

    /**
     * The colour argument is null when no colour was ever selected.
     */
    interface DeliveryParkingListener {
        fun onDeliveryParkingSelected(parkingDeliveryComment: String, parkingDeliveryColor: String?)
    }

    companion object {

        @JvmStatic
        val TAG = DeliveryOrderPickCarSlideDownDialog::class.java.simpleName
        private val PREVIOUS_COMMENT = "DeliveryOrderPickCarPopupFragment.PREVIOUS_COMMENT"

        /**
         * The listener is stored only on the instance, while the comment travels in the arguments
         * bundle and may be null.
         */
        fun newInstance(listener: DeliveryParkingListener, parkingDeliveryComment: String?) =
            DeliveryOrderPickCarSlideDownDialog().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putString(PREVIOUS_COMMENT, parkingDeliveryComment)
                }
            }

    }
}
