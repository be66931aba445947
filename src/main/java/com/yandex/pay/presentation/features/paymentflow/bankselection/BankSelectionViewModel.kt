/*
 * Backs the bottom-sheet screen where the user picks a bank to finish a payment by QR link. At
 * creation it starts combining the search text with the repository's bank state, and every
 * emission from either source rebuilds the screen state as loading, error, or banks grouped by
 * first letter. When a bank is chosen, it is looked up in the repository's current snapshot and
 * launched with the "qr_url" value from the saved state. On success the sheet closes with the bank
 * id; on failure a snackbar is shown and a metrica event is sent.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.base.api.YPay
import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.data.middleware.AvailablePaymentsBanksMiddleware
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository.State
import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.base.utils.code
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.LanguageCode
import com.yandex.pay.core.strings.StringResources
import com.yandex.pay.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.core.widgets.banks.item.BankItemContract
import com.yandex.pay.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher
import com.yandex.pay.presentation.features.paymentflow.bankselection.metrica.EventBankSelection

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * The initial state is built from the repository's current state, so already cached banks can
 * appear before the observing intent runs.
 */
internal class BankSelectionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: BottomSheetRouter,
    private val availablePaymentsBanksMiddleware: AvailablePaymentsBanksMiddleware,
    private val availablePaymentsBanksRepository: AvailablePaymentsBanksRepository,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val metricaReporter: Metrica,
    private val bankLauncher: SbpBankLauncher,
) : BaseViewModel<BankSelectionState, BankSelectionSideEffect>(
    initialState = BankSelectionState.default(availablePaymentsBanksRepository.stateFlow.value),
    storeConfig = storeConfig,
    router = router,
) {

    override val router: BottomSheetRouter = router

    /**
     * Holds the latest search query; its initial value lets combine build the list before the user
     * types anything.
     */
    private var searchingTextState = MutableStateFlow("")

    init {
        // Only reported here; onBankSelected reads the key again and refuses to launch without it.
        val qrUrl = savedStateHandle.get<String>("qr_url")
        if (qrUrl == null) metricaReporter.reportLogicError("NullQrUrlOnBankSelection")
        observeAvailableBanks()
    }

    /**
     * Uses the Russian or the English name for the given language and returns its first character
     * in upper case, for example "xbank" gives "X", or null when that name is empty.
     */
    private fun firstLetterByLocale(
        bankData: AvailablePaymentsBank.BankData,
        code: LanguageCode,
    ): String? = when (code) {
        LanguageCode.RU -> bankData.memberNameRus.firstOrNull()
        LanguageCode.EN -> bankData.memberName.firstOrNull()
    }?.toString()?.uppercase()

    private fun getErrorBankSelectionSnackbar() = SnackbarEvent.Show(
        titleRes = StringResources.string.ypay_bankapp_hasnt_opened_try_another_one
    )

    /**
     * The match ignores case and the English name is checked first, so a query found in both names
     * yields EN.
     */
    private fun getLocaleByText(
        bank: AvailablePaymentsBank,
        searchedText: String,
    ): LanguageCode? = when {
        bank.data.memberName.contains(searchedText, true) -> {
            LanguageCode.EN
        }

        bank.data.memberNameRus.contains(searchedText, true) -> {
            LanguageCode.RU
        }

        else -> null
    }

    /**
     * Either flow emitting re-runs the whole mapping; collect() suspends for as long as the intent
     * lives.
     */
    private fun observeAvailableBanks() = intent {
        combine(
            searchingTextState,
            availablePaymentsBanksRepository.stateFlow,
        ) { searchedText, state ->
            when (state) {
                is State.Data -> setupBanks(state, searchedText)
                State.Error -> reduceError()
                // Initial and Loading both show the loading state.
                State.Loading,
                State.Initial -> reduceLoading()
            }
        }.collect()
    }

    private suspend fun IntentContext<BankSelectionState, BankSelectionSideEffect>.reduceError() {
        reducer {
            state.copy(mainState = BankSelectionState.State.ERROR)
        }
    }

    private suspend fun IntentContext<BankSelectionState, BankSelectionSideEffect>.reduceLoading() {
        reducer {
            state.copy(mainState = BankSelectionState.State.LOADING)
        }
    }

    /**
     * Groups the banks whose name matches the query under their first letter and publishes the
     * groups as the BANKS state.
     */
    private suspend fun IntentContext<BankSelectionState, BankSelectionSideEffect>.setupBanks(
        banksState: State.Data,
        searchedText: String,
    ) {
        // A HashMap, so the order of the letter groups depends on hashing, not on the alphabet.
        val banksByLetterMap = hashMapOf<String, MutableList<BankItemContract.Item>>()
        // The current app language decides the letter and the displayed name whenever that
        // language's name is not empty.
        YPay.locale.code.let { code: LanguageCode ->
            banksState.banksSet.forEach { bank: AvailablePaymentsBank ->
                val localeBySearchedText = getLocaleByText(bank, searchedText)
                // Banks whose names do not contain the query are left out.
                if (localeBySearchedText != null) {

                    val firstLetterInLocale = firstLetterByLocale(bank.data, code)
                    val firstLetterInSearchedTest = firstLetterByLocale(bank.data, localeBySearchedText)

                    // Falls back to the language the query matched only when the name in the app
                    // language is empty. For example, with RU active, an empty Russian name and
                    // "Xbank" matching "xb", the bank is listed under "X" with its English name.
                    val (firstLetter, bankItem) = when {
                        firstLetterInLocale != null -> firstLetterInLocale to bank.toContract(code)
                        firstLetterInSearchedTest != null -> firstLetterInSearchedTest to bank.toContract(localeBySearchedText)
                        else -> null to bank.toContract(code)
                    }

                    // A bank with no usable first letter in either language is dropped.
                    if (firstLetter != null) {
                        val list = banksByLetterMap.getOrPut(firstLetter) { mutableListOf() }
                        list.add(bankItem)
                    }
                }
            }
        }

        // Sets BANKS even when nothing matched, which gives an empty group list.
        reducer {
            state.copy(
                mainState = BankSelectionState.State.BANKS,
                banksByLetterContractList = banksByLetterMap.map { (key, value) -> BanksByLetterContract.Item(key, value) },
            )
        }
    }

    /**
     * Takes the light logo variant; the name follows the given language, not necessarily the app
     * language.
     */
    private fun AvailablePaymentsBank.toContract(code: LanguageCode): BankItemContract.Item {
        return BankItemContract.Item(
            bankMemberId = BankItemContract.Item.Id(this.data.memberId.id),
            logoUrl = this.bankLogo?.light,
            bankName = when (code) {
                LanguageCode.RU -> this.data.memberNameRus
                LanguageCode.EN -> this.data.memberName
            },
            isSubscribeAvailable = this.data.isTokenSubscribeSupported,
        )
    }

    /**
     * Closes the sheet with Cancelled so the caller still receives a result.
     */
    override fun onBackPressed() = intent {
        router.closeBottomSheetWithResult(SelectedBankIdResult.Cancelled)
    }

    /**
     * Guards run in order: repository data, then the bank id, then the QR link. Each failure shows
     * a snackbar, reports an error, and leaves the sheet open.
     */
    internal fun onBankSelected(id: BankItemContract.Item.Id) = intent {
        metricaReporter.send(EventBankSelection.BankSelected)
        // Reads the repository snapshot, not the filtered list, so any known bank id can be
        // resolved.
        val state = availablePaymentsBanksRepository.stateFlow.value

        if (state !is State.Data) {
            snackbarDataEmitter.emitSnackbarData(
                SnackbarEvent.createDefaultErrorSnackbarEvent()
            )
            metricaReporter.reportLogicError("SelectedBankWithEmptyRepository")
            return@intent
        }

        // Takes the first bank whose member id equals the item id.
        val bank = state.banksSet.firstOrNull { it.data.memberId.id == id.value }

        if (bank == null) {
            snackbarDataEmitter.emitSnackbarData(getErrorBankSelectionSnackbar())
            metricaReporter.reportLogicError("SelectedBankNotFound")
            return@intent
        }

        val qrUrl = savedStateHandle.get<String>("qr_url")
        if (qrUrl == null) {
            metricaReporter.reportLogicError("NullQrUrlOnBankSelection")
            snackbarDataEmitter.emitSnackbarData(
                getErrorBankSelectionSnackbar(),
            )
            return@intent
        }

        // A non-null result is treated as a successful launch; its schema name goes into the
        // event.
        val launchResult = bankLauncher.launchBank(bank, qrUrl)
        if (launchResult != null) {
            metricaReporter.send(
                EventBankSelection.BankLaunched(
                    launched = true,
                    launchedSchema = launchResult.schemaName,
                )
            )
            // Closing with Selected ends the screen, so the failure handling below runs only when
            // the launch returned null.
            router.closeBottomSheetWithResult(SelectedBankIdResult.Selected(bank.data.memberId.id))
            return@intent
        }

        // After a failed launch the sheet stays open so another bank can be chosen.
        snackbarDataEmitter.emitSnackbarData(
            getErrorBankSelectionSnackbar(),
        )
        metricaReporter.send(
            EventBankSelection.BankLaunched(
                launched = false,
                launchedSchema = null,
            )
        )
    }

    internal fun onViewCreated() {
        metricaReporter.send(EventBankSelection.ShowScreen)
    }

    /**
     * Only requests an update; new data comes back through the repository stateFlow into the
     * combine in observeAvailableBanks.
     */
    internal fun refreshBanks() {
        availablePaymentsBanksMiddleware.triggerUpdate()
    }

    /**
     * The input text is stored in the state first and then emitted to the search flow, which
     * rebuilds the list; StateFlow ignores a value equal to its current one.
     */
    internal fun searchBankWithText(text: String) = intent {
        reducer {
            state.copy(
                searchingBankText = state.searchingBankText.copy(text = text)
            )
        }

        searchingTextState.emit(text)
    }

    /**
     * Supplies the assisted SavedStateHandle that holds "qr_url".
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<BankSelectionViewModel>
}
