/*
 * Renders one split payment plan as a list row. The row shows a title with the regular amount and
 * payment count, an annotation about the first payment or overpayment, interval tags, a radio
 * mark, a progress view and a delimiter, and each click reports the plan through onPlanSelect.
 * Both render paths first run renderInternal for content. render then applies visibility at once.
 * renderAnimated builds one AnimatorSet for the given AnimationAction and, when it completes,
 * reruns renderVisibility, so the row ends in the same state a static render gives. Whether the
 * plan list is in enabled (selectable) mode comes from SplitViewState, and most visibility rules
 * branch on it.
 */
package com.yandex.pay.feature.splitview.parts.item

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.core.view.isInvisible
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.show
import com.yandex.pay.core.design.extensions.toPrice
import com.yandex.pay.core.strings.StringResources
import com.yandex.pay.feature.splitview.anim.AnimatedConstraintLayout
import com.yandex.pay.feature.splitview.anim.AnimationAction
import com.yandex.pay.feature.splitview.anim.animateHide
import com.yandex.pay.feature.splitview.anim.animateResize
import com.yandex.pay.feature.splitview.anim.animateShow
import com.yandex.pay.feature.splitview.anim.onComplete
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitItemBinding
import com.yandex.pay.feature.splitview.model.OverpaymentType
import com.yandex.pay.feature.splitview.model.PaymentIntervalsType
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState

/**
 * onPlanSelect receives the plan from the latest rendered state, because the click listener is
 * replaced on every render.
 */
