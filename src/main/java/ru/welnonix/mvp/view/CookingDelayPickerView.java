package ru.welnonix.mvp.view;

import java.util.List;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.feature.base.LoadingView;

/**
 * Cooking time picker of the take-out step: the hours and minutes to offer, and whether the picked time was saved.
 */
public interface CookingDelayPickerView extends LoadingView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initPicker(List<Integer> hours, List<Integer> minutes);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTimeSaved(boolean pickError);
}
