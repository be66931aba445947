/*
 * Moxy view state for LifeLinePayView. Each call becomes a command that is recorded through
 * viewCommands.beforeApply, forwarded to every attached view, and then passed to afterApply. When
 * no view is attached, afterApply is skipped and the command waits in the queue for the next
 * attach. Loading commands run once, while the widget command is kept for replay.
 */
package ru.welnonix.feature.lifeline.pay;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LifeLinePayViewState extends MvpViewState<LifeLinePayView> implements LifeLinePayView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Leaving before afterApply keeps a one-execution command queued, so an attaching view
        // still receives it.
        if (hasNotView()) {
            return;
        }

        for (LifeLinePayView lifeLinePayView : views) {
            lifeLinePayView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void openPayWidget(String widgetToken, long orderNumber) {
        OpenPayWidgetCommand openPayWidgetCommand = new OpenPayWidgetCommand(widgetToken, orderNumber);
        viewCommands.beforeApply(openPayWidgetCommand);

        if (hasNotView()) {
            return;
        }

        for (LifeLinePayView lifeLinePayView : views) {
            lifeLinePayView.openPayWidget(widgetToken, orderNumber);
        }

        // afterApply is reached only after every attached view has been called.
        viewCommands.afterApply(openPayWidgetCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LifeLinePayView lifeLinePayView : views) {
            lifeLinePayView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LifeLinePayView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(LifeLinePayView lifeLinePayView) {
            lifeLinePayView.hideLoading();
        }
    }

    public class OpenPayWidgetCommand extends ViewCommand<LifeLinePayView> {
        public final String widgetToken;
        /**
         * Stored with the token so a replay calls openPayWidget with identical arguments.
         */
        public final long orderNumber;

        OpenPayWidgetCommand(String widgetToken, long orderNumber) {
            // AddToEndSingleStrategy replaces an earlier widget command and keeps this one after
            // it runs, so a view that attaches later opens the widget again with the same token
            // and order number.
            super("openPayWidget", AddToEndSingleStrategy.class);
            this.widgetToken = widgetToken;
            this.orderNumber = orderNumber;
        }

        public void apply(LifeLinePayView lifeLinePayView) {
            lifeLinePayView.openPayWidget(widgetToken, orderNumber);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LifeLinePayView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(LifeLinePayView lifeLinePayView) {
            lifeLinePayView.showLoading();
        }
    }
}
