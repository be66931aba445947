/*
 * Shows a slide-down list of delivery grades built from a DeliveryData passed in the fragment
 * arguments. newInstance stores the data in a Bundle, and onViewCreated reads it back, maps each
 * DeliveryOption to a DeliveryGradeDialogUi row and fills the EasyAdapter. When grades exist, a
 * header item and one row per grade are shown; otherwise the DeliveryPlaceholderController item is
 * shown instead. A delivery-time row is added only when both minTime and maxTime are present.
 */
package ru.welnonix.feature.cart.common

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.cart.delivery.DeliveryHeaderController
import app.cart.delivery.DeliveryOptionController
import app.cart.delivery.DeliveryPlaceholderController
import app.cart.delivery.DeliveryTimeController
import ru.welnonix.databinding.DialogDeliveryGradesBinding
import ru.welnonix.R
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOption
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView

class DeliveryGradesSlideDownDialog : BaseSlideDownDialogFragment(null) {

    companion object {
        private const val KEY_DELIVERY_DATA = "key_delivery_data"
        private const val TAG = "DeliveryGradesSlideDownDialog"
        /**
         * Added to the minimal order price of every grade after the first; for example, 500
         * becomes 600.
         */
        private const val INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE = 100L

        /**
         * Create the dialog through this factory, because onViewCreated calls requireArguments and
         * casts the stored entry to DeliveryData.
         */
        fun newInstance(deliveryData: DeliveryData) = DeliveryGradesSlideDownDialog().apply {
            arguments = bundleOf(KEY_DELIVERY_DATA to deliveryData)
        }

        fun getTag() = TAG
    }

    private val binding by viewBinding(DialogDeliveryGradesBinding::bind)

    private val easyAdapter: EasyAdapter = EasyAdapter()

    private val deliveryGradesSlideDownDialogColumnTitleController = DeliveryHeaderController()
    private val deliveryGradesSlideDownDialogGradeController = DeliveryOptionController()
    private val deliveryGradesSlideDownDialogPartnerDeliveryController = DeliveryPlaceholderController()
    private val deliveryGradesSlideDownDialogDeliveryTimeController = DeliveryTimeController()

    override fun getSlideDownView(): NewSlideDownView = binding.deliveryGradesSlideDownView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_delivery_grades, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.itemsList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = easyAdapter
        }

        // The cast throws if the arguments lack this key, since getSerializable then returns null.
        val deliveryData = requireArguments().getSerializable(KEY_DELIVERY_DATA) as DeliveryData
        // A null options list is treated as empty, so the placeholder item is shown instead of the
        // header and rows.
        val deliveryGrades = deliveryData.options.orEmpty().toDeliveryGradesDialogUi()
        val deliveryTime = deliveryData.run { Pair(minTime, maxTime) }
        // The time row needs both bounds, and the Pair itself is the item handed to
        // DeliveryTimeController.
        val isDeliveryTimeExists = deliveryTime.first != null && deliveryTime.second != null

        // The order of the calls sets the display order: header, grades, placeholder, then time.
        easyAdapter.setItems(
            ItemList.create()
                .addIf(deliveryGrades.isNotEmpty(), deliveryGradesSlideDownDialogColumnTitleController)
                .addAllIf(deliveryGrades.isNotEmpty(), deliveryGrades, deliveryGradesSlideDownDialogGradeController)
                .addIf(deliveryGrades.isEmpty(), deliveryGradesSlideDownDialogPartnerDeliveryController)
                .addIf(isDeliveryTimeExists, deliveryTime, deliveryGradesSlideDownDialogDeliveryTimeController)
        )
    }

    /**
     * Options keep their order, so each row's nextMinimalOrderPrice comes from the option after it
     * and is null for the last row.
     */
    private fun List<DeliveryOption>.toDeliveryGradesDialogUi(): List<DeliveryGradeDialogUi> {
        return mapIndexed { index: Int, deliveryOption: DeliveryOption ->
            DeliveryGradeDialogUi(
                deliveryPrice = deliveryOption.value?.actualPriceAsLong,
                minimalOrderPrice = if (index == 0) {
                    deliveryOption.minimalOrderPrice?.actualPriceAsLong
                } else {
                    // A null minimal price stays null here rather than becoming 100.
                    deliveryOption.minimalOrderPrice?.actualPriceAsLong?.plus(INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE)
                },
                nextMinimalOrderPrice = this.getOrNull(index + 1)?.minimalOrderPrice?.actualPriceAsLong
            )
        }
    }
}
