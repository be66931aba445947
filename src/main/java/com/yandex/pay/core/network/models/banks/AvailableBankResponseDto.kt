/*
 * Models the decoded response that lists member banks and, separately, the IDs of members marked
 * popular.
 */
package com.yandex.pay.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AvailableBankResponseDto(
    @SerialName("sbp_members")
    val banksList: List<AvailableBankDto>,
    @SerialName("popular_member_ids")
    val popularMemberIds: List<String>
)
