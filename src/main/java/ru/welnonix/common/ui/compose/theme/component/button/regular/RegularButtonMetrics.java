package ru.welnonix.common.ui.compose.theme.component.button.regular;

import S3.n_2;
import S3.o_2;

import kotlin.jvm.functions.Function2;

/**
 * Size-dependent measurements for a regular button: height, paddings and part styles.
 */
public interface RegularButtonMetrics {
    Function2 getHeight();

    Function2 getIconStyle();

    Function2 getLabelStyle();

    Function2 getLoadingStyle();

    Function2 getPressedStyle();


    n_2 getPaddingEnd();

    o_2 getPaddingStart();

    n_2 getPaddingTop();

    n_2 getPaddingBottom();
}
