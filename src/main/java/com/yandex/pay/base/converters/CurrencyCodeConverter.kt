/*
 * Converts currency codes between three enum types with the same constant names. The public SDK
 * type, imported as BoltCurrencyCode, becomes the base API type, and the base type becomes the
 * bank SDK feature type. Each mapping is one-to-one by name and has no else branch. Adding a
 * constant to a source enum therefore stops compilation until a branch is added here.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.CurrencyCode as BoltCurrencyCode
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.feature.bank.sdk.api.models.payment.CurrencyCode as BankSdkCurrencyCode

/**
 * Goes only from base to bank SDK; no function here maps bank SDK codes back.
 */
fun CurrencyCode.toBankSdkFeatureCurrencyCode(): BankSdkCurrencyCode =
    when (this) {
        CurrencyCode.RUB -> BankSdkCurrencyCode.RUB
        CurrencyCode.BYN -> BankSdkCurrencyCode.BYN
        CurrencyCode.USD -> BankSdkCurrencyCode.USD
        CurrencyCode.EUR -> BankSdkCurrencyCode.EUR
        CurrencyCode.KZT -> BankSdkCurrencyCode.KZT
        CurrencyCode.UAH -> BankSdkCurrencyCode.UAH
        CurrencyCode.AMD -> BankSdkCurrencyCode.AMD
        CurrencyCode.GEL -> BankSdkCurrencyCode.GEL
        CurrencyCode.AZN -> BankSdkCurrencyCode.AZN
        CurrencyCode.KGS -> BankSdkCurrencyCode.KGS
        CurrencyCode.GBP -> BankSdkCurrencyCode.GBP
        CurrencyCode.SEK -> BankSdkCurrencyCode.SEK
        CurrencyCode.PLN -> BankSdkCurrencyCode.PLN
        CurrencyCode.INR -> BankSdkCurrencyCode.INR
        CurrencyCode.CZK -> BankSdkCurrencyCode.CZK
        CurrencyCode.CAD -> BankSdkCurrencyCode.CAD
        CurrencyCode.BRL -> BankSdkCurrencyCode.BRL
        CurrencyCode.AUD -> BankSdkCurrencyCode.AUD
        CurrencyCode.UZS -> BankSdkCurrencyCode.UZS
    }

/**
 * toBasePaymentData calls this for cart flow data, so every cart currency passes through here; for
 * example, BoltCurrencyCode.KZT becomes CurrencyCode.KZT.
 */
fun BoltCurrencyCode.toBaseCurrencyCode(): CurrencyCode =
    when (this) {
        BoltCurrencyCode.RUB -> CurrencyCode.RUB
        BoltCurrencyCode.BYN -> CurrencyCode.BYN
        BoltCurrencyCode.USD -> CurrencyCode.USD
        BoltCurrencyCode.EUR -> CurrencyCode.EUR
        BoltCurrencyCode.KZT -> CurrencyCode.KZT
        BoltCurrencyCode.UAH -> CurrencyCode.UAH
        BoltCurrencyCode.AMD -> CurrencyCode.AMD
        BoltCurrencyCode.GEL -> CurrencyCode.GEL
        BoltCurrencyCode.AZN -> CurrencyCode.AZN
        BoltCurrencyCode.KGS -> CurrencyCode.KGS
        BoltCurrencyCode.GBP -> CurrencyCode.GBP
        BoltCurrencyCode.SEK -> CurrencyCode.SEK
        BoltCurrencyCode.PLN -> CurrencyCode.PLN
        BoltCurrencyCode.INR -> CurrencyCode.INR
        BoltCurrencyCode.CZK -> CurrencyCode.CZK
        BoltCurrencyCode.CAD -> CurrencyCode.CAD
        BoltCurrencyCode.BRL -> CurrencyCode.BRL
        BoltCurrencyCode.AUD -> CurrencyCode.AUD
        BoltCurrencyCode.UZS -> CurrencyCode.UZS
    }
