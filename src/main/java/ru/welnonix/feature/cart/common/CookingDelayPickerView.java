/*
 * View contract for the delay picker: DateTime choices, a saved flag, a cook-now callback, plus
 * loading state.
 */
package ru.welnonix.feature.cart.common;

import java.util.List;

import org.joda.time.DateTime;

import ru.welnonix.feature.base.LoadingView;

public interface CookingDelayPickerView extends LoadingView {
    void initPicker(List<DateTime> items);
    void showTimeSaved(boolean saved);

    void onCookNowSelected();
}
