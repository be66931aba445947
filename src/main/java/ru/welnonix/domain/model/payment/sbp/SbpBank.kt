/*
 * A serializable record of one bank: id, name, logo URL and schema.
 */
package ru.welnonix.domain.model.payment.sbp

import java.io.Serializable

data class SbpBank(val bankId: Long, val bankName: String, val bankLogoUrl: String, val schema: String) : Serializable
