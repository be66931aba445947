/*
 * Relays loading and snack commands to attached Moxy views, and records them so that views
 * attaching later can catch up. Each public method builds a command, passes it to
 * viewCommands.beforeApply, calls the same method on every attached view, then calls afterApply.
 * When no view is attached, the method returns right after beforeApply.
 */
package app.view.state;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoadingViewState extends MvpViewState<LoadingView> implements LoadingView {

    public class HideOrderRepeatSnackCommand extends ViewCommand<LoadingView> {
        HideOrderRepeatSnackCommand() {
            // AddToEndSingleStrategy keeps only the newest command with this tag at the end of the
            // queue, so a view that attaches later still gets the hide.
            super("hideOrderRepeatSnack", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoadingView view) {
            view.hideOrderRepeatSnack();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoadingView> {
        HideLoadingCommand() {
            // OneExecutionStateStrategy runs the command once, and afterApply removes it from the
            // queue after it reaches the views.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoadingView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView view) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the queued command is delivered when a view next
        // attaches.
        if (hasNotView()) return;

        for (LoadingView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void hideOrderRepeatSnack() {
        HideOrderRepeatSnackCommand hideOrderRepeatSnackCommand = new HideOrderRepeatSnackCommand();
        viewCommands.beforeApply(hideOrderRepeatSnackCommand);

        if (hasNotView()) return;

        for (LoadingView v : views) {
            v.hideOrderRepeatSnack();
        }

        viewCommands.afterApply(hideOrderRepeatSnackCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (LoadingView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }
}
