/*
 * Marks, as a sealed type, the one-shot effects the bank selection screen emits.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection

internal sealed interface BankSelectionSideEffect
