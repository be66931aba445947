/*
 * Forwards banner-popup calls to attached views and keeps the ones a recreated view must still
 * receive. Each method hands a command to viewCommands.beforeApply, returns if no view is
 * attached, and otherwise calls every attached view and then afterApply. showBanner is kept for
 * replay, the deeplink command is delivered once, and the loading commands are not queued at all.
 */
package ru.welnonix.mvp.view;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.mvp.BannerPresentation;

public class BannerView$$State extends MvpViewState<BannerView> implements BannerView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (BannerView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setDeeplinkAndClosePopup(Uri uri) {
        SetDeeplinkAndClosePopupCommand command = new SetDeeplinkAndClosePopupCommand(uri);
        // OneExecutionStateStrategy adds the command to the queue here. If no view is attached, it
        // waits in the queue and goes to the first view that attaches.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            // The early return also skips afterApply, which keeps a one-execution command queued
            // until a view exists to receive it.
            return;
        }

        for (BannerView view : this.views) {
            view.setDeeplinkAndClosePopup(uri);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBanner(BannerPresentation bannerPresentation) {
        ShowBannerCommand command = new ShowBannerCommand(bannerPresentation);
        // A new showBanner replaces any queued banner, so a recreated view redraws only the latest
        // presentation.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (BannerView view : this.views) {
            view.showBanner(bannerPresentation);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Skipped from the queue, so the loading state is not restored when the popup's view is
        // recreated.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (BannerView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<BannerView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BannerView view) {
            view.hideLoading();
        }
    }

    public class SetDeeplinkAndClosePopupCommand extends ViewCommand<BannerView> {
        public final Uri uri;

        SetDeeplinkAndClosePopupCommand(Uri uri) {
            // The command stays queued only until it is applied, so the uri is delivered once and
            // is not replayed on reattach.
            super("setDeeplinkAndClosePopup", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(BannerView view) {
            view.setDeeplinkAndClosePopup(this.uri);
        }
    }

    public class ShowBannerCommand extends ViewCommand<BannerView> {
        /**
         * Final, so the queued command always replays the presentation object that was passed to
         * showBanner.
         */
        public final BannerPresentation bannerPresentation;

        ShowBannerCommand(BannerPresentation bannerPresentation) {
            // AddToEndSingleStrategy keeps this entry after delivery, so every later attach shows
            // the banner again until another showBanner replaces it.
            super("showBanner", AddToEndSingleStrategy.class);
            this.bannerPresentation = bannerPresentation;
        }

        @Override
        public void apply(BannerView view) {
            view.showBanner(this.bannerPresentation);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BannerView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BannerView view) {
            view.showLoading();
        }
    }
}
