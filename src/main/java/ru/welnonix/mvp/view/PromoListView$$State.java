/*
 * Implements PromoListView as a Moxy view state: every method wraps its arguments in a command,
 * queues it with beforeApply, invokes each attached view and then calls afterApply. The promo list
 * and detail commands are kept under AddToEndSingleStrategy, so a view that attaches later
 * receives the latest list and selected position. The loading commands use SkipStrategy and are
 * not kept.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IPromo;

public class PromoListView$$State extends MvpViewState<PromoListView> implements PromoListView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Nothing is stored for hideLoading, so a detached view misses it.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoListView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoListView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showPromoDetails(int position) {
        // The position is stored in the command, so a later view is sent the same index; this
        // class does not check it against the list size.
        ShowPromoDetailsCommand showPromoDetailsCommand = new ShowPromoDetailsCommand(position);
        this.viewCommands.beforeApply(showPromoDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoListView view : this.views) {
            view.showPromoDetails(position);
        }

        this.viewCommands.afterApply(showPromoDetailsCommand);
    }

    @Override
    public void updatePromoList(List<? extends IPromo> promoList) {
        // The list reference is kept as given, so replay delivers the same list object a later
        // updatePromoList has not replaced.
        UpdatePromoListCommand updatePromoListCommand = new UpdatePromoListCommand(promoList);
        this.viewCommands.beforeApply(updatePromoListCommand);

        // Skipping afterApply here leaves the newest list queued for the next attached view.
        if (hasNotView()) {
            return;
        }

        for (PromoListView view : this.views) {
            view.updatePromoList(promoList);
        }

        this.viewCommands.afterApply(updatePromoListCommand);
    }

    public class HideLoadingCommand extends ViewCommand<PromoListView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PromoListView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PromoListView> {
        ShowLoadingCommand() {super("showLoading", SkipStrategy.class);}

        @Override
        public void apply(PromoListView view) {
            view.showLoading();
        }
    }

    public class ShowPromoDetailsCommand extends ViewCommand<PromoListView> {
        /**
         * The index passed to showPromoDetails; an int, so replay never has to handle a null.
         */
        public final int position;

        ShowPromoDetailsCommand(int position) {
            super("showPromoDetails", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PromoListView view) {
            view.showPromoDetails(this.position);
        }
    }

    public class UpdatePromoListCommand extends ViewCommand<PromoListView> {
        /**
         * The wildcard type keeps whatever IPromo list the caller passed, which apply forwards
         * unchanged to updatePromoList.
         */
        public final List<? extends IPromo> promoList;

        UpdatePromoListCommand(List<? extends IPromo> promoList) {
            super("updatePromoList", AddToEndSingleStrategy.class);
            this.promoList = promoList;
        }

        @Override
        public void apply(PromoListView view) {
            view.updatePromoList(this.promoList);
        }
    }

}
