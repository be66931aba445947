/*
 * Relays avatar-crop calls to attached views and records them so that a view attaching later is
 * restored. The loading and hide-loading commands use SkipStrategy and are never kept, while the
 * close-on-save command uses AddToEndSingleStrategy and stays in the history.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CropAvatarView$$State extends MvpViewState<CropAvatarView> implements CropAvatarView {
    @Override
    public void closeActivityOnAvatarSaved() {
        // Recorded before the view check, so the close request is kept even when no view is
        // attached and is applied when one attaches.
        CropAvatarView$$State.CloseActivityOnAvatarSavedCommand command = new CropAvatarView$$State.CloseActivityOnAvatarSavedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CropAvatarView view : this.views) {
            view.closeActivityOnAvatarSaved();
        }
        // afterApply is reached only when at least one view was called.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        CropAvatarView$$State.HideLoadingCommand command = new CropAvatarView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CropAvatarView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        CropAvatarView$$State.ShowLoadingCommand command = new CropAvatarView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CropAvatarView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Not stored, so a hide sent while no view is attached is lost and a later view does not
     * receive it.
     */
    public class HideLoadingCommand extends ViewCommand<CropAvatarView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CropAvatarView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CropAvatarView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CropAvatarView view) {
            view.showLoading();
        }
    }

    /**
     * Repeated calls keep a single stored command of this type at the end of the history, so a
     * reattaching view receives it once rather than once per call.
     */
    public class CloseActivityOnAvatarSavedCommand extends ViewCommand<CropAvatarView> {
        CloseActivityOnAvatarSavedCommand() {
            super("closeActivityOnAvatarSaved", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CropAvatarView view) {
            view.closeActivityOnAvatarSaved();
        }
    }

}
