package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ContactsResponseDto(
    val contacts: List<ContactDto> = emptyList(),
)
