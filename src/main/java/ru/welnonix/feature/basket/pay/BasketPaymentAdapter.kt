/*
 * Shows the payment options of a basket's payment step as a list, marking one row as selected and
 * filling each row with hints, bonus balances, top-up errors and a masked card number that depend
 * on the option. Callers load rows with setData and register a click callback with
 * setOnClickListener. Later they attach or clear payment data on a row with setCardInfo and move
 * the highlight with selectItem. Rows are addressed by their itemId, not their position. The
 * holder reads the adapter's context, listener and SBP flags while it binds and handles clicks.
 */
package ru.welnonix.feature.basket.pay

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import binding.BasketPaymentItemBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.payment.vtb.VTBPaymentMethod
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getDrawable
import schedulers.MainThreadScheduler

class BasketPaymentAdapter : RecyclerView.Adapter<BasketPaymentAdapter.BasketItemHolder>() {
    /**
     * Rows in display order; the positions passed to the notify calls are indexes into this list.
     */
    private val arrayData: MutableList<PaymentItemInfo> = mutableListOf()
    /**
     * Receives the tapped row's itemId. It is lateinit, so setOnClickListener must run before any
     * tap reaches a holder.
     */
    private lateinit var _listener: (position: Int) -> Unit
    /**
     * Taken from the parent in onCreateViewHolder, which always runs before bind, where holders
     * use it for strings and drawables.
     */
    private lateinit var context: Context

    /**
     * The itemId of the highlighted row. It starts at 0, so a row whose itemId is 0 starts
     * highlighted.
     */
    var defItemId = 0
    var wasPreselect = false
    /**
     * Read only when an SBP row binds, so changing these flags does not redraw rows by itself.
     * When both flags are true, cashback wins over discount.
     */
    var sbpCashbackEnabled: Boolean = false
    var sbpDiscountEnabled: Boolean = false

    override fun getItemCount(): Int = arrayData.size

    /**
     * Rebinds only the old and the new row. For example, with defItemId 2, selectItem(5) refreshes
     * the rows with ids 2 and 5. Calling selectItem(2) again does nothing.
     */
    fun selectItem(itemId: Int) {
        if (defItemId != itemId) {
            val lastSelected = defItemId
            defItemId = itemId
            arrayData.forEach {
                if (it.itemId == defItemId || it.itemId == lastSelected) {
                    notifyItemChanged(arrayData.indexOf(it))
                }
            }
        }
    }

    /**
     * The index is matched against itemId, not position. Each matching row has its wrapper
     * replaced in place, and null clears it, then the row is rebound.
     */
    fun setCardInfo(index: Int, paymentsUIWrapper: BasketPaymentMethod?) {
        arrayData
            .filter { it.itemId == index }
            .forEach {
                it.paymentsUIWrapper = paymentsUIWrapper
                notifyItemChanged(arrayData.indexOf(it))
            }
    }

    /**
     * defItemId is kept, so the highlight moves to any new row that has the same id.
     */
    fun setData(data: List<PaymentItemInfo>) {
        arrayData.clear()
        arrayData.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        _listener = listener
    }

    override fun onBindViewHolder(holder: BasketItemHolder, position: Int) {
        val currentItem = arrayData[position]
        holder.bind(currentItem)
        // The highlight comes from the view's selected state, not from anything set in bind.
        holder.setCheckedState(currentItem.itemId == defItemId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.basket_payment_item, parent, false)
        return BasketItemHolder(view)
    }

    @SuppressLint("CheckResult")
    inner class BasketItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: BasketPaymentItemBinding = BasketPaymentItemBinding.bind(itemView)
        /**
         * The id of the row currently bound. The click subscription is made once per holder, so
         * after recycling it reports the row now shown.
         */
        private var _itemId = 0

        /**
         * A click is delivered only after 300 ms pass with no further click, and it arrives on the
         * main thread.
         */
        init {
            // Clicks are debounced so that fast repeated taps select the item only once
            RxView.clicks(itemView)
                .debounce(300, TimeUnit.MILLISECONDS, MainThreadScheduler.mainThread())
                .subscribe { _listener.invoke(_itemId) }
        }

