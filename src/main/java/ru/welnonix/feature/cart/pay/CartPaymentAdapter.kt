/*
 * Shows the cart's payment options in a RecyclerView and tracks which one is selected. The owner
 * fills rows with setData, attaches or clears a row's payment data with setCardInfo, and marks the
 * chosen row with selectItem; each call notifies the adapter so the affected rows rebind. Each row
 * holder sends its current item id to the click listener after a 300 ms debounce. bind then
 * dispatches on the row's PaymentKind to a render method that sets the info text, badges, arrow
 * and error row. Afterwards it shows the card mask and brand icon based only on the attached
 * method's type.
 */
package ru.welnonix.feature.cart.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import ru.welnonix.databinding.CartPaymentItemBinding
import ru.welnonix.util.extension.dpToPx
import app.extensions.getDrawable
import app.extensions.getFormattedString
import app.extensions.getString
import java.util.concurrent.TimeUnit
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cart.pay.CartPayStepPresenter.PaymentKind
import ru.welnonix.util.ModelUtil
import rx.android.scheduler.MainThreadSchedulers
import android.text.style.ImageSpan as DrawableSpan

class CartPaymentAdapter : RecyclerView.Adapter<CartPaymentAdapter.CartItemHolder>() {

    /**
     * Id of the selected row, compared in onBindViewHolder; with the default 0, a row whose itemId
     * is 0 shows as selected until selectItem changes it.
     */
    var defItemId = 0
    var wasPreselect = false
    /**
     * Assigned through setOnClickListener, which must run before the first row click is delivered,
     * because reading an unassigned lateinit property throws.
     */
    private lateinit var _listener: ((Int) -> Unit)

    private val arrayData: MutableList<PaymentItemInfo> = mutableListOf()
    /**
     * Taken from the parent in onCreateViewHolder and used by every holder for resources, so
     * holders depend on RecyclerView creating a view before binding it.
     */
    private lateinit var context: Context

    //сбп
    var sbpCashbackEnabled  = false
    /**
     * Both flags are read only inside renderSbp while binding, so a change shows only after the
     * SBP row is rebound, for example through setData.
     */
    var sbpDiscountEnabled  = false

    override fun getItemCount(): Int {
        return arrayData.size
    }

    /**
     * Redraws just the old and new selected rows. For example, with defItemId 2, selectItem(5)
     * notifies the positions of rows with itemId 2 and 5, while selectItem(2) returns without
     * notifying.
     */
    fun selectItem(itemId: Int) {
        val oldItemId = defItemId
        if (defItemId == itemId) return
        defItemId = itemId
        arrayData.forEach { item ->
            if (item.itemId == defItemId || item.itemId == oldItemId) {
                val pos = arrayData.indexOf(item)
                notifyItemChanged(pos)
            }
        }
    }

    /**
     * Every row whose itemId equals index is replaced by a copy carrying the new wrapper and then
     * redrawn; passing null detaches the payment data, which brings back the pick text and arrow.
     */
    fun setCardInfo(index: Int, paymentsUIWrapper: CartPaymentItem?) {
        val items = arrayData.filter { item -> item.itemId == index }
        items.forEach { oldInfo ->
            val pos = arrayData.indexOf(oldInfo)
            arrayData[pos] = oldInfo.copy(paymentsUIWrapper = paymentsUIWrapper)
            notifyItemChanged(pos)
        }
    }

    /**
     * Replaces the whole list and rebinds every row. defItemId is kept, so a new row with the old
     * selected id appears checked.
     */
    fun setData(data: List<PaymentItemInfo>) {
        arrayData.clear()
        arrayData.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        this._listener = listener
    }

