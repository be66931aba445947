/*
 * Displays a split payment plan as a result in which the first payment is already made. It copies
 * the given plan and overwrites only each payment's status by position. It then passes the copy
 * and the currency to the inner progress view. The caller's plan is never modified.
 */
package com.yandex.pay.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitResultBinding
import com.yandex.pay.feature.splitview.model.SplitPayment
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitStatus
import java.util.Currency

class SplitResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = YpayViewSplitResultBinding.inflate(LayoutInflater.from(context), this)

    fun render(plan: SplitPlan, splitCurrency: Currency) {
        binding.ypayProgressView.render(toFirstPaymentSuccessPlan(plan), splitCurrency)
    }

    /**
     * The status is chosen by index. For three payments this gives PAID, EXPECTED, COMING, and
     * every payment after the third also becomes COMING. An empty payment list yields a copy with
     * no payments.
     */
    private fun toFirstPaymentSuccessPlan(plan: SplitPlan): SplitPlan {
        val resultPlan = plan.copy(
            payments = plan.payments.mapIndexed { index, payment: SplitPayment ->
                payment.copy(
                    status = when (index) {
                        0 -> SplitStatus.PAID
                        1 -> SplitStatus.EXPECTED
                        else -> SplitStatus.COMING
                    }
                )
            }
        )
        return resultPlan
    }

}
