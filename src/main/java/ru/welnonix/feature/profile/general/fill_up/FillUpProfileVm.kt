/*
 * Holds the fill-up-profile form state and turns user input into a saved profile. Field handlers
 * copy each new TextFieldUi into state and recompute bonusesSum, while the date picked in the
 * dialog goes separately into dateBirth. On the action button or updateProfile(...), the valid
 * trimmed name and email plus dateBirth go to UpdateUserDataUseCase on the IO scheduler, and the
 * result either closes the screen or reaches ErrorHandler. Loading, keyboard and closing requests
 * travel as FillUpProfileEvent through eventHub, which the view reads through observeEvents.
 */
package ru.welnonix.feature.profile.general.fill_up

import app.analytics3.AnalyticsLogger

import analytics.screen.EventSource

import eventflow.EventFlow

import app.events.EventHub
import eventhub.createSecondaryRelay

import app.profile.FillUpProfileState

import rx.observeOnMain
import rx.subscribeOnIo

import app.textfield.TextFieldUi

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import events.EventsProvider

import org.joda.time.LocalDate

import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.analytics.event.profile.PersonalDataEnterEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.profile.UpdatedUserData

import profileusecases.UpdateUserDataUseCase

import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class FillUpProfileVm @Inject constructor(
    private val analytics: AnalyticsLogger,
    val errorHandler: ErrorHandler,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
) : DisposingVm<FillUpProfileState>(), EventsProvider {
    override val stateHub = createStateHub(StateHub, FillUpProfileState())
    private val eventHub = createSecondaryRelay(this, EventHub)

    /**
     * Runs once on the default state, so bonusesSum is set before any input arrives.
     */
    init {
        updateBonuses()
    }

    private fun updateBonuses() {
        // For example, with a valid name and email and an empty birth date, two fields count and
        // the sum is 50.
        val savingFields = listOf(state.nameTextField, state.emailTextField, state.birthDateTextField)

        // 25 bonus points for every valid, non-empty field
        val bonuses = savingFields.filter { it.isErrorResEmpty && !it.isTextEmpty }.size * 25

        changeState {
            copy(
                bonusesSum = bonuses
            )
        }
    }

    private fun updateProfile() {
        // Invalid or blank fields become null rather than an empty string in UpdatedUserData.
        val name = getTextForSaveInProfile(state.nameTextField).takeIf { it.isNotEmpty() }
        val email = getTextForSaveInProfile(state.emailTextField).takeIf { it.isNotEmpty() }
        // The birth date is the LocalDate set by handleUpdateBirthDate, not the birth date field's
        // text.
        val birthday = state.dateBirth
        // The loader shows on subscribe and hides in doFinally on both success and error. Success
        // closes the screen.
        val register = updateUserDataUseCase.updateUserData(UpdatedUserData(birthday, name, email))
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe(
                { closeScreen() },
                { showError(it) }
            )
        connect(register)
    }

    /**
     * Takes the entered values into the fields and saves them; the phone is not part of this form.
     */
    fun updateProfile(name: String, email: String, birthDate: String, phone: String?) {
        // Only the text is replaced, and each field keeps its current error state, which
        // getTextForSaveInProfile then reads.
        changeState {
            copy(
                nameTextField = nameTextField.copy(text = name),
                emailTextField = emailTextField.copy(text = email),
                birthDateTextField = birthDateTextField.copy(text = birthDate)
            )
        }
        updateProfile()
    }

    fun handleUpdateBirthDate(selectedDate: LocalDate) {
        changeState { copy(dateBirth = selectedDate) }
    }

    fun handleNameFieldChanges(nameField: TextFieldUi) {
        changeState { copy(nameTextField = nameField) }
        updateBonuses()
    }

    fun handleEmailFieldChanges(emailField: TextFieldUi) {
        changeState { copy(emailTextField = emailField) }
        updateBonuses()
    }

    fun handleBirthDateFieldChanges(birthDateField: TextFieldUi) {
        changeState { copy(birthDateTextField = birthDateField) }
        updateBonuses()
    }

    /**
     * The save starts asynchronously, so the analytics event reads the state as it stood at the
     * click.
     */
    fun handleActionBtnClick() {
        updateProfile()
        logFillUpProfileEvent()
    }

    fun handleViewCreated(source: EventSource, title: String) {
        logOpenPopupEvent(source, title)
    }

    /**
     * Returns text only for a field with no error and non-empty text, so "  Ann " becomes "Ann"
     * and anything else becomes "".
     */
    private fun getTextForSaveInProfile(field: TextFieldUi): String {
        return when {
            field.isErrorResEmpty && !field.isTextEmpty -> field.text.trim()
            else -> ""
        }
    }

    private fun logFillUpProfileEvent() {
        state.let {
            // Unlike the save, this logs the raw untrimmed text, even of invalid fields.
            val event = PersonalDataEnterEvent(
                userName = it.nameTextField.text,
                email = it.emailTextField.text,
                birthDate = it.birthDateTextField.text,
                bonusesSum = it.bonusesSum,
            )
            analytics.logEvent(event)
        }
    }

    fun showBirthDateDialog() {
        eventHub.send(FillUpProfileEvent.ShowBirthDateDialogEvent)
    }

    fun showLoading(isVisible: Boolean) {
        eventHub.send(FillUpProfileEvent.ShowLoadingEvent(isVisible))
    }

    private fun showError(throwable: Throwable) {
        errorHandler.onError(throwable)
    }

    private fun logOpenPopupEvent(
        source: EventSource,
        action: String,
    ) {
        val event = OpenPopupEvent(source, action)
        analytics.logEvent(event)
    }

    fun closeKeyboard() {
        eventHub.send(FillUpProfileEvent.CloseKeyboardEvent)
    }

    fun closeScreen() {
        eventHub.send(FillUpProfileEvent.CloseScreenEvent)
    }

    /**
     * The view collects this flow to receive every event sent through eventHub.
     */
    override fun observeEvents(): EventFlow {
        return eventHub.eventFlow()
    }
}
