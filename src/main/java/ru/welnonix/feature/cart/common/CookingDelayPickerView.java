package ru.welnonix.feature.cart.common;

import java.util.List;

import ru.welnonix.feature.base.LoadingView;

/**
 * Every call goes through CookingDelayPickerViewState, and the loading methods come from
 * LoadingView.
 */
public interface CookingDelayPickerView extends LoadingView {
    void initPicker(List items);
    void showTimeSaved(boolean saved);

    void onCookNowSelected();
}
