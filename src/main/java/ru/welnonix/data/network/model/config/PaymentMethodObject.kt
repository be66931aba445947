/*
 * Gson lists of payment method strings and preferred ones; isEmpty is true only when both lists
 * are empty.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName

data class PaymentMethodObject(
    @SerializedName("list") var list: List<String> = emptyList(),
    @SerializedName("preferred") var preferred: List<String> = emptyList()
) {
    fun isEmpty(): Boolean {
        return list.isEmpty() && preferred.isEmpty()
    }
}
