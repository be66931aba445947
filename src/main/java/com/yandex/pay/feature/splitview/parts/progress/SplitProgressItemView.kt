/*
 * Renders one cell of the split payment progress bar, made of a tinted indicator, an amount in the
 * split currency and a date line. renderItemState shows a single payment. renderTailState sums up
 * every payment after the first: it uses the second payment for the amount and colour, and a
 * plural string for the count that includes the monthly day when most payments share one. Status
 * colours come from the caller's palette, with a default design colour as fallback.
 */
package com.yandex.pay.feature.splitview.parts.progress

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.toPrice
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitProgressItemBinding
import com.yandex.pay.feature.splitview.model.PlanColorsPalette
import com.yandex.pay.feature.splitview.model.SplitPayment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency

@SuppressLint("ViewConstructor")
internal class SplitProgressItemView(
    context: Context,
    private val splitCurrency: Currency
) : ConstraintLayout(context) {

    private val binding = YpayViewSplitProgressItemBinding.inflate(LayoutInflater.from(context), this)

    private fun applyStatus(view: View, item: SplitPayment, palette: PlanColorsPalette) {
        // A palette may lack a status, so unmapped statuses get the neutral default colour.
        val color = palette.colorMap[item.status]
            ?: view.resources.getColor(DesignResources.color.ypay_default_200, view.context.theme)
        with(view) {
            DrawableCompat.setTint(background, color)
        }
    }

    /**
     * Day of month in the default calendar's time zone, used only to find a shared monthly payment
     * day.
     */
    private fun getDateDay(item: SplitPayment): Int = Calendar.getInstance()
        .apply { time = item.datetime }
        .get(Calendar.DAY_OF_MONTH)

    private fun getDateDescription(item: SplitPayment): String = when {
        DateUtils.isToday(item.datetime.time) ->
            context.getString(StringResources.string.ypay_split_payment_today)
        else -> {
            val locale = context.currentLocale
            // Any date other than today shows as a two-digit day and a short month name in the
            // context locale.
            SimpleDateFormat(DATE_FORMAT, locale).format(item.datetime)
        }
    }

    /**
     * A day counts only if strictly more than half of the payments fall on it, so at most one key
     * qualifies. For example, 6 payments with 4 on the 15th give 15, 3 of 6 give null, and an
     * empty list gives null.
     */
    private fun getMonthlyPaymentsDate(items: List<SplitPayment>): Int? = items
        .asSequence()
        .groupBy { item -> getDateDay(item) }
        .filterValues { sublist -> sublist.size > items.size / 2 }
        .keys
        .firstOrNull()

    private fun getTailStateNextPayments(items: List<SplitPayment>): String {
        val monthlyDate = getMonthlyPaymentsDate(items)
        // The first payment has its own cell, so the tail counts the rest: 6 payments give 5.
        val nextPaymentsCount = items.size - 1
        return if (monthlyDate != null) {
            resources.getQuantityString(
                StringResources.plurals.ypay_split_payment_announcement_format,
                nextPaymentsCount,
                nextPaymentsCount,
                monthlyDate
            )
        } else {
            resources.getQuantityString(
                StringResources.plurals.ypay_split_payment_announcement_common_format,
                nextPaymentsCount,
                nextPaymentsCount
            )
        }
    }

    private fun getTailStateNextPaymentsAmount(items: List<SplitPayment>): String = when {
        items.size < 2 -> ""
        else -> {
            context.getString(
                StringResources.string.ypay_split_next_dates_amount_format,
                items[1].amount.toPrice(context, splitCurrency, true)
            )
        }
    }


    fun renderItemState(item: SplitPayment, palette: PlanColorsPalette) = with(binding) {
        ypayAmount.text = item.amount.toPrice(context, splitCurrency, true)
        ypayProgressDate.text = getDateDescription(item)
        applyStatus(ypayProgressIndicator, item, palette)
    }

    fun renderTailState(
        item: List<SplitPayment>,
        palette: PlanColorsPalette
    ) = with(binding) {
        // With fewer than two payments there is nothing to sum up, so the view keeps its current
        // texts and tint.
        if (item.size < 2) return@with

        ypayProgressDate.text = getTailStateNextPayments(item)
        ypayAmount.text = getTailStateNextPaymentsAmount(item)
        applyStatus(ypayProgressIndicator, item[1], palette)
    }

    private companion object {
        @Deprecated("Temp private. Should be replaced with platform resources")
        const val DATE_FORMAT = "dd MMM"
    }
}
