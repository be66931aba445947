/*
 * Sends showHtml, showLoading and hideLoading to every attached view, recording each call in
 * viewCommands before the view check. showHtml uses AddToEndSingleStrategy, so the newest HTML
 * string is kept and given to any view that attaches later. The two loading commands use
 * SkipStrategy and reach only the views attached at the time.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class WebViewMvpView$$State extends MvpViewState<WebViewMvpView> implements WebViewMvpView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // With no view attached this hideLoading is lost, because SkipStrategy does not store it.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (WebViewMvpView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showHtml(String html) {
        // Calling showHtml(a) then showHtml(b) leaves only the command holding b, so a view
        // attaching afterwards receives b once.
        ShowHtmlCommand showHtmlCommand = new ShowHtmlCommand(html);
        viewCommands.beforeApply(showHtmlCommand);

        if (hasNotView()) {
            return;
        }

        for (WebViewMvpView view : views) {
            view.showHtml(html);
        }

        viewCommands.afterApply(showHtmlCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (WebViewMvpView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<WebViewMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(WebViewMvpView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowHtmlCommand extends ViewCommand<WebViewMvpView> {
        public final String html;

        ShowHtmlCommand(String html) {
            super("showHtml", AddToEndSingleStrategy.class);
            // The whole string is held by the command for as long as it stays queued, which is
            // until another showHtml replaces it.
            this.html = html;
        }

        @Override
        public void apply(WebViewMvpView mvpView) {
            mvpView.showHtml(html);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<WebViewMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(WebViewMvpView mvpView) {
            mvpView.showLoading();
        }
    }
}
