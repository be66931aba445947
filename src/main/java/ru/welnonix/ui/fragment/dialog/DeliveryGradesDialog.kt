/*
 * Shows a slide-down dialog with a minimum-price message and a list of delivery grades. Each grade
 * is rendered as one text row by the nested adapter. The dialog builds the header text from
 * minPrice and hides the list when there are no grades. Each row's wording depends on its
 * position. A row reads its own prices and the next grade's minimal order price, which serves as
 * its upper bound.
 */
package ru.welnonix.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.delivery.grades.DeliveryGrade
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.view.NewSlideDownView

class DeliveryGradesDialog(
    private val options: List<DeliveryGrade> = emptyList(),
    private val minPrice: String = ""
) : BaseDialogFragment() {

    /**
     * Uses requireView, so this is only valid once onCreateView has returned a view.
     */
    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.deliveryGradesSlideDownView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_delivery_grades, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content is pushed down by the slide-down shift dimension so it clears the top of the
        // slide-down view.
        val topShiftPadding = resources.getDimensionPixelOffset(R.dimen.slide_down_shift)
        addTopMargin(
            topShiftPadding,
            requireView().findViewById<ConstraintLayout>(R.id.deliveryGradesContent)
        )

        // The min-price template is filled with minPrice first, and the result is then inserted
        // into the delivery message format.
        requireView().findViewById<TextView>(R.id.deliveryGradesMinPrice).text = String.format(getString(R.string.basket_delivery_message_format), getString(R.string.order_categories_min_price_template, minPrice))
        // With no grades the list is hidden and no adapter or layout manager is attached.
        if (options.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.deliveryGradesRecycler).isGone = true
        } else {
            requireView().findViewById<RecyclerView>(R.id.deliveryGradesRecycler).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = DeliveryOptionsAdapter(options)
            }
        }
    }

    class DeliveryOptionsAdapter(val options: List<DeliveryGrade>) : RecyclerView.Adapter<DeliveryOptionsAdapter.OptionViewHolder>() {

        /**
         * A null price fails the `== false` test just as a zero price does, so both produce the
         * free-delivery text. Only a non-zero price is formatted as a number followed by the
         * rubles label.
         */
        private fun getPriceCheckedByFree(
            holder: OptionViewHolder,
            price: GeneralPrice?
        ): String {
            return if (price?.isZeroValue() == false)
                String.format(
                    holder.view.context.getString(R.string.value_space_value_format),
                    ModelUtil.formatPrice(price.actualPriceAsLong),
                    holder.view.context.getString(R.string.common_rubles))
            else
                holder.view.context.getString(R.string.basket_ts_delivery_free_text)
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val thisValuePrice = GeneralPrice(options[position].value.toLong())

            val thisValueString = getPriceCheckedByFree(holder, thisValuePrice)

            val nextValuePrice = GeneralPrice(options[position].minimalOrderPrice.toLong())

            val nextValueString = getPriceCheckedByFree(holder, nextValuePrice)

            // Only rows before the last have a following grade, so the last row's upper bound
            // stays null.
            val nextPreviousValuePrice = if (position < options.size - 1)
                GeneralPrice(options[position+1].minimalOrderPrice.toLong())
            else
                null

            // Upper bound of the grade: next grade's order price minus one ruble (in kopecks)
            val nextPreviousValueString = nextPreviousValuePrice?.let { getPriceCheckedByFree(holder, GeneralPrice(it.actualPriceAsLong - 100)) }

            // Branches are checked in order. With a single grade, position 0 is also the last
            // position, but the first branch catches it and uses the "from" format. Example with
            // minimal prices 0, 100000 and 300000: row 0 uses "to" with upper bound 99900, row 1
            // uses range 100000 to 299900, and row 2 uses "from" 300000.
            val text: String? = when (position) {
                0 -> if (options.size > 1)
                    String.format(holder.view.context.getString(R.string.basket_delivery_to_grade_format), thisValueString, nextPreviousValueString)
                else
                    String.format(holder.view.context.getString(R.string.basket_delivery_from_grade_format), thisValueString, nextValueString)
                options.size - 1 -> String.format(holder.view.context.getString(R.string.basket_delivery_from_grade_format), thisValueString, nextValueString)
                else -> GeneralPrice(options[position].minimalOrderPrice.toLong()).let {
                    // The lower bound here is formatted directly, without the free-text check
                    // applied in getPriceCheckedByFree.
                    String.format(holder.view.context.getString(R.string.basket_delivery_grade_range_format), thisValueString, ModelUtil.formatPrice(it.actualPriceAsLong), nextPreviousValueString)
                }
            }

            // The text view is nullable, so a layout without that id silently leaves the row
            // blank.
            holder.textView?.text = text

            // Dividers separate rows, so the last row has none.
            holder.divider?.apply { setVisible(position != options.size -1) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_grade, parent, false))
        }

        /**
         * Child views are looked up once per holder, not on every bind.
         */
        class OptionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView? = view.findViewById(R.id.deliveryGradeOptionItemText)
            val divider: View? = view.findViewById(R.id.deliveryGradeOptionItemDivider)
        }
    }
}
