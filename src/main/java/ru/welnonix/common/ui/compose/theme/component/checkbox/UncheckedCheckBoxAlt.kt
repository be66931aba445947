/*
 * Renders a sample UiKitCheckBox that starts unchecked and is passed enabled = false, with a fixed
 * label and 12 dp padding. The flag is kept in one remembered MutableState that is read during
 * composition. The remembered callback stores any value it receives through setChecked, which
 * makes the box recompose with that value.
 */
package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object UncheckedCheckBoxAlt : @Composable () -> Unit {
    private fun checkedState(checked: MutableState<Boolean>): Boolean {
        return checked.value
    }

    private fun setChecked(checked: MutableState<Boolean>, newValue: Boolean) {
        checked.value = newValue
    }

    private fun onCheckedChange(checked: MutableState<Boolean>, newValue: Boolean) {
        setChecked(checked, newValue)
    }

    @Composable
    override fun invoke() {
        // Remembered, so the state is created once and starts unchecked. Later recompositions
        // read the same instance back.
        val checkedDelegate = remember { mutableStateOf(false) }
        val checked = checkedState(checkedDelegate)
        val text = "Checkbox label"
        val modifier: Modifier = Modifier.padding(12.dp)
        val onCheckedChange = remember { { newValue: Boolean -> onCheckedChange(checkedDelegate, newValue) } }
        // This call differs from UncheckedCheckBox only by enabled = false. The initial state,
        // label, padding and callback are otherwise identical.
        UiKitCheckBox(
            checked = checked,
            text = text,
            modifier = modifier,
            enabled = false,
            onCheckedChange = onCheckedChange,
        )
    }
}
