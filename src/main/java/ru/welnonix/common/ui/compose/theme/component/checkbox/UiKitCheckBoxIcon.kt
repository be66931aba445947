package ru.welnonix.common.ui.compose.theme.component.checkbox

import functions.ThreeArgFunction
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.PainterResources_androidKt

import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal object UiKitCheckBoxIcon : ThreeArgFunction {
	fun AnimatedContent(visible: AnimatedVisibilityScope, composer: Composer, changed: Int) {
		// The icon is tinted with the theme's checkBoxIconColor.
		IconKt.Icon_ww6aTOc_3(
			PainterResources_androidKt.painterResource(2131231152, composer, 0),
			null,
			null,
			UiKitTheme.getColors(composer, 6).checkBoxIconColor,
			composer,
			56,
			4
		)
	}

	/**
	 * This untyped entry point casts each argument and returns Unit. An argument of another type
	 * throws ClassCastException.
	 */
	override fun invoke(
		visible: Any?,
		composer: Any?,
		changed: Any?
	): Any? {
		AnimatedContent(visible as AnimatedVisibilityScope, composer as Composer, (changed as Number).toInt())
		return Unit
	}
}
