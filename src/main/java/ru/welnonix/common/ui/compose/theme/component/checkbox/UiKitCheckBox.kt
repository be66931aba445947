/*
 * Draws a themed checkbox row: a rounded square whose border and fill colors come from the
 * appearance, a check image that animates in when checked, and a text label after it. The
 * component keeps no checked state of its own. A tap passes the negated value to onCheckedChange,
 * and the new look appears only after the caller feeds that value back through checked. The
 * appearance lambdas run during composition and return State objects, so color animations inside
 * them recompose this row as they progress. The private previews render unchecked, checked at size
 * 16, and disabled variants.
 */
package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.welnonix.common.ui.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Length in milliseconds of the expand animation when the check image appears. Hiding it uses
 * fadeOut with its default timing instead.
 */
private const val ICON_ANIMATION_DURATION = 400

@Composable
fun UiKitCheckBox(
    checked: Boolean,
    text: String = "",
    textPadding: Int = 8,
    appearance: CheckboxAppearance = CheckboxStyles.defaultStyle,
    modifier: Modifier = Modifier,
    size: Float = 24f,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Reading through the delegate reads the State's current value, so each animation frame of the
    // color recomposes the box.
    val borderColor by appearance.borderShape(enabled, checked)
    val backgroundColor by appearance.labelStyle(enabled, checked)
    // Invoked on every composition to get the label's TextStyle.
    val textStyle = appearance.checkStyle()

    // Remembered so the same source survives recomposition. With indication set to null below,
    // taps show no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Putting toggleable on the whole Row makes the box and the label a single tap target with
    // checkbox semantics. While enabled is false, taps are ignored.
    Row(
        modifier =
            modifier
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    enabled = enabled,
                    role = Role.Checkbox,
                    indication = null,
                    onValueChange = onCheckedChange,
                ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // size is treated as dp, so the default 24f gives a 24 by 24 dp box. The 2 dp border is
        // drawn over the fill, and both use the same 4 dp corners.
        Box(
            modifier =
                Modifier
                    .size(size.dp)
                    .background(backgroundColor, RoundedCornerShape(4.dp))
                    .border(2.dp, borderColor, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Qualified so the non-scoped overload is used instead of the RowScope one
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter =
                    expandHorizontally(
                        animationSpec = tween(ICON_ANIMATION_DURATION),
                        expandFrom = Alignment.End,
                    ),
                exit = fadeOut()
            ) {
                // The image is as large as the box, so the drawable covers the whole square. It
                // has no content description, and the Row's checkbox role carries the checked
                // state.
                Image(
                    modifier = Modifier.size(size.dp),
                    painter = painterResource(id = R.drawable.ic_check_box),
                    contentDescription = null
                )
            }
        }

        // The Text is always composed, even for the empty default label, so the textPadding start
        // padding still adds width next to the box.
        Text(
            modifier =
                Modifier
                    .padding(start = textPadding.dp),
            text = text,
            style = textStyle
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun UiKitCheckBoxPreview() {
    UiKitTheme {
        UiKitCheckBox(checked = false, text = "Text", onCheckedChange = { })
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun UiKitCheckBoxCheckedPreview() {
    UiKitTheme {
        UiKitCheckBox(
            checked = true,
            text = "Text",
            size = 16f,
            onCheckedChange = { }
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun UiKitCheckBoxNotEnabledPreview() {
    UiKitTheme {
        UiKitCheckBox(
            checked = false,
            text = "Text",
            enabled = false,
            appearance = UiKitCheckBoxDefaultAppearance(),
            onCheckedChange = { },
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun UiKitCheckBoxNotEnabledCheckedPreview() {
    UiKitTheme {
        UiKitCheckBox(
            checked = true,
            text = "Text",
            enabled = false,
            appearance = UiKitCheckBoxDefaultAppearance(),
            onCheckedChange = { },
        )
    }
}
