/*
 * Shows a slide-down dialog listing delivery price grades from the DeliveryData given to its
 * constructor. When the view is created, it sets up the recycler view as a vertical list. It then
 * turns the delivery options into DeliveryGradeUi rows and hands them to the adapter, along with
 * the min and max delivery times and four controllers that live as long as the fragment.
 */
package ru.welnonix.feature.basket.common

import controller.ColumnTitleController
import app.cart.delivery.DeliveryTimeController
import controller.GradeController
import controller.PartnerDeliveryController

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ru.welnonix.databinding.DialogDeliveryGradesBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.R
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOption
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView

import x6.c_2
import x6.f_2

class DeliveryGradesSlideDownDialog(
    private val deliveryData: DeliveryData
) : BaseSlideDownDialog(null) {

    companion object {
        /**
         * Added to each grade's lower bound after the first, while the previous grade's upper
         * bound uses the raw minimal price, so adjacent ranges do not share an endpoint.
         */
        private const val INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE = 100L

        val TAG: String = DeliveryGradesSlideDownDialog::class.java.simpleName
    }

    private val binding: DialogDeliveryGradesBinding by viewBinding(DialogDeliveryGradesBinding::bind)

    private val easyAdapter = c_2()

    private val deliveryGradesSlideDownDialogColumnTitleController = ColumnTitleController()
    private val deliveryGradesSlideDownDialogGradeController = GradeController()
    private val deliveryGradesSlideDownDialogPartnerDeliveryController = PartnerDeliveryController()
    private val deliveryGradesSlideDownDialogDeliveryTimeController = DeliveryTimeController()

    override fun getSlideDownView(): NewSlideDownView = binding.deliveryGradesSlideDownView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = easyAdapter
        }

        // Null options become an empty list, which selects the partner delivery branch below.
        val deliveryGradesDialogUi = toDeliveryGradesDialogUi(deliveryData.options.orEmpty())
        // The time range row needs both bounds to be non-null.
        val (minTime, maxTime) = Pair(deliveryData.minTime, deliveryData.maxTime)

        // Column titles and grades, or the partner delivery item when there are no grades,
        // followed by the delivery time range when both bounds are known
        easyAdapter.t(
            f_2.j()
                .h(
                    deliveryGradesDialogUi.isNotEmpty(),
                    deliveryGradesSlideDownDialogColumnTitleController
                )
                .e(
                    deliveryGradesDialogUi.isNotEmpty(),
                    deliveryGradesDialogUi,
                    deliveryGradesSlideDownDialogGradeController
                )
                .h(
                    deliveryGradesDialogUi.isEmpty(),
                    deliveryGradesSlideDownDialogPartnerDeliveryController
                )
                .g(
                    minTime != null && maxTime != null,
                    Pair(minTime, maxTime),
                    deliveryGradesSlideDownDialogDeliveryTimeController
                )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.dialog_delivery_grades, container, false)

    /**
     * Example: minimal prices 0, 500, 1000 and prices 199, 99, 0 give rows (199, 0..500), (99,
     * 600..1000) and (0, 1100..null); the last row has no upper bound because no next option
     * exists.
     */
    private fun toDeliveryGradesDialogUi(
        deliveries: List<DeliveryOption>,
    ): List<DeliveryGradeUi> =
        deliveries.mapIndexed { index, deliveryGrade ->
            val minPrice = if (index == 0) {
                // A null minimalOrderPrice gives a null lower bound in both branches.
                deliveryGrade.minimalOrderPrice?.actualPriceAsLong
            } else {
                deliveryGrade.minimalOrderPrice?.let {
                    it.actualPriceAsLong + INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE
                }
            }
            // The option's own price becomes the row's value; the row's maxPrice comes from
            // nextMinPrice.
            val maxPrice = deliveryGrade.value?.actualPriceAsLong
            // Takes the next option's raw minimal price without the increase; it is null for the
            // last option or when the next one has no minimal price.
            val nextMinPrice =
                deliveries.getOrNull(index + 1)?.minimalOrderPrice?.actualPriceAsLong

            DeliveryGradeUi(
                value = maxPrice,
                minPrice = minPrice,
                maxPrice = nextMinPrice
            )
        }
}
