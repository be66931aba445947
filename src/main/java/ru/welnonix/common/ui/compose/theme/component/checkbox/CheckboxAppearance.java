package ru.welnonix.common.ui.compose.theme.component.checkbox;

import S3.o_2;

import kotlin.jvm.functions.Function2;

/**
 * Shapes and styles for the box border, the check mark and the label.
 */
public interface CheckboxAppearance {
    o_2 getBorderShape();

    Function2 getCheckStyle();

    o_2 getLabelStyle();
}
