package ru.welnonix.common.ui.compose.theme.component.button.text;

import S3.o_2;

import kotlin.jvm.functions.Function2;

/**
 * Padding and text style for a text button.
 */
public interface TextButtonTheme {


    o_2 getPadding();

    Function2 getTextStyle();
}
