/*
 * Immutable state of the profile fill-up screen. Every field has a default, so
 * FillUpProfileState() is a valid starting value, and changes are made through copy.
 */
package app.profile

import app.textfield.TextFieldUi
import org.joda.time.LocalDate
import state.ViewState

data class FillUpProfileState(
    val nameTextField: TextFieldUi = TextFieldUi(),
    val emailTextField: TextFieldUi = TextFieldUi(),
    val birthDateTextField: TextFieldUi = TextFieldUi(),
    val bonusesSum: Int = 0,
    val isLoading: Boolean = false,
    val dateBirth: LocalDate? = null
) : ViewState
