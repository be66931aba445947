package com.yandex.pay.core.network.session

/**
 * The id of the payment form open now, sent with every request. Null while no form is open.
 */
internal class FormIdHolder(
    private val generator: FormIdGenerator,
) {

    @Volatile
    var formId: String? = null
        private set

    fun onFormStarted() {
        formId = generator.generate()
    }

    /**
     * A restarted payment is a new form, so it gets a new id.
     */
    fun onFormRestarted() {
        formId = generator.generate()
    }

    fun onFormClosed() {
        formId = null
    }
}
