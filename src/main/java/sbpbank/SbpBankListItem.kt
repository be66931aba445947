package sbpbank

import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * Rows of the SBP bank lists: a bank (selectable), the "show all banks" footer of the short list,
 * and the "nothing found" row of the search.
 */
sealed class SbpBankListItem {

    data class SbpBankUiItem(
        val bank: SbpBank,
        val isSelected: Boolean = false,
    ) : SbpBankListItem() {

        val bankName: String
            get() = bank.bankName

        val title: String
            get() = bank.bankName

        val imageUrl: String
            get() = bank.bankLogoUrl
    }

    data object ListFooter : SbpBankListItem()

    data object NotFoundItem : SbpBankListItem()
}