internal class SplitPlanItemView(
    context: Context,
    private val onPlanSelect: (SplitPlan) -> Unit
) : AnimatedConstraintLayout<SplitPlanItemState>(context) {

    /**
     * The binding is inflated with this view as parent, and binding.root is the view that takes
     * the row click listener.
     */
    private val binding = YpayViewSplitItemBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Appends an overpayment tag only when the plan needs an upgrade, the view is enabled and the
     * plan carries an Overpayment amount. In every other case the list is left untouched, so the
     * interval tag is then the only tag.
     */
    private fun addOverpaymentIfNeeded(
        annotation: MutableList<String>,
        plan: SplitPlan,
        splitViewState: SplitViewState
    ) {
        if (plan.isUpgradeRequired &&
            splitViewState.isEnabled &&
            plan.overpaymentType is OverpaymentType.Overpayment
        ) {
            annotation.add(
                context.getString(
                    StringResources.string.ypay_split_overpayment_format,
                    (plan.overpaymentType as OverpaymentType.Overpayment).amount.toPrice(
                        context,
                        splitViewState.splitCurrency
                    )
                )
            )
        }
    }

    private fun getPaymentsCountDescription(
        plan: SplitPlan,
        isOverlimited: Boolean = false
    ): String {
        // With four payments and a required first payment, the count is 4. If there is no required
        // first payment, or the overlimited title asks for it, one payment is excluded and the
        // count is 3.
        val paymentsCount =
            if (plan.isFirstPayRequired && !isOverlimited) plan.payments.size else plan.payments.size - 1

        // The count is passed twice: once to pick the plural form and once as the format argument.
        return resources.getQuantityString(
            StringResources.plurals.ypay_split_payment_format,
            paymentsCount,
            paymentsCount
        )
    }

    private fun isExpandedTitle(plan: SplitPlan): Boolean {
        // The title is expanded when the first payment differs from the second. For amounts 4000,
        // 2000, 2000 this is true. The size check guarantees that index 1 exists before it is
        // read.
        return plan.isFirstPayRequired && plan.payments.size > 1 &&
                plan.payments[0].amount != plan.payments[1].amount
    }

    private fun renderAnnotation(plan: SplitPlan, state: SplitViewState) = with(binding) {
        // Without a first payment, enabled mode shows ZERO_SUM as today's sum and disabled mode
        // shows a fixed text. Both use the same color, and the overpayment type is ignored.
        if (!plan.isFirstPayRequired) {
            ypayAnnotation.text = if (state.isEnabled) {
                context.getString(
                    StringResources.string.ypay_split_payment_today_sum_format,
                    ZERO_SUM
                )
            } else {
                context.getString(StringResources.string.ypay_split_payment_without_first_pay)
            }

            ypayAnnotation.setTextColor(
                getColor(
                    DesignResources.color.ypay_color_6_500
                )
            )
        } else {
            // With a first payment, the overpayment type sets both the text and the color:
            // secondary for an amount, positive for no overpayment.
            when (val overpaymentType = plan.overpaymentType) {
                is OverpaymentType.Overpayment -> {
                    ypayAnnotation.text = context.getString(
                        StringResources.string.ypay_split_overpayment_format,
                        overpaymentType.amount.toPrice(context, state.splitCurrency)
                    )
                    ypayAnnotation.setTextColor(getColor(DesignResources.color.ypay_text_secondary))
                }

                is OverpaymentType.WithoutOverpayment -> {
                    ypayAnnotation.text = context.getString(
                        StringResources.string.ypay_split_payment_without_overpayment
                    )
                    ypayAnnotation.setTextColor(getColor(DesignResources.color.ypay_text_positive))
                }
            }
        }
    }

    private fun renderAnnotationTags(plan: SplitPlan, splitViewState: SplitViewState) =
        with(binding) {
            // The overpayment tag, when present, always comes before the interval tag.
            val annotation = buildList {
                addOverpaymentIfNeeded(this, plan, splitViewState)

                add(
                    wrapInterval(
                        plan.paymentsInterval.count,
                        plan.paymentsInterval.type
                    )
                )
            }

            // Each tag gets the " • " prefix, so the result starts with a separator. Tags A and B
            // give " • A • B".
            val annotationTagsText = buildString {
                annotation.forEach { tag ->
                    append(SPLIT_PLAN_TAG_FORMAT.format(tag))
                }
            }
            ypayAnnotationTags.text = annotationTagsText
        }

    /**
     * Sets content only. Visibility is left to renderVisibility or renderVisibilityAnimated, which
     * run after this.
     */
    private fun renderInternal(state: SplitPlanItemState) {
        binding.root.setOnClickListener {
            onPlanSelect(state.plan)
        }

        binding.ypayProgressView.render(state.plan, state.splitViewState.splitCurrency)
        renderTitles(state, state.splitViewState)
        renderRadio(state.plan, state.splitViewState)
        renderAnnotation(state.plan, state.splitViewState)
        renderAnnotationTags(state.plan, state.splitViewState)
    }

    private fun renderRadio(plan: SplitPlan, splitViewState: SplitViewState) {
        // The radio is checked only in enabled mode and only when the selected constructor id
        // matches this plan. In disabled mode it is always unchecked.
        val isChecked = if (splitViewState.isEnabled) {
            splitViewState.plansState.selectedConstructor == plan.constructorId
        } else {
            false
        }

        with(binding) {
            setRadioChecked(binding, isChecked = isChecked)
        }
    }

    private fun renderTitles(state: SplitPlanItemState, splitViewState: SplitViewState) =
        with(binding) {
            // The nested plan count text is set on every render but shown only when nested plans
            // exist and the view is not enabled.
            ypayExpandDescription.text = resources.getQuantityString(
                StringResources.plurals.ypay_split_options_format,
                state.nestedPlansCount,
                state.nestedPlansCount
            )

            if (state.nestedPlansCount != 0 && !state.splitViewState.isEnabled) {
                ypayExpandDescription.show()
            } else {
                ypayExpandDescription.hide()
            }

            // For payments 4000, 2000, 2000 with a required first payment, the expanded title is
            // used with a count of 2, the first payment excluded. For four equal payments, the
            // plain "%s × %s" format is used with a count of 4.
            ypayItemTitleText.text = state.plan.let { plan ->
                if (isExpandedTitle(plan)) {
                    String.format(
                        context.getString(
                            StringResources.string.ypay_split_payment_overlimited_split_plan_title
                        ),
                        plan.regularPaymentAmount?.toPrice(context, splitViewState.splitCurrency),
                        getPaymentsCountDescription(plan, isOverlimited = true)
                    )
                } else {
                    String.format(
                        SPLIT_PLAN_TITLE_FORMAT,
                        plan.regularPaymentAmount?.toPrice(context, splitViewState.splitCurrency),
                        getPaymentsCountDescription(plan)
                    )
                }
            }
        }

    private fun renderVisibility(state: SplitPlanItemState, splitViewState: SplitViewState) =
        with(binding) {
            // Only an enabled view can mark a plan as selected, and only a selected plan shows the
            // progress view.
            val isPlanSelected = if (splitViewState.isEnabled) {
                splitViewState.plansState.selectedConstructor ==
                    state.plan.constructorId
            } else {
                false
            }

            // In enabled mode, the last row is compared with the last entry of allPlans. In
            // disabled mode, it is compared with the root plan of the last container. In both
            // cases the delimiter is suppressed under the final visible row.
            val isPlanLast = if (splitViewState.isEnabled) {
                splitViewState.plansState.allPlans.lastOrNull()?.constructorId ==
                    state.plan.constructorId
            } else {
                splitViewState.plansState
                    .planContainers.lastOrNull()?.rootSplitPlan?.constructorId ==
                    state.plan.constructorId
            }

            if (splitViewState.isEnabled) {
                ypaySplitItemRadio.show()
            } else {
                ypaySplitItemRadio.hide()
            }

            if (isPlanSelected) {
                ypayProgressView.show()
            } else {
                ypayProgressView.hide()
            }

            // isInvisible keeps the delimiter's space in the layout, so the row height does not
            // change.
            ypayDelimiter.isInvisible = isPlanLast
        }

    /**
     * Collects animators into a list and wraps them in a single AnimatorSet. Unlike
     * renderVisibility, isPlanLast here always uses planContainers whatever the mode, and the
     * completion step in renderAnimated reapplies the mode-specific rule.
     */
    private fun renderVisibilityAnimated(
        state: SplitPlanItemState,
        splitViewState: SplitViewState,
        action: AnimationAction
    ): Animator = mutableListOf<Animator>().apply {
        val isPlanSelected = if (splitViewState.isEnabled) {
            splitViewState.plansState.selectedConstructor ==
                state.plan.constructorId
        } else {
            false
        }

        val isPlanLast = splitViewState.plansState
            .planContainers.lastOrNull()?.rootSplitPlan?.constructorId == state.plan.constructorId

        with(binding) {
            // In enabled mode the radio, title, annotation and progress views fade in. In disabled
            // mode the radio is hidden at once, with no animation.
            if (splitViewState.isEnabled) {
                add(ypaySplitItemRadio.animateShow())
                add(ypayItemTitleText.animateShow())
                add(ypayAnnotation.animateShow())
                add(ypayProgressView.animateShow())
            } else {
                ypaySplitItemRadio.hide()
            }

            // Progress visibility is set directly here, alongside any show animation already
            // queued for it.
            if (isPlanSelected) {
                ypayProgressView.show()
            } else {
                ypayProgressView.hide()
            }

            ypayDelimiter.isInvisible = isPlanLast

            when (action) {
                // Removal shrinks the row from its current height to 0 while hiding the whole
                // view, with both animations played together.
                AnimationAction.REMOVE -> {
                    add(
                        AnimatorSet().apply {
                            interpolator = LinearInterpolator()
                            playTogether(
                                this@SplitPlanItemView.animateResize(
                                    binding.root.height,
                                    0
                                ),
                                this@SplitPlanItemView.animateHide()
                            )
                        }
                    )
                }

                AnimationAction.ADD -> {
                    // These views are hidden first so that their show animations start from a
                    // hidden state.
                    ypayItemTitleText.hide()
                    ypayAnnotation.hide()
                    ypayAnnotationTags.hide()

                    add(ypayItemTitleText.animateShow())
                    add(ypayAnnotation.animateShow())
                    add(ypayAnnotationTags.animateShow())
                }

                else -> Unit
            }
        }
    }.run {
        // All collected animators play together under linear interpolation, and this set is the
        // value returned to renderAnimated.
        AnimatorSet().apply {
            interpolator = LinearInterpolator()
            playTogether(this@run)
        }
    }

    /**
     * The checked state is shown only by swapping the drawable resource.
     */
    private fun setRadioChecked(binding: YpayViewSplitItemBinding, isChecked: Boolean) {
        val radioDrawableResId = if (isChecked) {
            DesignResources.drawable.ypay_ic_card_item_radio_checked
        } else {
            DesignResources.drawable.ypay_ic_card_item_radio_not_checked
        }

        binding.ypaySplitItemRadio.setImageResource(radioDrawableResId)
    }

    private fun wrapInterval(count: Int, intervalsType: PaymentIntervalsType): String {
        // Picks a short time-unit string for the interval type and inserts the count into it.
        return when (intervalsType) {
            PaymentIntervalsType.DAYS -> {
                context.getString(
                    StringResources.string.ypay_split_days_short_time_unit_format,
                    count
                )
            }

            PaymentIntervalsType.WEEKS -> {
                context.getString(
                    StringResources.string.ypay_split_weeks_short_time_unit_format,
                    count
                )
            }

            PaymentIntervalsType.MOUTH -> {
                context.getString(
                    StringResources.string.ypay_split_month_short_time_unit_format,
                    count
                )
            }

            PaymentIntervalsType.YEARS -> {
                context.getString(
                    StringResources.string.ypay_split_years_short_time_unit_format,
                    count
                )
            }
        }
    }

    /**
     * Applies content and final visibility immediately, with no animation.
     */
    override fun render(state: SplitPlanItemState) {
        renderInternal(state)
        renderVisibility(state, state.splitViewState)
    }

    /**
     * The Unit result of renderInternal is discarded by run. The returned animator carries a
     * completion step that reruns renderVisibility, so the final state matches render.
     */
    override fun renderAnimated(state: SplitPlanItemState, action: AnimationAction) =
        renderInternal(state)
            .run {
                renderVisibilityAnimated(
                    state,
                    state.splitViewState,
                    action
                )
            }
            .onComplete {
                renderVisibility(state, state.splitViewState)
            }

    private companion object {
        /**
         * This prefix goes before every tag, including the first one.
         */
        const val SPLIT_PLAN_TAG_FORMAT = " • %s"

        const val SPLIT_PLAN_TITLE_FORMAT = "%s × %s"
        /**
         * Shown as today's sum when no first payment is required, whatever state.splitCurrency is.
         */
        const val ZERO_SUM = "0 ₽"
    }
}
