package ru.welnonix.common.ui.compose.theme.component.control;

import kotlin.jvm.functions.Function2;

/**
 * Icon and label styles for a control.
 */
public interface ControlTheme {
    Function2 getIconStyle();

    Function2 getLabelStyle();
}
