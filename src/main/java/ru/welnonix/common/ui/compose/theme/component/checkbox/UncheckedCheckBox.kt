package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object UncheckedCheckBox : Function2<Composer, Int, Unit> {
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
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed bits masked with 0xb equal 0x2 while the composer can
        // skip. In that case skipToGroupEnd keeps the earlier output.
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            composer.startReplaceableGroup(1653301681)
            var value: Any? = composer.rememberedValue()
            // Empty means this slot holds nothing yet, so the state is created once and starts
            // unchecked. Later recompositions read the same instance back.
            if (value === Composer.Empty) {
                value = mutableStateOf(false)
                composer.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val checkedDelegate = value as MutableState<Boolean>
            composer.endReplaceableGroup()
            // Reading the state here subscribes this scope, so a toggle recomposes it.
            val checked = checkedState(checkedDelegate)
            val text = "Checkbox label"
            val icon = 0
            val modifier: Modifier = Modifier.padding(12.dp)
            val iconSize = 0.0f
            val enabled = false
            composer.startReplaceableGroup(1653306751)
            value = composer.rememberedValue()
            // The callback is remembered as well, so the same instance, bound to the same state,
            // is passed every time.
            if (value === Composer.Empty) {
                value = { newValue: Boolean -> onCheckedChange(checkedDelegate, newValue) }
                composer.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val onCheckedChange = value as (Boolean) -> Unit
            composer.endReplaceableGroup()
            UiKitCheckBoxKt.UiKitCheckBox(
                checked,
                text,
                icon,
                null,
                modifier,
                iconSize,
                enabled,
                onCheckedChange,
                composer,
                12607536,
                108
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
