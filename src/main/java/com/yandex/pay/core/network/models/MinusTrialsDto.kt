package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

/**
 * A DTO model carrying whether minus trials were accepted.
 */
@Serializable
internal data class MinusTrialsDto(
    val accepted: Boolean? = null
)