        /**
         * Colors the first occurrence of bonuses inside textInfo: black for Sberbank cards and
         * other methods, the VTB color for VTB. For example, if bonuses of length 3 starts at
         * index 8, the span covers 8 to 11.
         */
        private fun getSpannableForBonusInfo(textInfo: String, bonuses: String, context: Context, method: IPaymentMethod): SpannableString {
            val color = when (method) {
                is SberbankBankCard -> R.color.colorBlack
                is VTBPaymentMethod -> R.color.color_vtb
                else -> R.color.colorBlack
            }
            val result = SpannableString(textInfo)
            val from = textInfo.indexOf(bonuses)
            val to = from + bonuses.length
            result.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), from, to, 0)
            return result
        }

        fun bind(itemInfo: PaymentItemInfo) {
            binding.textTitle.text = itemInfo.text
            binding.iconPayment.setImageDrawable(ContextCompat.getDrawable(context, itemInfo.imageId))
            // SBP icons get no background; every other option gets the blue card background.
            if (itemInfo.paymentSelector == BasketPayStepPresenter.PaymentMethod.SBP) {
                binding.iconPayment.setBackgroundResource(0)
            } else {
                binding.iconPayment.setBackgroundResource(R.drawable.bg_cards_blue)
            }
            _itemId = itemInfo.itemId
            with(binding) {
                // Reset on every bind because holders are recycled. Branches that never set the
                // error leave it hidden.
                textError.isVisible = false
                val itemWrapper = itemInfo.paymentsUIWrapper
                // Views that a branch does not touch keep whatever the previous bind left. The
                // else case changes only the title, icon, error and card section.
                when (itemInfo.paymentSelector) {
                    BasketPayStepPresenter.PaymentMethod.VTB_BONUS -> {
                        if (itemWrapper != null) {
                            // For VTB rows the wrapper's method is assumed to be a
                            // VTBPaymentMethod, and the cast throws otherwise.
                            val bonusStr = itemWrapper.paymentMethod.let {
                                it as VTBPaymentMethod
                                context.getString(R.string.bonus_info_summ_vtb, it.bonusesStr)
                                    .let { info -> getSpannableForBonusInfo(info, it.bonusesStr ?: "", context, it) }
                            }
                            textInfo.text = bonusStr
                            // The bonus text is shown only when a balance is known.
                            textInfo.isVisible = itemWrapper.paymentMethod.let { (it as VTBPaymentMethod).balance != null }
                            if (!itemWrapper.isVtbEnough) {
                                textError.text = context.getString(R.string.basket_topup_vtb)
                            }
                            // The error shows only when the balance is known and is not enough.
                            textError.isVisible = !itemWrapper.isVtbEnough && itemWrapper.paymentMethod.let { (it as VTBPaymentMethod).balance != null }
                        } else {
                            textInfo.text = context.getString(R.string.basket_spend_vtb)
                            textInfo.isVisible = true
                        }
                        // The arrow is shown only while no payment data is attached
                        iconArrow.isVisible = itemWrapper == null
                        // The card section block after the when can make these visible again for a
                        // bank card.
                        cardIconContainer.visibility = View.GONE
                        textMask.visibility = View.GONE
                        textBadge.visibility = View.GONE
                    }
                    BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL -> {
                        if (itemWrapper != null) {
                            val bonusStr = itemWrapper.paymentMethod.let {
                                it as SberbankBankCard
                                context.getString(R.string.bonus_info_summ, it.bonusesStr)
                                    .let { info -> getSpannableForBonusInfo(info, it.bonusesStr, context, it) }
                            }
                            textInfo.text = bonusStr
                            if (!itemWrapper.isSyrovelEnough) {
                                val config = App.appComponent.getConfiguration()
                                // A configured minimum of 15000 becomes 150 here. That value both
                                // picks the plural form and fills the count.
                                val neededSumma = config.getSyrovelMinBonusesToPay() / 100
                                val units = context.resources?.getQuantityString(R.plurals.bonus_package_units, neededSumma.toInt(), neededSumma)
                                // The delivery and pickup templates differ. Both are filled with
                                // the thousands-separated ruble minimum and the plural units.
                                textError.text = context.getString(if (itemInfo.isDelivery) R.string.basket_topup_syrovel_delivery else R.string.basket_topup_syrovel)
                                    .format(ModelUtil.getThousandsSeparatedString(config.getSyrovelMinRublesToPay()), units)
                            }
                            textError.isVisible = !itemWrapper.isSyrovelEnough
                        } else {
                            // No wrapper means nothing is attached yet, so an invitation is shown
                            // and the error stays hidden from the reset above.
                            textInfo.text = context.getString(R.string.basket_spend_syrovel)
                        }
                        iconArrow.isVisible = itemWrapper == null
                        textInfo.visibility = View.VISIBLE
                        textBadge.visibility = View.GONE
                    }
                    BasketPayStepPresenter.PaymentMethod.BANK_CARD -> {
                        // A wrapper means a card is attached, so the row offers removal; otherwise
                        // it offers adding one.
                        if (itemWrapper != null) textInfo.text = context.getString(R.string.remove_card)
                        else textInfo.text = context.getString(R.string.add_card)
                        iconArrow.isVisible = itemWrapper == null
                        textInfo.visibility = View.VISIBLE
                        textBadge.visibility = View.GONE
                    }
                    BasketPayStepPresenter.PaymentMethod.SBP -> {
                        textInfo.text = when {
                            sbpCashbackEnabled -> textInfo.resources.getString(R.string.basket_payment_cashback_online)
                            sbpDiscountEnabled -> textInfo.resources.getString(R.string.basket_payment_discount)
                            else -> ""
                        }
                        // The hint and badge show together only when either SBP flag is on.
                        textInfo.visibility = when {
                            sbpDiscountEnabled or sbpCashbackEnabled -> View.VISIBLE
                            else -> View.GONE
                        }
                        textBadge.text = when {
                            sbpCashbackEnabled -> textBadge.resources.getString(R.string.basket_payment_cashback_online_desription)
                            sbpDiscountEnabled -> textBadge.resources.getString(R.string.basket_payment_discount_desription)
                            else -> ""
                        }
                        textBadge.visibility = when {
                            sbpDiscountEnabled or sbpCashbackEnabled -> View.VISIBLE
                            else -> View.GONE
                        }
                        iconArrow.visibility = View.GONE
                    }
                    // These options show just the title and icon.
                    BasketPayStepPresenter.PaymentMethod.SBER_PAY,
                    BasketPayStepPresenter.PaymentMethod.GOOGLE,
                    BasketPayStepPresenter.PaymentMethod.SAMSUNG -> {
                        textInfo.text = ""
                        textInfo.visibility = View.GONE
                        iconArrow.visibility = View.GONE
                        textBadge.visibility = View.GONE
                    }
                    else -> {}
                }
                // Runs after every branch and decides the final card section. When the wrapper
                // holds a BaseBankCard, it shows the masked number and a logo chosen from the card
                // number; otherwise it hides both.
                if (itemWrapper?.paymentMethod is BaseBankCard) {
                    textMask.text = itemWrapper.paymentMethod.let { (it as BaseBankCard).fourStaredPan }
                    textMask.visibility = View.VISIBLE
                    cardIconContainer.visibility = View.VISIBLE
                    iconCard.setImageDrawable(
                        itemWrapper.paymentMethod.let {
                            getDrawable(BankCardType.getLogoByCardNumber((it as BaseBankCard).pan))
                        }
                    )
                } else {
                    textMask.visibility = View.GONE
                    cardIconContainer.visibility = View.GONE
                }
            }
        }

        fun setCheckedState(state: Boolean) {
            itemView.isSelected = state
        }

    }

    /**
     * itemId is the key used by selection, setCardInfo and clicks. paymentsUIWrapper is mutable so
     * setCardInfo can replace it in place.
     */
    data class PaymentItemInfo(
        val text: String,
        val imageId: Int,
        val itemId: Int,
        val paymentSelector: BasketPayStepPresenter.PaymentMethod,
        var paymentsUIWrapper: BasketPaymentMethod?,
        val isDelivery: Boolean
    )
}
