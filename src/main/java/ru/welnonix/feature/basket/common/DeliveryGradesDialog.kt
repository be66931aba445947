/*
 * Lists the delivery grades passed in options in a slide-down dialog, one row per grade, above a
 * service-fee description that embeds minPrice. An empty options list hides the list instead of
 * attaching an adapter. OptionsAdapter chooses each row's wording from its position. The first row
 * states the fee up to just below the next grade's minimum. Middle rows give a range from their
 * own minimum to just below the next one. The last row, or a lone row, states the fee with its own
 * minimum.
 */
package ru.welnonix.feature.basket.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogDeliveryGradesBinding
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.DeliveryOption
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.visible

/**
 * Because both parameters have defaults, the class also has a no-argument constructor; an instance
 * built that way shows no list and an empty minPrice.
 */
class DeliveryGradesDialog(
    private val options: List<DeliveryOption> = emptyList(),
    private val minPrice: String = ""
) : SlideDownDialog() {

    private val binding: DialogDeliveryGradesBinding by viewBinding(
        DialogDeliveryGradesBinding::bind
    )

    override fun getSlideDownView(): NewSlideDownView = binding.deliveryGradesSlideDownView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_delivery_grades, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            addTopMargin(
                resources.getDimensionPixelOffset(R.dimen.m),
                deliveryGradesContent
            )

            // The order-value text containing minPrice is formatted first and then inserted into
            // the common description template.
            deliveryGradesDescription.text = String.format(
                getString(R.string.service_fee_description_common),
                getString(R.string.service_fee_description_order_value, minPrice)
            )

            if (options.isEmpty()) {
                deliveryGradesList.visibility = View.GONE
            } else {
                deliveryGradesList.layoutManager = LinearLayoutManager(requireContext())
                deliveryGradesList.adapter = OptionsAdapter(options)
            }
        }
    }

    class OptionsAdapter(private val options: List<DeliveryOption>) :
        RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

        /**
         * Both views are looked up as nullable, so a layout lacking them leaves the text or
         * separator untouched instead of failing.
         */
        class OptionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView? = view.findViewById(R.id.text)
            val separator: View? = view.findViewById(R.id.separator)
            val rootView: View
                get() = view
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_delivery_grade,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = options.size

        /**
         * A null or zero price yields the free label. Any other price is passed through the price
         * pattern with its formatted value and the currency_rub string.
         */
        private fun formatPrice(holder: OptionViewHolder, price: GeneralPrice?): String {
            return if (price == null || price.isZeroValue)
                holder.rootView.context.getString(R.string.label_free)
            else
                String.format(
                    holder.rootView.context.getString(R.string.price_pattern_value),
                    ModelUtil.formatPriceValue(price.actualPriceAsLong),
                    holder.rootView.context.getString(R.string.currency_rub)
                )
        }

        private fun bindItem(holder: OptionViewHolder, position: Int) {
            val value = formatPrice(holder, options[position].value)
            val min = formatPrice(holder, options[position].minimalOrderPrice)
            // nextMin is null on the last row, which therefore has no upper bound.
            val nextMin = if (position < options.size - 1) {
                options[position + 1].minimalOrderPrice
            } else null

            // Upper bound of this grade: the next grade's minimal order price minus 100
            val nextMinStr = if (nextMin != null) {
                GeneralPrice(nextMin.actualPriceAsLong - 100).let { lessThanPrice ->
                    formatPrice(holder = holder, price = lessThanPrice)
                }
            } else null

            // With three options, row 0 uses the first template, row 1 the middle one and row 2
            // the plain template. A single option falls to the plain template at row 0, showing
            // its own minimum.
            holder.textView?.text =
                if (position == 0) {
                    if (options.size > 1)
                        String.format(
                            holder.rootView.context.getString(R.string.service_fee_option_part_first),
                            value,
                            nextMinStr
                        )
                    else
                        String.format(
                            holder.rootView.context.getString(R.string.service_fee_option_part),
                            value,
                            min
                        )
                } else {
                    if (position == options.size - 1) {
                        String.format(
                            holder.rootView.context.getString(R.string.service_fee_option_part),
                            value,
                            min
                        )
                    } else {
                        // Middle rows print their own minimum as a bare number without currency.
                        // If that minimum is null, the row's text becomes null.
                        options[position].minimalOrderPrice?.let { price ->
                            String.format(
                                holder.rootView.context.getString(R.string.service_fee_option_part_middle),
                                value,
                                ModelUtil.formatPriceValue(price.actualPriceAsLong),
                                nextMinStr
                            )
                        }
                    }
                }

            // The separator is hidden under the last row only.
            holder.separator?.visible(position != options.size - 1)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            bindItem(holder, position)
        }
    }
}
