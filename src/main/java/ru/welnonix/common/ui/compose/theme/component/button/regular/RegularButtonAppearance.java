package ru.welnonix.common.ui.compose.theme.component.button.regular;

import S3.o_2;
import S3.p_2;

import kotlin.jvm.functions.Function2;

/**
 * Style slots for a regular button: one per state, plus shape and text.
 */
public interface RegularButtonAppearance {
    Function2 getDisabledStyle();

    Function2 getFocusStyle();

    Function2 getIconStyle();

    Function2 getLoadingStyle();

    Function2 getPressedStyle();


    o_2 getShape();

    p_2 getTextStyle();
}
