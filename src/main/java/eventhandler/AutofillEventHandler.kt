package eventhandler

import event.AutofillEvent

/**
 * Carries out the autofill that an event asks for.
 */
interface AutofillEventHandler {

    suspend fun handleAutofillEvent(event: AutofillEvent)
}
