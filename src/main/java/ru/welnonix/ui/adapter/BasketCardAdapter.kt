/*
 * Backs a spinner that lists payment choices for a basket: an add-card row at index 0, one row per
 * supported payment method, and a trailing select row when there are enough methods. addAll
 * rebuilds the list of CardViewHolder rows, sortAndSelect orders them and picks selectedIndex, and
 * getView and getDropDownView ask each holder to build its view with the selection flag and the
 * current price. SelectionListener turns spinner selections and touches into PaymentSelectListener
 * callbacks. It shares selectedIndex and needAutoScroll with sortAndSelect.
 */
package ru.welnonix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.presentation.payment.holder.AddCardViewHolder
import ru.welnonix.presentation.payment.holder.MindboxCardViewHolder
import ru.welnonix.presentation.payment.holder.PlustechCardViewHolder
import ru.welnonix.presentation.payment.holder.SberbankCardViewHolder
import ru.welnonix.presentation.payment.holder.SelectCardViewHolder
import ru.welnonix.presentation.payment.holder.YandexCardViewHolder
import ru.welnonix.util.CollectionUtils

class BasketCardAdapter(private val context: Context, price: Long) : BaseAdapter(), SpinnerAdapter {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val addCardHolder: AddCardViewHolder = AddCardViewHolder()

    private val itemSelectedListener = SelectionListener()

    private var selectCardHolder: SelectCardViewHolder? = null

    var mListener: PaymentSelectListener? = null
    private var selectedIndex = 0
    /**
     * Passed to onPaymentMethodSelected; sortAndSelect sets it to false when it restores the
     * current method, so the next selection callback reports no auto-scroll.
     */
    private var needAutoScroll = true
    private var mPrice: Long = 0
    /**
     * Holds the add-card holder from construction and after every clear(); sortAndSelect replaces
     * the whole list rather than editing it in place.
     */
    private var mCardViewHolderList: MutableList<CardViewHolder> = ArrayList()

    // region interface

    interface PaymentSelectListener {
        fun onAddCardSelected()

        fun onPaymentMethodSelected(method: PaymentMethod?, needAutoScroll: Boolean)
    }

    interface CardViewHolder {

        val paymentMethod: PaymentMethod?
        fun createView(
            inflater: LayoutInflater, parent: ViewGroup, isDropDown: Boolean, isSelected: Boolean,
            amount: Long
        ): View
    }
    // endregion

    // region class

