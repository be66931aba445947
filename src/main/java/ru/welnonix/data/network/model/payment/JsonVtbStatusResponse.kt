/*
 * Reads has_linked_vtb from a response; stays false when the field is absent.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

class JsonVtbStatusResponse {
    @SerializedName("has_linked_vtb")
    var hasLinkedVtb: Boolean = false
        private set
}
