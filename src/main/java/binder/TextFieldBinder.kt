package binder

import app.textfield.TextFieldUi
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField
import ru.welnonix.common.ui.custom_view.edit.redesign.common.data.TextInputFieldState

/**
 * Shows a [TextFieldUi] in a [TextInputField]: the hint, the tip under the field and the
 * validation error. The text the user types stays with the field; the model's text is only put
 * into a field that is still empty.
 */
object TextFieldBinder {

    @JvmStatic
    fun bind(field: TextInputField, ui: TextFieldUi) {
        if (field.text.isEmpty() && ui.text.isNotEmpty()) {
            field.setText(ui.text)
        }
        ui.hintRes?.let { field.hint = field.context.getString(it) }
        field.helperText = ui.tip
        field.errorText = ui.errorRes?.let { field.context.getString(it) }
        when {
            !ui.isErrorResEmpty -> field.state = TextInputFieldState.Error
            field.state == TextInputFieldState.Error -> field.state = when {
                field.editText.hasFocus() -> TextInputFieldState.Focused
                field.text.isEmpty() -> TextInputFieldState.Normal
                else -> TextInputFieldState.Filled
            }
        }
    }
}