    inner class SelectionListener : AdapterView.OnItemSelectedListener, View.OnTouchListener {
        /**
         * Set by onTouch and cleared after each handled selection, so onItemSelected fires
         * onAddCardSelected only after a user touch, not on selections made in code such as
         * setSelection.
         */
        private var touched = false
        override fun onItemSelected(
            parent: AdapterView<*>, view: View,
            position: Int, id: Long
        ) {
            // When a select row exists (more than two rows), it is last and can't stay chosen; the
            // spinner is moved back to selectedIndex, which calls this method again with that
            // position.
            if (mCardViewHolderList.size > 2 && position == mCardViewHolderList.size - 1) {
                parent.setSelection(selectedIndex)
            } else {
                // Position 0 is the add-card row, so choosing it can fire the callback but leaves
                // selectedIndex on the last payment row chosen.
                if (selectedIndex != position && position != 0) {
                    selectedIndex = position
                }
                val holder = mCardViewHolderList[position]
                // With a single row only the add-card row exists; onTouch handles that case
                // instead.
                if (mListener != null && mCardViewHolderList.size > 1) {
                    if (holder is AddCardViewHolder) {
                        if (touched) {
                            mListener!!.onAddCardSelected()
                        }
                    } else if (holder.paymentMethod != null) {
                        mListener!!.onPaymentMethodSelected(
                            holder.paymentMethod, needAutoScroll
                        )
                        // Resets after one use, so a false set by sortAndSelect suppresses
                        // auto-scroll only for the first callback after a rebuild.
                        needAutoScroll = true
                    }
                }
                // Redraws the rows so the isSelected highlight follows selectedIndex.
                notifyDataSetChanged()
                touched = false
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // With only the add-card row the spinner has no other item to select, so lifting the
            // finger opens add-card directly.
            if (event.action == MotionEvent.ACTION_UP && mCardViewHolderList.size == 1) {
                if (mListener != null) {
                    mListener!!.onAddCardSelected()
                }
            }
            touched = true
            // Returning false lets the spinner handle the touch as usual.
            return false
        }
    }
    // endregion

    // region methods

    private fun clear() {
        mCardViewHolderList.clear()
        selectCardHolder = null
        mCardViewHolderList.add(addCardHolder)
    }

    /**
     * convertView is never reused; each call builds a fresh view through the holder, marked
     * selected when position equals selectedIndex and given the current price.
     */
    private fun prepareViewFor(
        position: Int, parent: ViewGroup, isDropDown: Boolean
    ): View {
        return mCardViewHolderList[position].createView(
            mInflater, parent, isDropDown, position == selectedIndex, mPrice
        )
    }

    /**
     * The resulting order is add-card row, bank cards in input order, the bonus cards, then the
     * select row last.
     */
    private fun sortAndSelect(currentMethod: PaymentMethod?) {
        // Fit data.
        if (CollectionUtils.isEmpty(mCardViewHolderList)) return
        val beenInList = ArrayList<CardViewHolder>()
        var add: CardViewHolder? = null
        var sort: CardViewHolder? = null

        val list = ArrayList<CardViewHolder>()
        for (holder in mCardViewHolderList) {
            if (holder is MindboxCardViewHolder || holder is PlustechCardViewHolder) {
                beenInList.add(holder)
            } else if (holder is AddCardViewHolder) {
                add = holder
            } else if (holder is SelectCardViewHolder) {
                sort = holder
            } else {
                list.add(holder)
            }
        }
        list.addAll(beenInList)
        if (add != null) list.add(0, add)
        if (sort != null) list.add(sort)
        mCardViewHolderList = list
        // Default before matching: the row just before the select row when one exists, otherwise
        // the last row. For example, add, yandex, sberbank, mindbox, select (5 rows) gives 3; add
        // plus one card (2 rows) gives 1; add alone gives 0.
        selectedIndex = if (mCardViewHolderList.size > 3) {
            mCardViewHolderList.size - 2
        } else {
            mCardViewHolderList.size - 1
        }

        // Set selected.
        val size = mCardViewHolderList.size
        var i = 0
        while (i < size) {

            // A matching current method wins and ends the scan: with sberbank current in the 5-row
            // list above, selectedIndex becomes 2 and needAutoScroll becomes false. Otherwise, and
            // only while selectedIndex is 1, the bank-card row reached takes the selection.
            if (currentMethod != null && currentMethod == mCardViewHolderList[i].paymentMethod) {
                // For current method.
                selectedIndex = i
                needAutoScroll = false
                break
            } else if (mCardViewHolderList[i].paymentMethod is BaseBankCard && selectedIndex == 1) {
                // For first bank card.
                selectedIndex = i
            }
            i++
        }
    }

    /**
     * Rebuilds the rows from scratch. A method whose serviceName is none of the four handled
     * values is dropped. A handled name on a method that isn't of the cast type throws
     * ClassCastException.
     */
    fun addAll(paymentMethods: Collection<PaymentMethod>, currentMethod: PaymentMethod?) {
        clear()
        for (method in paymentMethods) {
            when (method.serviceName) {
                "plustech" -> {
                    mCardViewHolderList.add(PlustechCardViewHolder(
                        (method as BonusCard),
                        context))
                }
                "mindbox" -> {
                    mCardViewHolderList.add(MindboxCardViewHolder(
                        (method as BonusCard),
                        context))
                }
                "yandex" -> {
                    mCardViewHolderList.add(YandexCardViewHolder((method as BaseBankCard)))
                }
                "sberbank" -> {
                    mCardViewHolderList.add(SberbankCardViewHolder((method as BaseBankCard)))
                }
            }
        }
        // More than two rows means the add-card row plus at least two methods, and only then is a
        // select row appended; clear() has already nulled selectCardHolder, so each call makes a
        // new holder.
        if (mCardViewHolderList.size > 2) {
            if (selectCardHolder == null) {
                selectCardHolder = SelectCardViewHolder()
                mCardViewHolderList.add(selectCardHolder!!)
            }
        } else {
            if (selectCardHolder != null) {
                mCardViewHolderList.remove(selectCardHolder!!)
                selectCardHolder = null
            }
        }
        sortAndSelect(currentMethod)
        notifyDataSetChanged()
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * A null listener is ignored, so this method can't detach one; mListener is public and can be
     * set to null directly.
     */
    fun setPaymentSelectListener(listener: PaymentSelectListener?) {
        if (listener != null) {
            mListener = listener
        }
    }

    /**
     * Re-renders so every row's view gets the new amount.
     */
    fun setPrice(price: Long) {
        mPrice = price
        notifyDataSetChanged()
    }
    // endregion

    // region base adapter methods

    override fun getCount(): Int {
        return mCardViewHolderList.size
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItem(position: Int): CardViewHolder {
        return mCardViewHolderList[position]
    }

    /**
     * Ids are positions, so they shift when sortAndSelect reorders the rows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun isEmpty(): Boolean {
        return mCardViewHolderList.isEmpty()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return prepareViewFor(position, parent, false)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return prepareViewFor(position, parent, true)
    }
    // endregion

    init {
        // Runs after the property initializers, so the list starts as just the add-card row, and
        // mPrice, first 0, takes the constructor price.
        mCardViewHolderList.add(addCardHolder)
        mPrice = price
    }
}
