/*
 * Draws the check mark used as AnimatedVisibility content inside the checkbox. It is the
 * ic_check_box drawable, tinted with the theme's checkBoxIconColor. Its content description is
 * null, so accessibility services treat it as decorative.
 */
package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.welnonix.common.ui.R

import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal object UiKitCheckBoxIcon : @Composable (AnimatedVisibilityScope) -> Unit {
	@Composable
	fun AnimatedContent(visible: AnimatedVisibilityScope) {
		Icon(
			painter = painterResource(R.drawable.ic_check_box),
			contentDescription = null,
			tint = UiKitTheme.colors.checkBoxIconColor,
		)
	}

	/**
	 * Content of the check icon's AnimatedVisibility.
	 */
	@Composable
	override fun invoke(visible: AnimatedVisibilityScope) {
		AnimatedContent(visible)
	}
}
