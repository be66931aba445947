package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui

import android.text.Editable
import android.text.TextWatcher

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseAddCardViewModel

/**
 * Keeps the expiry date in the MM/YY form while it is typed and reports each result to the view
 * model. The separator is added only when a character was typed, so deleting it is not undone.
 */
internal class ExpirationDateTextWatcher(
    private val viewModel: BaseAddCardViewModel<*>
) : TextWatcher {
    private var changeWasAddition = false
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        changeWasAddition = count > before
    }

    override fun afterTextChanged(editable: Editable) {
        // The formatter's replace calls this watcher again; the nested call only falls through.
        if (isFormatting) return
        isFormatting = true
        viewModel.formatExpireDate(editable, changeWasAddition)
        isFormatting = false
        viewModel.onExpirationDateChanged(editable.toString())
    }
}
