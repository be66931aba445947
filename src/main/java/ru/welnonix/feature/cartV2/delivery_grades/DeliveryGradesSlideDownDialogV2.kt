/*
 * Shows a cart order's delivery options in a slide-down popup built on a RecyclerView. newInstance
 * puts a DeliveryData into the fragment arguments under KEY_DELIVERY_DATA. The view model reads
 * that key from its SavedStateHandle to build the state. Each render replaces the whole adapter
 * list from the state. A back press goes to the view model, which emits ClosePopup, and the
 * fragment answers that event with closeWithAnimation.
 */
package ru.welnonix.feature.cartV2.delivery_grades

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.PopupDeliveryRatesBinding
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.CartSlideDownView
import app.cart.delivery.DeliveryHeaderController
import app.cart.delivery.DeliveryOptionController
import app.cart.delivery.DeliveryPlaceholderController
import app.cart.delivery.DeliveryTimeController
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DeliveryGradesSlideDownDialogV2 : Hilt_DeliveryGradesSlideDownDialogV2<DeliveryGradesState, DeliveryGradesViewModel>(R.layout.popup_delivery_rates) {

    /**
     * Scoped to this fragment; its SavedStateHandle receives the fragment arguments, which is how
     * the view model gets KEY_DELIVERY_DATA.
     */
    override val viewModel: DeliveryGradesViewModel by viewModels()

    private val binding by viewBinding(PopupDeliveryRatesBinding::bind)

    override val slideDownView: CartSlideDownView
        get() = binding.root

    private val easyAdapter = EasyAdapter()

    /**
     * The controllers are fields, so every render reuses the same instances.
     */
    private val columnTitleController = DeliveryHeaderController()
    private val gradeController = DeliveryOptionController()
    private val partnerDeliveryController = DeliveryPlaceholderController()
    private val deliveryTimeController = DeliveryTimeController()

    private fun handleEvents(event: DeliveryGradesEvent) {
        when (event) {
            DeliveryGradesEvent.ClosePopup -> closeWithAnimation()
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The press is only forwarded here; the popup closes later, when the ClosePopup event
        // comes back.
        setOnBackPressListener {
            viewModel.handleCloseAction()
            true
        }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = easyAdapter
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made on every start, so events are handled only while the fragment
        // is started.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun render(state: DeliveryGradesState) = with(state) {
        super.render(state)
        // Grade rows and the placeholder exclude each other: three grades give a header plus three
        // rows, and no grades give only the placeholder. The time row follows in either case when
        // it is enabled.
        easyAdapter.setItems(ItemList.create().apply {
            addIf(deliveryGrades.isNotEmpty(), columnTitleController)
            addAllIf(deliveryGrades.isNotEmpty(), deliveryGrades, gradeController)
            addIf(deliveryGrades.isEmpty(), partnerDeliveryController)
            addIf(showDeliveryTime, deliveryTimeInterval, deliveryTimeController)
        })
    }

    companion object {
        const val KEY_DELIVERY_DATA = "key_delivery_data"
        private val TAG = DeliveryGradesSlideDownDialogV2::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * The view model fails its null check if the fragment is created without these arguments.
         */
        fun newInstance(deliveryData: DeliveryData): DeliveryGradesSlideDownDialogV2 {
            return DeliveryGradesSlideDownDialogV2().apply {
                arguments = bundleOf(KEY_DELIVERY_DATA to deliveryData)
            }
        }
    }
}
