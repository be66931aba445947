package com.yandex.pay.base.core.models.contacts

/**
 * Represents states of user's contact changes submittion
 */
interface ContactSubmitChangesState {

    /**
     * User's contact changes were submitted successfully
     */
    object Success : ContactSubmitChangesState

    /**
     * User's contact changes were failed to be submitted with [reason]
     */
    data class Error(val reason: Reason) : ContactSubmitChangesState {

        /** Reason why user's contact changes failed to be submitted*/
        enum class Reason {
            /** User's email is invalid */
            INVALID_EMAIL,

            /** User's phone is invalid */
            INVALID_PHONE,

            /** Unknown error*/
            UNKNOWN;
        }
    }
}
