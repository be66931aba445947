package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.json_model.JsonTechWork;

/**
 * The technical-works dialog: shows the works' period, or the servers-unavailable text, and closes
 * itself once the works are over.
 */
public interface AlriNoView extends MvpView, ru.welnonix.common.view.ErrorView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTechWorkInfo(JsonTechWork techWork);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDialogState(boolean isByUnavailableServers);
}
