/*
 * Backs a profile fill-up form, holding the name, email and birth-date fields plus a bonus sum in
 * ProfileState. Every field change stores the new field and then recomputes the bonus from the
 * updated state. The action button only emits a SaveProfile view event carrying trimmed field
 * texts, while updateProfile performs the actual save and analytics logging.
 */
package ru.welnonix.feature.profile.general.fill_up

import schedulers.MainScheduler
import state.store.StateHub
import statehub.StateHubImpl
import O6.ProfileState
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.event.profile.PersonalDataEnterEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.UserInteractor
import s3.PopupOpenEvent
import s4.FormField
import y3.AnalyticsScreen

@HiltViewModel
class FillUpProfileViewModel @Inject constructor(
    private val userInteractor: UserInteractor,
    private val analytics: AnalyticsTracker,
    val errorHandler: ErrorHandler
) : BaseViewModelWithLifecycleAware<ProfileState>() {

    /**
     * One-off view events go through this relay; observeEvents exposes it via hide(), so
     * subscribers can only listen, not push.
     */
    private val eventHub = PublishRelay.create<ViewEvent>()
    override val stateHub: StateHub<ProfileState> = StateHubImpl(ProfileState())

    override fun observeEvents(): Observable<ViewEvent> = eventHub.hide()
    fun closeKeyboard() = eventHub.accept(ViewEvent.CloseKeyboard)
    fun closeScreen() = eventHub.accept(ViewEvent.CloseScreen)
    override fun onFirstCreated() {
        super.onFirstCreated()
        // Computes the bonus from the initial state on first creation, so the sum is shown before
        // any edit.
        updateBonuses()
    }

    private fun getTextForSaveInProfile(field: FormField): String {
        // Unsaveable or empty fields become an empty string; otherwise the text is trimmed, e.g. "
        // Ann " gives "Ann", and null text also gives "".
        return if (!field.isSaveable || field.isEmpty)
            ""
        else
            field.text?.trim() ?: ""
    }

    fun handleActionBtnClick() {
        // Field values are read from state at click time.
        eventHub.accept(
            ViewEvent.SaveProfile(
                getTextForSaveInProfile(state.name),
                getTextForSaveInProfile(state.email),
                getTextForSaveInProfile(state.birthDate),
                state.bonusesSum
            )
        )
    }

    fun showBirthDateDialog() = eventHub.accept(ViewEvent.ShowBirthDateDialog)

    fun handleNameFieldChanges(nameField: FormField) {
        // State must change first, because updateBonuses reads the fields from state.
        changeState { it.copy(name = nameField) }
        updateBonuses()
    }

    fun handleEmailFieldChanges(emailField: FormField) {
        changeState { it.copy(email = emailField) }
        updateBonuses()
    }

    fun handleBirthDateFieldChanges(birthDateField: FormField) {
        changeState { it.copy(birthDate = birthDateField) }
        updateBonuses()
    }

    fun updateProfile(
        name: String,
        email: String,
        birthDate: String,
        bonusesSum: Int
    ) {
        // The loader is shown on subscribe and hidden in doFinally on both success and error; the
        // screen closes only on success.
        connect(
            userInteractor.saveUserProfile(name, null, email, birthDate, null)
                .observeOn(MainScheduler.mainThread())
                .doOnSubscribe { showLoading(true) }
                .doFinally { showLoading(false) }
                .subscribe({ closeScreen() }, { showError(it) })
        )

        // Called outside the save callbacks, so the event is logged whatever the save's outcome.
        logFillUpProfileEvent(name, email, birthDate, bonusesSum)
    }

    private fun logFillUpProfileEvent(
        name: String,
        email: String,
        birthDate: String,
        bonusesSum: Int
    ) {
        analytics.logEvent(PersonalDataEnterEvent(name, email, birthDate, bonusesSum))
    }

    // Every filled-in field adds a fixed amount to the bonus sum
    private fun updateBonuses() {
        // Recomputed from scratch, so clearing a field lowers the sum: two filled fields give 2 *
        // 25 = 50, and all three give 75.
        val entered = listOf(state.name, state.email, state.birthDate)
            .filter { it.isSaveable && !it.isEmpty }.size

        val reward = 25

        changeState {
            it.copy(bonusesSum = entered * reward)
        }
    }

    fun handleViewCreated(source: AnalyticsScreen, title: String) {
        logOpenPopupEvent(source, title)
    }

    private fun logOpenPopupEvent(source: AnalyticsScreen, title: String) {
        analytics.logEvent(PopupOpenEvent(source, title))
    }

    fun showLoading(isVisible: Boolean) = eventHub.accept(ViewEvent.Loading(isVisible))
    private fun showError(throwable: Throwable) = errorHandler.onError(throwable)
}
