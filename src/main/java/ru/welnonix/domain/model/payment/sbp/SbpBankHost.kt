/*
 * Declares a host constant, exposed to Java through the SbpBankKt class.
 */
@file:JvmName("SbpBankKt")

package ru.welnonix.domain.model.payment.sbp

const val SBP_BANK_HOST = "qr.nspk.ru"
