/*
 * Shows SBP banks in a RecyclerView with one radio button per row, of which at most one is
 * checked. The adapter holds the bank list and the chosen bank id. A row click goes back to the
 * adapter, which records the id, rebinds every row so only the matching radio stays checked, and
 * then tells the BankSelectListener. Each view holder remembers the last logo URL it loaded, so
 * Glide runs again only when a recycled row shows a different logo.
 */
package ru.welnonix.feature.basket.pay.sbp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import imageloading.GlideRequestOptions
import ru.welnonix.R
import ru.welnonix.databinding.ItemSbpBankBinding
import ru.welnonix.domain.model.payment.sbp.SbpBank

@SuppressLint("NotifyDataSetChanged")
class SbpBanksAdapter(private val listener: BankSelectListener) : RecyclerView.Adapter<ViewHolder>() {

    init {
        // Stable ids come from bankId (see getItemId), so each bankId must be unique within one
        // list.
        setHasStableIds(true)
    }

    private var banks: List<SbpBank> = listOf()

    /**
     * A value of -1 means no bank is chosen yet, so no row is checked unless some bank has id -1.
     * setBanks does not reset this id, so a choice carries over to a new list that holds the same
     * bankId.
     */
    private var selectedBankId: Long = -1

    fun setBanks(banks: List<SbpBank>) {
        this.banks = banks
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = banks.size

    override fun getItemId(position: Int): Long = banks[position].bankId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BankViewHolder(
        ItemSbpBankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bank = banks[position]

        (holder as? BankViewHolder)?.bind(selectedBankId, bank) { selectedBank ->
            selectedBankId = selectedBank.bankId
            // A full rebind is needed so the row that was checked before gets unchecked. The
            // listener is called only after the redraw has been requested.
            notifyDataSetChanged()
            this.listener.onBankSelected(selectedBank)
        }
    }

    interface BankSelectListener {
        fun onBankSelected(bank: SbpBank)
    }

    class BankViewHolder(private val binding: ItemSbpBankBinding) :
        ViewHolder(binding.root) {

        /**
         * This is null until the first bind, so the first bind of a holder always loads a logo.
         */
        private var logoUrl: String? = null

        fun bind(
            selectedBankId: Long,
            bank: SbpBank,
            onBankClick: (bank: SbpBank) -> Unit
        ) {
            // Reload the logo only when the URL has changed
            if (bank.bankLogoUrl != logoUrl) {
                logoUrl = bank.bankLogoUrl

                Glide
                    .with(binding.root)
                    .load(bank.bankLogoUrl)
                    .apply(GlideRequestOptions.create(binding.avatarView.context))
                    .placeholder(R.drawable.sbp_image_placeholder)
                    .into(binding.avatarView)
            }

            binding.nameText.text = bank.bankName
            binding.selectRadio.isChecked = bank.bankId == selectedBankId

            // The click handler is replaced on every bind, so a recycled row reports the bank it
            // shows now.
            binding.root.setOnClickListener {
                onBankClick(bank)
            }
        }
    }
}
