/*
 * The closed set of one-off signals for the fill-up-profile screen, carrying loading visibility,
 * dialog and keyboard requests, closing, alert text, and the form values to save, where phone may
 * be null.
 */
package ru.welnonix.feature.profile.general.fill_up

import events.ViewEvent

sealed class FillUpProfileEvent : ViewEvent {

    data class ShowLoadingEvent(val isVisible: Boolean) : FillUpProfileEvent() {
        override fun toString(): String = "ShowLoading(isVisible=$isVisible)"
    }
    object ShowBirthDateDialogEvent : FillUpProfileEvent()
    object CloseKeyboardEvent : FillUpProfileEvent()
    object CloseScreenEvent : FillUpProfileEvent()
    data class UpdateProfile(val name: String, val email: String, val birthDate: String, val phone: String?) : FillUpProfileEvent()
    data class ShowAlert(val message: CharSequence) : FillUpProfileEvent()
}