    override fun onBindViewHolder(holder: CartItemHolder, position: Int) {
        val model = arrayData[position]

        holder.bind(model)
        // Applied after bind, so the checked state always follows defItemId for the item now at
        // this position.
        holder.setCheckedState(model.itemId == defItemId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemHolder {
        context = parent.context
        return LayoutInflater.from(context)
            .inflate(R.layout.cart_payment_item, parent, false)
            .let { view -> CartItemHolder(view) }
    }

    @SuppressLint("CheckResult")
    inner class CartItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = CartPaymentItemBinding.bind(itemView)
        private var _itemId: Int = 0

        /**
         * The listener reads _itemId when the debounced click fires, so it reports the item the
         * holder is bound to at that moment.
         */
        init {
            // Item clicks are debounced to avoid repeated selection
            RxView.clicks(itemView)
                .debounce(300L, TimeUnit.MILLISECONDS, MainThreadSchedulers.mainThread())
                .subscribe { _listener(_itemId) }
        }

        /**
         * Colors the first occurrence of bonuses inside textInfo green. The caller passes a label
         * formatted from bonuses, and bonuses must occur in it for the span range to be valid.
         */
        private fun getSpannableForBonusInfo(
            textInfo: String,
            bonuses: String,
            context: Context,
            method: IPaymentMethod
        ): SpannableString {
            val cashbackEnabled = method is SberbankBankCard
            val spannable = SpannableString(textInfo)
            val spanStart = textInfo.indexOf(bonuses)
            val spanEnd = spanStart + bonuses.length
            val texColor = ContextCompat.getColor(context, R.color.color_green)
            spannable.setSpan(
                ForegroundColorSpan(texColor),
                spanStart,
                spanEnd,
                0
            )
            return spannable
        }

        private fun getSpannableForTelnoTiaBadge(cashback: Int): SpannableStringBuilder {
            val icon = getDrawable(R.drawable.ic_yandex_plus)
            icon.setBounds(0, 0, dpToPx(10), dpToPx(10))
            return SpannableStringBuilder()
                .append(getString(R.string.ym_with_yandex_plus))
                .append(YANDEX_PLUS_LOGO_SPACE)
                .append(getFormattedString(R.string.ym_yandex_plus_cashback_fmt, cashback))
                .apply {
                    // The fixed range 7..8 ties the icon to the length of the first string
                    // resource. With a 6-character string, for example, the spaces sit at 6..8 and
                    // the icon covers the middle one.
                    setSpan(
                        DrawableSpan(icon),
                        7,
                        8,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }

        /**
         * The arrow and the pick prompt appear only while no payment data is attached. Once a
         * wrapper is set, the picked text is shown instead and the arrow is hidden.
         */
        private fun renderCard(model: PaymentItemInfo) {
            if (model.paymentsUIWrapper != null) {
                binding.textInfo.text = context.getString(R.string.cart_pay_selector_card_info_picked)
            } else {
                binding.textInfo.text = context.getString(R.string.cart_pay_selector_card_info_pick)
            }
            binding.iconArrow.visibility = if (model.paymentsUIWrapper == null) View.VISIBLE else View.GONE
            binding.textInfo.visibility = View.VISIBLE
            binding.textBadge.visibility = View.GONE
            binding.cashbackBadgeTv.visibility = View.GONE
        }

        /**
         * Google, Sber Pay and Samsung rows show only the label and icon. The info text is emptied
         * and every extra view hidden so no content from a recycled row remains.
         */
        private fun renderPay() {
            binding.textInfo.text = ""
            binding.textInfo.visibility = View.GONE
            binding.iconArrow.visibility = View.GONE
            binding.textBadge.visibility = View.GONE
            binding.cashbackBadgeTv.visibility = View.GONE
        }

        /**
         * With a Sberbank card attached, shows its bonus balance highlighted and, if the wrapper
         * is marked invalid, an error with the minimum payment. Without one, shows the pick prompt
         * and the arrow.
         */
        private fun renderSberSyrovel(model: PaymentItemInfo) {
            var label: String? = null
            val syrovel = model.paymentsUIWrapper
            val method = syrovel?.method
            if (syrovel != null && method is SberbankBankCard) {
                val bonusesStr: String = method.getBonusesStr()
                label = context.getString(
                    R.string.cart_pay_selector_syrovel_pick_fmt,
                    bonusesStr
                )
                val spaibaInfo = getSpannableForBonusInfo(label, bonusesStr, context, method)
                binding.textInfo.text = spaibaInfo
                if (!syrovel.isSyrovelValid) {
                    val config = App.getInstance().configuration
                    val minBonusToPay = config.syrovelMinBonusesToPay
                    val minBonusesToPayToRub = config.syrovelMinRublesToPay
                    // For example, a configured 5000 yields 50, which both chooses the plural form
                    // and is inserted as its value.
                    val minForPayInBonus = minBonusToPay / 100
                    val pluralsForPay = context.resources?.getQuantityString(R.plurals.bonuses_title, minForPayInBonus.toInt(), minForPayInBonus)
                    val textForTemlate = if (model.isDelivery) {
                        R.string.syrovel_pay_error
                    } else {
                        R.string.syrovel_self_pay_error
                    }
                    val minimumPayTemplate = context.getString(textForTemlate)
                    // The template takes the ruby minimum with thousands separators first and the
                    // plural bonus phrase second; which template is used depends on whether the
                    // order is a delivery.
                    label = String.format(
                        minimumPayTemplate,
                        ModelUtil.getThousandsSeparatedString(minBonusesToPayToRub),
                        pluralsForPay
                    )
                    binding.textError.text = label
                }
                // The error row appears only for an invalid Syrovel wrapper; bind hides it for
                // every other case.
                binding.textError.visibility = if (!syrovel.isSyrovelValid) View.VISIBLE else View.GONE
            } else {
                label = context.getString(R.string.cart_pay_selector_syrovel_pick)
                binding.textInfo.text = label
            }
            binding.iconArrow.visibility = if (model.paymentsUIWrapper == null) View.VISIBLE else View.GONE
            binding.textInfo.visibility = View.VISIBLE
            binding.textBadge.visibility = View.GONE
            binding.cashbackBadgeTv.visibility = View.GONE
        }

        /**
         * Cashback takes precedence over discount when both flags are set. The info text and left
         * badge are visible if either flag is on and hidden when both are off.
         */
        private fun renderSbp() {
            binding.textInfo.text =
                if (sbpCashbackEnabled) binding.textInfo.resources.getString(R.string.cashback_syrovel_is_enabled)
                else if (sbpDiscountEnabled) binding.textInfo.resources.getString(R.string.discount_syrovel_is_enabled)
                else ""
            binding.textInfo.visibility = if (sbpDiscountEnabled || sbpCashbackEnabled) View.VISIBLE else View.GONE
            binding.textBadge.text =
                if (sbpCashbackEnabled) binding.textBadge.resources.getString(R.string.left_text_cashback_syrovel_is_enabled)
                else if (sbpDiscountEnabled) binding.textBadge.resources.getString(R.string.left_text_discount_syrovel_is_enabled)
                else ""
            binding.textBadge.visibility = if (sbpDiscountEnabled || sbpCashbackEnabled) View.VISIBLE else View.GONE
            binding.iconArrow.visibility = View.GONE
            binding.cashbackBadgeTv.visibility = View.GONE
        }

        /**
         * The cashback badge is shown only for a nonzero cashback. The service fee line is shown
         * only when a fee is present.
         */
        private fun renderTelnoTia(model: PaymentItemInfo) {
            binding.textBadge.visibility = View.GONE
            binding.iconArrow.visibility = View.GONE

            binding.cashbackBadgeTv.apply {
                visibility = if (model.cashback != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The badge text is built even when cashback is 0 and the badge is hidden.
                text = getSpannableForTelnoTiaBadge(cashback = model.cashback)
            }

            model.serviceFee?.let { serviceFee ->
                binding.textInfo.text = getFormattedString(R.string.ym_bnpl_service_fee_fmt, serviceFee)
            }
            // When serviceFee is null the text is left as it was but hidden, so stale text from a
            // reused view never shows.
            binding.textInfo.isVisible = model.serviceFee != null
            // Tints the plus icon that bind puts at the start of textInfo for YANDEX_PAY rows.
            TextViewCompat.setCompoundDrawableTintList(
                binding.textInfo,
                ColorStateList.valueOf(
                    itemView.context.getThemeAttrColor(
                        R.attr.burgerKingTextSecondaryColor
                    )
                )
            )
        }

        /**
         * Holders are reused across payment kinds, so bind resets every view whose state a render
         * method may have changed before it dispatches on the kind.
         */
        fun bind(itemInfo: PaymentItemInfo) {
            binding.label5.text = itemInfo.text
            binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(context, itemInfo.imageId))

            // The SBP icon is shown without the circle background that all other kinds get.
            if (itemInfo.paymentSelector == PaymentKind.SBP)
                binding.rightIcon.setBackgroundResource(0)
            else
                binding.rightIcon.setBackgroundResource(R.drawable.bel_payout_icon_circle_background)


            // Only YANDEX_PAY rows get the start drawable; every other kind clears it so a
            // recycled view loses it.
            if(itemInfo.paymentSelector == PaymentKind.YANDEX_PAY)
                binding.textInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus_enabled,0,0,0)
            else
                binding.textInfo.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)

            // Stored for the click subscription set up in init.
            _itemId = itemInfo.itemId
            // The error is hidden by default; only renderSberSyrovel can show it again.
            binding.textError.visibility = View.GONE
            val paymentUIWrapper = itemInfo.paymentsUIWrapper
            when (itemInfo.paymentSelector) {
                PaymentKind.BANK_CARD -> renderCard(model = itemInfo)
                PaymentKind.SBER_SYROVEL -> renderSberSyrovel(model = itemInfo)
                PaymentKind.GOOGLE, PaymentKind.SBER_PAY, PaymentKind.SAMSUNG -> renderPay()
                PaymentKind.YANDEX_PAY -> renderTelnoTia(model = itemInfo)
                PaymentKind.SBP -> renderSbp()
            }

            val paymentMethod = paymentUIWrapper?.method
            // The mask and brand icon depend only on the method type, not on paymentSelector. A
            // logo result of 0 means no logo, and the icon view is then cleared.
            if (paymentMethod is BaseBankCard) {
                binding.textMask.text = paymentMethod.fourStaredPan
                binding.textMask.visibility = View.VISIBLE
                // The logo is looked up from the full pan, while only the masked form is
                // displayed.
                val cardIconRes = BankCardType.getLogoByCardNumber(paymentMethod.pan)

                if (cardIconRes != 0) {
                    binding.icon.setImageDrawable(getDrawable(cardIconRes))
                } else {
                    binding.icon.setImageDrawable(null)
                }
                binding.cardIconContainer.visibility = View.VISIBLE
            } else {
                binding.textMask.visibility = View.GONE
                binding.cardIconContainer.visibility = View.GONE
            }
        }

        /**
         * isSelected is the only thing that marks the chosen row; onBindViewHolder passes whether
         * the row's itemId equals defItemId.
         */
        fun setCheckedState(state: Boolean) {
            itemView.isSelected = state
        }
    }
    /**
     * itemId is the key used by selectItem, setCardInfo and the click listener; setCardInfo
     * updates every row sharing it.
     */
    data class PaymentItemInfo(
        val text: String,
        val imageId: Int,
        val itemId: Int,
        val paymentSelector: PaymentKind,
        val paymentsUIWrapper: CartPaymentItem?,
        val isDelivery: Boolean,
        val serviceFee: String?,
        val cashback: Int
    )

    /**
     * The spaces give the icon span in getSpannableForTelnoTiaBadge characters to cover between
     * the two text parts.
     */
    private companion object {
        /** 3 spaces **/
        @Deprecated("need to implement different way to place logo in text")
        const val YANDEX_PLUS_LOGO_SPACE = "   "
    }

}
