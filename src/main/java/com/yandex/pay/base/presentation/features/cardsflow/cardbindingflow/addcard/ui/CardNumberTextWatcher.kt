package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseAddCardViewModel

/**
 * Keeps the field in the form returned by formatCardNumberContent and reports each accepted value
 * to the view model.
 */
internal class CardNumberTextWatcher(
    private val viewModel: BaseAddCardViewModel<*>
) : TextWatcher {
    private var prevText = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        val currentText = viewModel.formatCardNumberContent(editable.toString())
        when {
            // Formatting rejected the input: restore the last accepted text
            currentText == null -> {
                // Filters are cleared so they cannot trim or reject the text put back by replace.
                editable.filters = arrayOf<InputFilter>()
                editable.replace(0, editable.length, prevText)
                viewModel.onCardNumberChanged(prevText)
            }
            // replace calls this watcher again. The nested call stops here when the formatted text
            // already equals prevText and the field already holds it.
            currentText != prevText || editable.toString() != currentText -> {
                prevText = currentText
                editable.filters = arrayOf<InputFilter>()
                editable.replace(0, editable.length, currentText)
                viewModel.onCardNumberChanged(currentText)
            }
        }
    }
}
