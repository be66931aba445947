package eventsink

/**
 * Takes the autofill state that the processor hands on to the screens.
 */
interface AutofillEventSink {

    /**
     * Tells the screens that no autofill is pending, so the user's own choice is safe to act on.
     */
    suspend fun postSafeUserActionState()
}
