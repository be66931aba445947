/*
 * Marathon details content where every text field defaults to an empty string and endDate to null,
 * so EMPTY holds no details.
 */
package ru.welnonix.domain.model.marathon

import org.joda.time.DateTime

data class MarathonDetailsInfo(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val crownsAmountText: String = "",
    val imageUrl: String = "",
    val fullTermsLink: String = "",
    val endDate: DateTime? = null
) {

    companion object {
        val EMPTY = MarathonDetailsInfo()
    }
}
