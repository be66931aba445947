/*
 * Shows SBP banks as a single-choice list with one radio button per row, and reports the chosen
 * bank to a listener. The adapter keeps the bank list and the id of the selected bank. Clicking a
 * row stores that bank's id, redraws every row so that only the matching radio button is checked,
 * and then calls the listener. setBanks replaces the whole list and redraws it.
 */
package ru.welnonix.feature.cart.pay.sbp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.databinding.ItemSbpBankBinding
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.util.getColoredShimmerDrawable

@SuppressLint("NotifyDataSetChanged")
class SbpBanksAdapter(
    private val listener: OnBankSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var banks = emptyList<SbpBank>()

    /**
     * -1 means that no bank is selected yet, so no radio button starts checked unless a bank's id
     * is also -1.
     */
    private var selectedBankId: Long = -1

    init {
        // Stable ids come from bankId through getItemId. This is set in init because RecyclerView
        // refuses to change it once an observer is registered.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return banks.size
    }

    override fun getItemId(position: Int): Long {
        return banks[position].bankId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val binding = ItemSbpBankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bank = banks[position]
        when (holder) {
            is BankViewHolder -> {
                holder.bind(selectedBankId, bank) {
                    selectedBankId = it.bankId
                    // A full refresh is needed so that the row checked before also rebinds and
                    // clears its radio button.
                    notifyDataSetChanged()
                    listener.onBankSelected(it)
                }
            }
        }
    }

    fun setBanks(banks: List<SbpBank>) {
        this.banks = banks
        notifyDataSetChanged()
    }

    interface OnBankSelectedListener {
        fun onBankSelected(bank: SbpBank)
    }

    class BankViewHolder(
        private val binding: ItemSbpBankBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Caches the URL per holder, so a rebind caused by a selection change does not restart
         * Glide and flash the shimmer placeholder.
         */
        private var logoUrl: String? = null

        fun bind(
            selectedBankId: Long,
            bank: SbpBank,
            onBankClick: (SbpBank) -> Unit
        ) {
            // Reload the logo only when its URL changed
            if (bank.bankLogoUrl != logoUrl) {
                logoUrl = bank.bankLogoUrl
                Glide.with(binding.root)
                    .load(bank.bankLogoUrl)
                    .placeholder(getColoredShimmerDrawable(binding.avatarView.context))
                    .error(R.drawable.img_book_table_empty)
                    .into(binding.avatarView)
            }

            binding.nameText.text = bank.bankName
            binding.selectRadio.isChecked = bank.bankId == selectedBankId
            // The click listener is replaced on every bind, so a click always reports the bank
            // currently bound to this recycled view.
            binding.root.setOnClickListener {
                onBankClick(bank)
            }
        }
    }
}
