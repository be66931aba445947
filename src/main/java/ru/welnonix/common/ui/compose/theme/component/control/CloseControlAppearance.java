package ru.welnonix.common.ui.compose.theme.component.control;

import kotlin.jvm.functions.Function2;

/**
 * A close-control appearance consists of a single icon slot.
 */
public interface CloseControlAppearance {
    Function2 getIcon();
}
