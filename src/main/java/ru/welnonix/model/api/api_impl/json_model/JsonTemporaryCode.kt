/*
 * Holds one nullable code string, exposed to Java as a public field.
 */
package ru.welnonix.model.api.api_impl.json_model

class JsonTemporaryCode {
    @JvmField
    var code: String? = null
}
