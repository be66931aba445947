/*
 * Buffers and relays presenter calls to BonusProgramView screens through Moxy's view state. Every
 * interface method wraps its arguments in a nested command and hands it to the shared viewCommands
 * queue with beforeApply. It then calls the same method on each view in views, and ends with
 * afterApply. A view that attaches later is replayed from that queue, so each command's strategy
 * decides what survives: AddToEndSingleStrategy keeps the newest command of each class, and
 * SkipStrategy keeps nothing. Here history data, errors and the three loader flags are kept, while
 * cards, showLoading and hideLoading are not.
 */
package ru.welnonix.mvp.view;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.domain.model.payment.bonuscard.IBonusCard;
import ru.welnonix.model.api.api_impl.BonusCardTransaction;

public class BonusProgramView$$State extends MvpViewState<BonusProgramView> implements BonusProgramView {
    @Override
    public void hideLoading() {
        ru.welnonix.mvp.view.BonusProgramView$$State.HideLoadingCommand hideLoadingCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.HideLoadingCommand();
        // SkipStrategy leaves the queue untouched here, so this hideLoading reaches only views
        // attached right now and is never replayed to one that attaches later.
        viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached the method returns after beforeApply. A queued command is still
        // replayed on the next attach, but afterApply is not run for this call.
        if (hasNotView()) return;

        // Views are called directly rather than through the command's apply; apply is used only
        // when the queue is replayed.
        for (BonusProgramView view : views) view.hideLoading();
        // afterApply follows the loop, so an exception thrown by any view skips it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setBonusHistoryData(List<BonusCardTransaction> items) {
        // The command keeps the caller's list reference, so later changes made to that list are
        // what a replayed view sees.
        ru.welnonix.mvp.view.BonusProgramView$$State.SetBonusHistoryDataCommand setBonusHistoryDataCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.SetBonusHistoryDataCommand(items);
        // AddToEndSingleStrategy removes an earlier SetBonusHistoryDataCommand before appending
        // this one. After calls with lists A then B, only B is replayed.
        viewCommands.beforeApply(setBonusHistoryDataCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.setBonusHistoryData(items);
        viewCommands.afterApply(setBonusHistoryDataCommand);
    }

    @Override
    public void setCardData(Collection<? extends IBonusCard> cards, long balance) {
        ru.welnonix.mvp.view.BonusProgramView$$State.SetCardDataCommand setCardDataCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.SetCardDataCommand(cards, balance);
        // Card data goes through SkipStrategy, so if no view is attached at this moment the cards
        // and balance are dropped and must be sent again.
        viewCommands.beforeApply(setCardDataCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.setCardData(cards, balance);
        viewCommands.afterApply(setCardDataCommand);
    }

    @Override
    public void showCardLoader(boolean show) {
        ru.welnonix.mvp.view.BonusProgramView$$State.ShowCardLoaderCommand showCardLoaderCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.ShowCardLoaderCommand(show);
        // A ShowCardLoaderCommand replaces the previous one whatever its flag.
        // showCardLoader(true) then showCardLoader(false) leaves only false in the queue, so a
        // reattached view gets false.
        viewCommands.beforeApply(showCardLoaderCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.showCardLoader(show);
        viewCommands.afterApply(showCardLoaderCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ru.welnonix.mvp.view.BonusProgramView$$State.ShowErrorCommand showErrorCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.ShowErrorCommand(message, callback);
        // The queued command holds the callback until a later showError replaces it, so a
        // reattached view receives the last error again with the same callback.
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.showError(message, callback);
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showHistoryLoader(boolean show) {
        ru.welnonix.mvp.view.BonusProgramView$$State.ShowHistoryLoaderCommand showHistoryLoaderCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.ShowHistoryLoaderCommand(show);
        viewCommands.beforeApply(showHistoryLoaderCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.showHistoryLoader(show);
        viewCommands.afterApply(showHistoryLoaderCommand);
    }

    @Override
    public void showHistoryPaginationLoader(boolean show) {
        ru.welnonix.mvp.view.BonusProgramView$$State.ShowHistoryPaginationLoaderCommand showHistoryPaginationLoaderCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.ShowHistoryPaginationLoaderCommand(show);
        // The pagination loader has its own command class, so it replaces only its own earlier
        // flag and is replayed next to the history loader flag.
        viewCommands.beforeApply(showHistoryPaginationLoaderCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.showHistoryPaginationLoader(show);
        viewCommands.afterApply(showHistoryPaginationLoaderCommand);
    }

    @Override
    public void showLoading() {
        ru.welnonix.mvp.view.BonusProgramView$$State.ShowLoadingCommand showLoadingCommand = new ru.welnonix.mvp.view.BonusProgramView$$State.ShowLoadingCommand();
        // Not queued, like hideLoading, so loading state is not restored from the queue on
        // reattach.
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (BonusProgramView view : views) view.showLoading();
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Queued form of showError; AddToEndSingleStrategy matches it against earlier commands by its
     * class.
     */
    public class ShowErrorCommand extends ViewCommand<BonusProgramView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    /**
     * Never stored because of SkipStrategy, so this apply is not reached through replay.
     */
    public class HideLoadingCommand extends ViewCommand<BonusProgramView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowCardLoaderCommand extends ViewCommand<BonusProgramView> {
        public final boolean show;

        ShowCardLoaderCommand(boolean show) {
            super("showCardLoader", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.showCardLoader(show);
        }
    }

    public class ShowHistoryPaginationLoaderCommand extends ViewCommand<BonusProgramView> {
        public final boolean show;

        ShowHistoryPaginationLoaderCommand(boolean show) {
            // Same strategy as the other loader commands but a separate class, so the card,
            // history and pagination loader flags never overwrite one another.
            super("showHistoryPaginationLoader", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.showHistoryPaginationLoader(show);
        }
    }

    public class SetBonusHistoryDataCommand extends ViewCommand<BonusProgramView> {
        public final List<BonusCardTransaction> items;

        SetBonusHistoryDataCommand(List<BonusCardTransaction> items) {
            super("setBonusHistoryData", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.setBonusHistoryData(items);
        }
    }

    public class ShowHistoryLoaderCommand extends ViewCommand<BonusProgramView> {
        public final boolean show;

        ShowHistoryLoaderCommand(boolean show) {
            super("showHistoryLoader", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.showHistoryLoader(show);
        }
    }

    public class SetCardDataCommand extends ViewCommand<BonusProgramView> {
        public final Collection<? extends IBonusCard> cards;
        public final long balance;

        SetCardDataCommand(Collection<? extends IBonusCard> cards, long balance) {
            super("setCardData", SkipStrategy.class);
            this.cards = cards;
            this.balance = balance;
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.setCardData(cards, balance);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BonusProgramView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BonusProgramView mvpView) {
            mvpView.showLoading();
        }
    }
}
