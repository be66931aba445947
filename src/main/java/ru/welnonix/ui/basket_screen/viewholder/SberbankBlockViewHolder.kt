/*
 * Drives the basket's bonus-payment block: one view holds a seek bar for how many bonuses to
 * spend, hint texts explaining why payment is impossible, and an "unavailable" panel.
 * updateViewModel loads balance, total and limits, and updateTotalSum refreshes the limits. Both
 * recompute the maximum spendable bonus and then choose which panel to show. The seek bar clamps
 * user input into the allowed range, redraws the bonus and rouble amounts, and reports the value
 * through SyrovelChangeListener, which must be set with setOnSyrovelChangeListener to receive
 * anything.
 */
package ru.welnonix.ui.basket_screen.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.welnonix.R
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.TextUtil

class SberbankBlockViewHolder(
    private val context: Context,
    private val view: View,
    viewModel: SberbankViewModel,
    private val disclaimerListener: DisclaimerListener
) {
    
    /**
     * Starts from an empty model: with balance 0 and total 0, canPayBySyrovel fails (0 < 0 + 100)
     * and isEmptyItem holds, so both the seek bar and hint blocks are hidden.
     */
    constructor(context: Context, view: View, disclaimerListener: DisclaimerListener) : 
        this(context, view, SberbankViewModel(0, 0, 0, false, true, 100), disclaimerListener)
    
    /**
     * Upper bound from funds: the smaller of bonus balance and basket total, set only in
     * calculateAccessoryVariables.
     */
    private var maxBonusValue: Long = 0
    /**
     * Upper bound that keeps minRoublesPayment payable in money; never negative.
     */
    private var maxAllowedBonuses: Long = 0
    private var minAllowedBonuses: Long = 0
    private var bonusValue: Long = 0
    private var isSyrovelCardSelected = false
    private var syrovelChangeListener: SyrovelChangeListener? = null
    private var bonusBalance: Long = 0
    private var totalBasketSum: Long = 0
    private var minRoublesPayment: Long = 0
    private var isSyrovelPaymentsAvailable = true
    
    init {
        // Runs before the seek bar listener below is attached, so the initial progress set while
        // laying out the block reports nothing.
        updateViewModel(viewModel)
        
        // setting listener for seek bar elements
        view.findViewById<SeekBar>(R.id.basket_block_sberbank_seekbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // When the minimum exceeds what can be spent, no value fits, so the move is
                    // ignored and bonusValue stays as it was.
                    if (minAllowedBonuses > maxBonusValue) return
                    var value = progress.toLong()
                    // Cases are tried in order. With min 50, max allowed 900 and max bonus 500,
                    // progress 30 snaps to 50 and progress 700 skips the second case and snaps to
                    // 500. Setting progress here can re-enter this callback with the clamped
                    // value, which then passes straight through.
                    when {
                        value < minAllowedBonuses -> {
                            seekBar?.progress = minAllowedBonuses.toInt()
                            value = minAllowedBonuses
                        }
                        // Clamps to the rouble-reserving bound only while that bound is not below
                        // the minimum.
                        value > maxAllowedBonuses && maxAllowedBonuses >= minAllowedBonuses -> {
                            seekBar?.progress = maxAllowedBonuses.toInt()
                            value = maxAllowedBonuses
                        }
                        value > maxBonusValue -> {
                            seekBar?.progress = maxBonusValue.toInt()
                            value = maxBonusValue
                        }
                    }
                    
                    // Updates both the bonus and the rouble labels before the listener hears the
                    // new value.
                    setBonusValue(value)
                    syrovelChangeListener?.onBonusValueChanged(bonusValue)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        
        // setting listener for the info text
        view.findViewById<TextView>(R.id.basket_block_sberbank__info)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Shows the text first, then lets the owner react to the disclaimer tap.
                    TextUtil.showText(context, context.getString(2131887337))
                    disclaimerListener.onDisclaimerClick()
                }
            })
    }
    
    private fun calculateAccessoryVariables() {
        // For example, a balance of 300 against a total of 1000 gives 300, since no more than
        // either can be spent.
        maxBonusValue = Math.min(bonusBalance, totalBasketSum)
    }
    
    /**
     * Smallest basket total that still allows paying with bonuses: for a minimum of 100 bonuses
     * and a rouble minimum of 50 this is 150.
     */
    private fun getMinBonusesSumWithMinRoublesAmount(): Long {
        return minAllowedBonuses + minRoublesPayment
    }
    
    private fun isEmptyItem(): Boolean {
        return bonusBalance == 0L
    }
    
    fun bonusSelected(): Boolean {
        return true
    }
    
    /**
     * The rouble label shows the rest of the basket, so a total of 1000 with 300 bonuses shows
     * 700.
     */
    private fun setBonusValue(bonus: Long) {
        bonusValue = bonus
        view.findViewById<TextView>(R.id.basket_block_sberbank__bonus_value).text =
            ModelUtil.formatText(
                context.getString(
                    2131886270,
                    ModelUtil.formatText(ModelUtil.formatAmount(bonusValue))
                )
            )
        view.findViewById<TextView>(R.id.basket_block_sberbank__rubles_value).text =
            ModelUtil.formatText(
                context.getString(
                    2131886269,
                    ModelUtil.formatText(ModelUtil.formatAmount(totalBasketSum - bonusValue))
                )
            )
    }
    
    /**
     * Picks one of three states: seek bar when paying is possible, everything gone when the
     * balance is zero, otherwise the hint block explaining the shortfall.
     */
    private fun setUpSyrovelPaymentBlock() {
        if (canPayBySyrovel()) {
            view.findViewById<ConstraintLayout>(R.id.basket_block_sberbank__additional_information_block)
                .visibility = View.INVISIBLE
            view.findViewById<LinearLayout>(R.id.basket_block_sberbank__bonus_seekbar_layout)
                .visibility = View.VISIBLE
            
            view.findViewById<SeekBar>(R.id.basket_block_sberbank_seekbar).apply {
                // The max is set before progress because SeekBar clamps progress to its current
                // max.
                max = totalBasketSum.toInt() - 100
                // Starts at the largest spendable amount; the value is clamped again once the
                // listener is attached and the bar moves.
                progress = maxBonusValue.toInt()
            }
        } else if (isEmptyItem()) {
            view.findViewById<LinearLayout>(R.id.basket_block_sberbank__bonus_seekbar_layout)
                .visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.basket_block_sberbank__additional_information_block)
                .visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.basket_block_sberbank__bonus_seekbar_layout)
                .visibility = View.INVISIBLE
            view.findViewById<ConstraintLayout>(R.id.basket_block_sberbank__additional_information_block)
                .visibility = View.VISIBLE
            
            updateTextFields()
        }
    }
    
    /**
     * Every panel change goes through here; when payments are unavailable, both bonus panels are
     * hidden and only the unavailable panel shows.
     */
    private fun updateBlockState() {
        if (bonusSelected()) {
            if (isSyrovelPaymentsAvailable) {
                val syrovelUnavailableView = view.findViewById<LinearLayout>(R.id.basket_block_sberbank_syrovel_unavailable)
                syrovelUnavailableView.visibility = View.INVISIBLE
                setUpSyrovelPaymentBlock()
            } else {
                view.findViewById<LinearLayout>(R.id.basket_block_sberbank__bonus_seekbar_layout)
                    .visibility = View.INVISIBLE
                view.findViewById<ConstraintLayout>(R.id.basket_block_sberbank__additional_information_block)
                    .visibility = View.INVISIBLE

                val syrovelUnavailableView = view.findViewById<LinearLayout>(R.id.basket_block_sberbank_syrovel_unavailable)
                syrovelUnavailableView.visibility = View.VISIBLE
            }
        }
    }
    
    private fun updateListener(fromUser: Boolean) {
        // The value is sent before the selection, and it is 0 whenever no bonus is selected.
        syrovelChangeListener?.onBonusValueChanged(if (bonusSelected()) bonusValue else 0)
        syrovelChangeListener?.onSelectionChanged(bonusSelected(), fromUser)
    }
    
    /**
     * Each of the three hints is decided on its own. The minimum-sum hint appears when either the
     * balance or the total is short; the balance and order-total hints appear only for their own
     * shortfall.
     */
    private fun updateTextFields() {
        if (bonusBalance >= minAllowedBonuses && totalBasketSum >= getMinBonusesSumWithMinRoublesAmount()) {
            view.findViewById<TextView>(R.id.basket_block_sberbank__min_sum_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.basket_block_sberbank__min_sum_text).apply {
                text = String.format(
                    context.getString(2131886232),
                    ModelUtil.formatAmount(getMinBonusesSumWithMinRoublesAmount()),
                    ModelUtil.formatAmount(minAllowedBonuses)
                )
                visibility = View.VISIBLE
            }
        }
        
        if (bonusBalance < minAllowedBonuses) {
            view.findViewById<TextView>(R.id.basket_block_sberbank__current_sum_text).apply {
                text = String.format(
                    context.getString(2131886231),
                    ModelUtil.formatAmount(bonusBalance)
                )
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.basket_block_sberbank__current_sum_text)
                .visibility = View.GONE
        }
        
        if (totalBasketSum < getMinBonusesSumWithMinRoublesAmount()) {
            view.findViewById<TextView>(R.id.basket_block_sberbank__order_sum_text).apply {
                text = String.format(
                    context.getString(2131886230),
                    ModelUtil.formatAmount(totalBasketSum)
                )
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.basket_block_sberbank__order_sum_text)
                .visibility = View.GONE
        }
    }
    
    /**
     * Needs both enough bonuses for the minimum and a basket big enough to hold that minimum plus
     * the rouble minimum; it uses the same test as the first hint in updateTextFields.
     */
    fun canPayBySyrovel(): Boolean {
        return bonusBalance >= minAllowedBonuses && totalBasketSum >= getMinBonusesSumWithMinRoublesAmount()
    }
    
    fun isSyrovelCardSelected(): Boolean = isSyrovelCardSelected
    
    fun setOnSyrovelChangeListener(listener: SyrovelChangeListener) {
        syrovelChangeListener = listener
    }
    
    /**
     * Hides the whole block when the card is not selected, rebuilds the panels, and reports to the
     * listener with fromUser false.
     */
    fun updateIsSyrovelCardSelected(isSyrovelCardSelected: Boolean) {
        this.isSyrovelCardSelected = isSyrovelCardSelected
        view.visibility = if (isSyrovelCardSelected) View.VISIBLE else View.GONE
        updateBlockState()
        updateListener(false)
    }
    
    /**
     * Only limits and panel state change here; the order-total text set in updateViewModel is not
     * rewritten.
     */
    fun updateTotalSum(totalSum: Long) {
        totalBasketSum = totalSum
        // Both limits follow the new total, with the rouble minimum reserved as in updateViewModel.
        maxAllowedBonuses = Math.max(0L, totalBasketSum - minRoublesPayment)
        calculateAccessoryVariables()
        updateBlockState()
    }
    
    /**
     * Replaces all state from the model and rewrites the text templates.
     * calculateAccessoryVariables must run before updateBlockState, because the seek bar's initial
     * progress comes from maxBonusValue.
     */
    fun updateViewModel(viewModel: SberbankViewModel) {
        bonusBalance = viewModel.bonusBalance
        totalBasketSum = viewModel.totalSum
        minRoublesPayment = viewModel.minRoublesPayment
        minAllowedBonuses = viewModel.minBonusValue
        isSyrovelCardSelected = viewModel.isSyrovelCardSelected2
        isSyrovelPaymentsAvailable = viewModel.isSyrovelPaymentsAvailable
        
        // For example, a total of 1000 with a rouble minimum of 100 allows 900 bonuses; a total
        // below the minimum gives 0.
        maxAllowedBonuses = Math.max(0L, totalBasketSum - viewModel.minRoublesPayment)
        
        view.findViewById<TextView>(R.id.basket_block_sberbank__total_bonus_value).text =
            String.format(context.getString(2131886271), ModelUtil.formatAmount(viewModel.bonusBalance))
        
        view.findViewById<TextView>(R.id.basket_block_sberbank__min_sum_text).text =
            String.format(
                context.getString(2131886232),
                ModelUtil.formatAmount(getMinBonusesSumWithMinRoublesAmount()),
                ModelUtil.formatAmount(minAllowedBonuses)
            )
        
        view.findViewById<TextView>(R.id.basket_block_sberbank__current_sum_text).text =
            String.format(
                context.getString(2131886231),
                ModelUtil.formatAmount(viewModel.bonusBalance)
            )

        view.findViewById<TextView>(R.id.sb_syrovel_bonus_available).text =
            String.format(
                context.getString(2131886231),
                ModelUtil.formatAmount(viewModel.bonusBalance)
            )
        
        view.findViewById<TextView>(R.id.basket_block_sberbank__order_sum_text).text =
            String.format(
                context.getString(2131886230),
                ModelUtil.formatAmount(viewModel.totalSum)
            )
        
        calculateAccessoryVariables()
        updateBlockState()
        
        // re-measure the hint texts once the new values have been applied
        view.post(object : Runnable {
            override fun run() {
                view.findViewById<TextView>(R.id.basket_block_sberbank__min_sum_text).requestLayout()
                view.findViewById<TextView>(R.id.basket_block_sberbank__order_sum_text).requestLayout()
            }
        })
        
        // Applied last, so a zero balance hides both panels even when updateBlockState took the
        // unavailable branch.
        if (isEmptyItem()) {
            view.findViewById<LinearLayout>(R.id.basket_block_sberbank__bonus_seekbar_layout)
                .visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.basket_block_sberbank__additional_information_block)
                .visibility = View.GONE
        }
    }
    
    /**
     * onBonusValueChanged fires on every seek bar move and from updateListener; onSelectionChanged
     * fires only from updateIsSyrovelCardSelected.
     */
    interface SyrovelChangeListener {
        fun onSelectionChanged(isSelected: Boolean, fromUser: Boolean)
        fun onBonusValueChanged(value: Long)
    }
    
    interface DisclaimerListener {
        fun onDisclaimerClick()
    }
    
    /**
     * Constructor order matters for positional calls: totalSum comes first and minRoublesPayment
     * last, as in the secondary constructor above.
     */
    data class SberbankViewModel(
        val totalSum: Long,
        val bonusBalance: Long,
        val minBonusValue: Long,
        val isSyrovelCardSelected2: Boolean,
        val isSyrovelPaymentsAvailable: Boolean,
        val minRoublesPayment: Long
    ) {
        /**
         * The flag is printed under the name isSyrovelCardSelected, not isSyrovelCardSelected2.
         */
        override fun toString(): String {
            return "ViewModel(totalSum=" + totalSum + ", bonusBalance=" + bonusBalance +
                ", minBonusValue=" + minBonusValue + ", isSyrovelCardSelected=" + isSyrovelCardSelected2 +
                ", isSyrovelPaymentsAvailable=" + isSyrovelPaymentsAvailable +
                ", minRoublesPayment=" + minRoublesPayment + ")"
        }
    }
}
