/*
 * Passes close, showLoading and hideLoading to each attached view, first recording each call in
 * viewCommands. The loading commands use SkipStrategy and are never stored. close uses
 * AddToEndSingleStrategy, so once close has been called it stays in the queue and is applied again
 * to any view that attaches afterwards.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class WebView3dsPaymentView$$State extends MvpViewState<WebView3dsPaymentView> implements WebView3dsPaymentView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // Queued before the view check, so a close requested while detached still reaches the next
        // view that attaches.
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (WebView3dsPaymentView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Dropped when no view is attached, since SkipStrategy keeps nothing for replay.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (WebView3dsPaymentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (WebView3dsPaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<WebView3dsPaymentView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(WebView3dsPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<WebView3dsPaymentView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(WebView3dsPaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    public class CloseCommand extends ViewCommand<WebView3dsPaymentView> {
        CloseCommand() {
            // AddToEndSingleStrategy keeps only the newest "close" command, so repeated close
            // calls are replayed once, not once per call.
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebView3dsPaymentView mvpView) {
            mvpView.close();
        }
    }
}
