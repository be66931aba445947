/*
 * Shows one PaymentMethodState as a row of a payment-method list. The controller creates the
 * Holder, gives each state an id and all rows one shared view type. Holder.bind turns the state
 * into resource ids, tints and text through its get* functions, then applies them to the views
 * through the render* functions. A tap on the row goes to onClick, and a tap on the action button
 * goes to onActionBtnClick. Both pass the state stored at the end of the last bind.
 */
package ru.welnonix.feature.cartV2.payment_method.controller

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.text.toSpanned
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import app.extensions.formatThousandsWithResource
import ru.welnonix.util.extension.getDrawable
import app.extensions.getFormattedString
import app.extensions.getString2
import java.io.Serializable
import app.payment3.PaymentMethodState
import app.payment3.PaymentMode
import app.payment3.SubtitleMode
import app.payment3.TitlePostfixMode
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColorStateList
import ru.welnonix.databinding.ItemPaymentMethodBinding
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.createImageSpanFromRes
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.appendChar
import ru.welnonix.util.extension.appendDot
import ru.welnonix.util.extension.appendImage
import ru.welnonix.util.extension.appendSpace
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.welnonix.util.startLoop
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class PaymentMethodItemController(
    private val onClick: ((PaymentMethodState) -> Unit),
    private val onActionBtnClick: ((PaymentMethodState) -> Unit),
) : BindableItemController<PaymentMethodState, PaymentMethodItemController.Holder>() {

    /**
     * With only one callback, the row and its action button report clicks to the same function.
     */
    constructor(onClick: ((PaymentMethodState) -> Unit)) : this(onClick, onClick)

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }
    /**
     * Loading and AddPaymentMethod have no paymentMethodDto to use, so each gets a fixed string id
     * that stays the same for every instance. All other states are identified by their
     * paymentMethodDto.
     */
    override fun getItemId(data: PaymentMethodState): Serializable? {
        return when (data) {
            is PaymentMethodState.Loading -> "PaymentMethodItemController: Loading"
            is PaymentMethodState.AddPaymentMethod -> "PaymentMethodItemController: AddPaymentMethod"
            else -> data.paymentMethodDto
        }
    }

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        /**
         * The value is a hash of the class's simple name, so every instance of this controller
         * reports the same view type.
         */
        val VIEW_TYPE = PaymentMethodItemController::class.java.simpleName.hashCode()
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<PaymentMethodState>(
        parent,
        R.layout.item_payment_method
    ) {

        /**
         * Stays null until the first bind. The click handlers return early while it is null, so a
         * click before any bind calls nothing.
         */
        private var item: PaymentMethodState? = null
        private val binding by viewBinding(ItemPaymentMethodBinding::bind)

        init {
            binding.root.setOnClickListenerWithDebounce {
                onClick(item ?: return@setOnClickListenerWithDebounce)
            }
            binding.itemPaymentMethodActionBtn.setOnClickListenerWithDebounce {
                onActionBtnClick(item ?: return@setOnClickListenerWithDebounce)
            }
        }

        /**
         * Default returns null, so renderBackground clears any tint left from an earlier bind of a
         * reused row. Selected uses the secondary surface. Edit, Processing and WithoutAction fall
         * into the branch that uses the background surface.
         */
        private fun getBackgroundTintList(mode: PaymentMode): ColorStateList? {
            val attrRes = when (mode) {
                PaymentMode.Default -> null

                PaymentMode.Selected -> R.attr.bkSurfaceSecondary

                else -> R.attr.bkSurfaceBackground

            }
            return attrRes?.let { itemView.context.getThemeAttrColorStateList(it) }
        }

        @AttrRes
        private fun getIconBackgroundAttrRes(item: PaymentMethodState): Int {
            return when (item) {

                is PaymentMethodState.AddCard,
                is PaymentMethodState.AddPaymentMethod -> R.attr.bkSurfaceAccent

                else -> R.attr.bkSurfaceSecondary
            }
        }

        @DrawableRes
        private fun getIconRes(item: PaymentMethodState): Int {
            return when (item) {

                PaymentMethodState.AddCard,
                PaymentMethodState.AddPaymentMethod -> R.drawable.ic_add

                is PaymentMethodState.Card -> getIconRes(item.getCardType())

                is PaymentMethodState.Loading -> Resources.ID_NULL

                is PaymentMethodState.TaldaVel -> R.drawable.ic_payment_method_sber

                is PaymentMethodState.SberSyrovel -> R.drawable.ic_payment_method_syrovel_sber

                is PaymentMethodState.Sbp -> R.drawable.ic_payment_method_sbp

                is PaymentMethodState.TelnoTia -> R.drawable.ic_payment_method_telnotia
            }
        }

        @DrawableRes
        private fun getIconRes(bankCardType: BankCardType): Int {
            return when (bankCardType) {

                BankCardType.MAESTRO -> R.drawable.ic_bank_card_maestro

                BankCardType.MASTER_CARD -> R.drawable.ic_bank_card_mastercard

                BankCardType.MIR -> R.drawable.ic_bank_card_mir

                BankCardType.UNION_PAY -> R.drawable.ic_bank_card_unionpay

                BankCardType.VISA,
                BankCardType.VISA_ELECTRON -> R.drawable.ic_bank_card_visa

                else -> Resources.ID_NULL
            }
        }

        @DrawableRes
        private fun getActionBtnIconRes(mode: PaymentMode): Int {
            return when (mode) {

                PaymentMode.Default -> R.drawable.ic_forward

                PaymentMode.Edit -> R.drawable.ic_edit

                PaymentMode.Processing -> R.drawable.bk_avd_densmore_dissolved_circle_64

                PaymentMode.WithoutAction -> Resources.ID_NULL

                PaymentMode.Selected -> R.drawable.ic_checkmark
            }
        }

        /**
         * Loading yields "", so bind hides the title. For a Card the masked number is built and
         * put into a template. For example, a PAN ending in 4821 gives "*** 4821". A PAN shorter
         * than four characters is kept whole by takeLast.
         */
        private fun getTitle(item: PaymentMethodState): String {
            return when (item) {

                PaymentMethodState.AddCard -> getString2(R.string.payment_method_add_card)

                PaymentMethodState.AddPaymentMethod -> getString2(R.string.payment_method_add_payment_method)

                is PaymentMethodState.Loading -> ""

                is PaymentMethodState.Card -> {
                    val cardNum = StringBuilder().apply {
                        appendChar('*', times = 3)
                        appendSpace()
                        append(item.getCardPan().takeLast(n = 4))
                    }.toString()

                    getFormattedString(R.string.payment_method_card_titile_template, cardNum)
                }

                is PaymentMethodState.TaldaVel -> getString2(R.string.payment_method_sber_pay)

                is PaymentMethodState.SberSyrovel -> getString2(R.string.payment_method_syrovel_sber)

                is PaymentMethodState.Sbp -> getString2(R.string.payment_method_sbp)

                is PaymentMethodState.TelnoTia -> getString2(R.string.payment_method_yandex_pay)
            }
        }

        /**
         * Price puts a tinted card icon, a space and the price formatted with the ruble template.
         * Points fills the template's ^1 with the thousands-separated count and ^2 with the points
         * icon, through TextUtils.expandTemplate. Text starts from the processing template and
         * adds appendDot, a space and the status only when the status is not blank. Any other mode
         * yields "", which bind hides.
         */
        private fun getStyledSubtitle(subtitleMode: SubtitleMode): CharSequence {
            return when (subtitleMode) {

                SubtitleMode.Default -> getString2(R.string.payment_method_attached)

                is SubtitleMode.Price -> {
                    val context = itemView.context
                    SpannableStringBuilder().apply {
                        appendImage(
                            imageSpan = createImageSpanFromRes(
                                context = context,
                                iconResId = R.drawable.ic_credit_card,
                                tintColor = context.getThemeAttrColor(R.attr.bkIconSecondary),
                                verticalAlignment = ImageSpan.ALIGN_BOTTOM,
                            )
                        )
                        appendSpace()
                        append(subtitleMode.price.formatThousandsWithResource(context, R.string.ruble_template))
                    }.toSpanned()
                }

                is SubtitleMode.Points -> {
                    val builder = SpannableStringBuilder()
                    val icon = SpannableStringBuilder().apply {
                        val context = itemView.context
                        appendImage(createImageSpanFromRes(context, R.drawable.ic_points_mini))
                    }.toSpanned()

                    builder.append(
                        TextUtils.expandTemplate(
                            getString2(R.string.payment_method_points_template),
                            ModelUtil.getThousandsSeparatedString(subtitleMode.count),
                            icon
                        )
                    )

                    builder.toSpanned()
                }

                is SubtitleMode.Text -> {
                    val builder = StringBuilder()
                        .append(getString2(R.string.processing_state_template))

                    val statusText = subtitleMode.text

                    if (statusText.isNotBlank()) {
                        builder
                            .appendDot()
                            .appendSpace()
                            .append(statusText)
                    }
                    builder.toString()
                }

                else -> ""
            }
        }

        @SuppressLint("InlinedApi")
        private fun getStyledTitlePostfix(titlePostfixMode: TitlePostfixMode): CharSequence {
            return when (titlePostfixMode) {
                is TitlePostfixMode.Counter -> {
                    val builder = SpannableStringBuilder()
                    val rawCount = SpannableStringBuilder().apply {
                        val context = itemView.context
                        val icon = createImageSpanFromRes(
                            context,
                            R.drawable.ic_gift_mini,
                            verticalAlignment = ImageSpan.ALIGN_CENTER
                        )
                        appendImage(icon)
                    }.toSpanned()
                    builder.append(
                        TextUtils.expandTemplate(
                            getString2(R.string.gifts_template),
                            rawCount,
                            titlePostfixMode.count.toString()
                        )
                    )

                    builder.toSpanned()
                }
                else -> ""
            }
        }

        /**
         * Resources.ID_NULL leads to setImageDrawable(null), which clears the icon a reused row
         * may still hold. An AnimatedVectorDrawable is started looping as soon as it is loaded.
         */
        private fun renderActionBtn(@DrawableRes iconRes: Int, isVisible: Boolean) {
            binding.itemPaymentMethodActionBtn.setImageDrawable(
                iconRes
                    .takeIf { it != Resources.ID_NULL }
                    ?.let { itemView.getDrawable(it) }
                    ?.apply {
                        if (this is AnimatedVectorDrawable) {
                            startLoop()
                        }
                    }
            )
            binding.itemPaymentMethodActionBtn.isVisible = isVisible
        }

        private fun renderBackground(backgroundTintList: ColorStateList?) {
            binding.root.backgroundTintList = backgroundTintList
        }

        /**
         * The background tint is set on every bind. The image itself is set through
         * actionIfChanged keyed on iconRes.
         */
        private fun renderIcon(@DrawableRes iconRes: Int, @AttrRes backgroundAttr: Int) {
            binding.itemPaymentMethodIconIv.backgroundTintList =
                itemView.context.getThemeAttrColorStateList(backgroundAttr)
            binding.itemPaymentMethodIconIv.actionIfChanged(iconRes) {
                binding.itemPaymentMethodIconIv.setImageResource(iconRes)
            }
        }

        // Starts or stops every shimmer view referenced by the shimmer group
        private fun renderShimmer(isVisible: Boolean) {

            // The group's referenced ids are looked up under the binding root. Ids with no view
            // are dropped, and only ShimmerFrameLayout views are started or stopped. Stopping them
            // for non-Loading states keeps the animation from running on a row reused after a
            // loading state.
            binding.itemPaymentMethodShimmerGroup.isVisible = isVisible
            with(binding.itemPaymentMethodShimmerGroup) {
                referencedIds.toList().mapNotNull {
                    binding.root.findViewById<View>(it)
                }.filterIsInstance<ShimmerFrameLayout>().forEach {
                    if (isVisible) {
                        it.startShimmer()
                    } else {
                        it.stopShimmer()
                    }
                }
            }
        }

        private fun renderTitle(text: CharSequence, isVisible: Boolean) {
            binding.itemPaymentMethodTitleTv.text = text
            binding.itemPaymentMethodTitleTv.isVisible = isVisible
        }

        private fun renderTitlePostfix(titlePostfix: CharSequence, isVisible: Boolean) {
            binding.itemPaymentMethodTitlePostfixTv.text = titlePostfix
            binding.itemPaymentMethodTitlePostfixTv.isVisible = isVisible
        }

        private fun renderSubtitle(subtitle: CharSequence, isVisible: Boolean) {
            binding.itemPaymentMethodSubtitleTv.text = subtitle
            binding.itemPaymentMethodSubtitleTv.isVisible = isVisible
        }

        /**
         * Each render call sets both content and visibility, so nothing from a previous state
         * carries over when the row is reused. The item is stored last, so the click callbacks
         * receive this state only after the views show it.
         */
        override fun bind(item: PaymentMethodState) {

            renderBackground(getBackgroundTintList(item.mode))

            renderShimmer(item is PaymentMethodState.Loading)

            renderIcon(
                getIconRes(item),
                getIconBackgroundAttrRes(item)
            )

            getTitle(item).apply {
                // The title is hidden only when empty. The postfix and subtitle below are hidden
                // when blank, which also covers whitespace-only text.
                renderTitle(this, isVisible = this.isNotEmpty())
            }

            getStyledTitlePostfix(item.titlePostfixMode).apply {
                renderTitlePostfix(this, isVisible = !this.isBlank())
            }

            getStyledSubtitle(item.subtitleMode).apply {
                renderSubtitle(this, isVisible = !this.isBlank())
            }

            getActionBtnIconRes(item.mode).apply {
                // The button shows only when a real icon exists, so WithoutAction hides it.
                renderActionBtn(
                    iconRes = this,
                    isVisible = this != Resources.ID_NULL
                )
            }

            this.item = item
        }
    }
}
