package sbp

import ru.welnonix.domain.interactor.SbpInteractor
import ru.welnonix.domain.model.payment.sbp.SbpBank
import javax.inject.Inject

class SelectedSbpBankSaver @Inject constructor(
    private val sbpInteractor: SbpInteractor
) : SaveSelectedSbpBankUseCase {

    /**
     * The bank becomes the selected one of the SBP repository, the same one the payment step reads
     * back through GetSelectedSbpBankUseCase.
     */
    override fun save(bank: SbpBank) {
        sbpInteractor.setSelectedBank(bank)
    }
}
