/*
 * Records every call made on a CouponConstructorActivityView as a command object, so that the
 * screen state can be kept and replayed. Each interface method builds a command from its arguments
 * and passes it to viewCommands.beforeApply, which lets the command's strategy update the saved
 * queue. It then forwards the call to every attached view and finishes with afterApply. When no
 * view is attached, the method returns right after beforeApply, and a view that attaches later
 * receives the saved command through its apply method. Most commands use AddToEndSingleStrategy,
 * while showLoading and hideLoading use SkipStrategy.
 */
package ru.welnonix.state_machine.ui.view_interface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.state_machine.view_dto.ActionButtonViewDTO;
import ru.welnonix.state_machine.view_dto.DetailInfoViewDTO;
import ru.welnonix.state_machine.view_dto.DishDto;
import ru.welnonix.state_machine.view_dto.LoaderViewDTO;
import ru.welnonix.state_machine.view_dto.ModifierItem;
import ru.welnonix.state_machine.view_dto.ProgressItem;
import ru.welnonix.state_machine.view_dto.TitleViewDTO;

/**
 * Presenters call these methods in place of a real view. MvpViewState supplies the views
 * collection, hasNotView and viewCommands that every method here relies on, so these methods only
 * work once that base state is set up.
 */
public class CouponConstructorActivityView$$State extends MvpViewState<CouponConstructorActivityView> implements CouponConstructorActivityView {

    @Override
    public void closeScreen() {
        // CloseScreenCommand uses AddToEndSingleStrategy, so it stays in the saved queue. A view
        // that attaches after this call is closed again when the queue is replayed.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // This must come before the hasNotView check. Recording first is what lets a call made
        // while no view is attached still reach a view later.
        this.viewCommands.beforeApply(closeScreenCommand);

        // With no view attached, afterApply is skipped as well, and the command stays in the state
        // that beforeApply left it in.
        if (hasNotView()) {
            return;
        }

        // The call goes to every attached view, not only one, so all of them stay in step with the
        // saved queue.
        for(CouponConstructorActivityView view : views) {
            view.closeScreen();
        }

        // This runs only after all views have handled the call, so the strategy acts on the queue
        // after the command has taken effect.
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void hideErrorMessage() {
        // HideErrorMessageCommand and ShowErrorCommand are separate classes, each with its latest
        // entry in the queue. For example, showError then hideErrorMessage leaves the hide entry
        // after the show entry, so a replay ends with the message hidden.
        HideErrorMessageCommand hideErrorMessageCommand = new HideErrorMessageCommand();
        this.viewCommands.beforeApply(hideErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.hideErrorMessage();
        }

        this.viewCommands.afterApply(hideErrorMessageCommand);
    }

    @Override
    public void hideLoader() {
        // Unlike hideLoading, this call goes through AddToEndSingleStrategy, so it is saved and
        // replayed. Loader and loading are tracked by different strategies.
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.hideLoader();
        }

        this.viewCommands.afterApply(hideLoaderCommand);
    }

    @Override
    public void hideLoading() {
        // HideLoadingCommand uses SkipStrategy, so the queue does not keep it. If no view is
        // attached at this moment, the call has no lasting effect.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply still runs on this path, but under SkipStrategy it leaves the saved queue as
        // it was.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void renderDetailGoodRibbon(List<DishDto> goods) {
        // The goods list is stored by reference, not copied. Changes made to the caller's list
        // after this call therefore show up when the command is replayed.
        RenderDetailGoodRibbonCommand renderDetailGoodRibbonCommand = new RenderDetailGoodRibbonCommand(goods);
        this.viewCommands.beforeApply(renderDetailGoodRibbonCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderDetailGoodRibbon(goods);
        }

        this.viewCommands.afterApply(renderDetailGoodRibbonCommand);
    }

    @Override
    public void renderDetailInfo(DetailInfoViewDTO info) {
        // Under AddToEndSingleStrategy, a later renderDetailInfo call replaces this entry, so only
        // the newest info object is replayed to a view that attaches.
        RenderDetailInfoCommand renderDetailInfoCommand = new RenderDetailInfoCommand(info);
        this.viewCommands.beforeApply(renderDetailInfoCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderDetailInfo(info);
        }

        this.viewCommands.afterApply(renderDetailInfoCommand);
    }

    @Override
    public void renderDetailIngredients(List<DishDto> ingredients) {
        // The argument ends up in the command field named goods, and apply passes it back to
        // renderDetailIngredients, so the different name does not change what the view receives.
        RenderDetailIngredientsCommand renderDetailIngredientsCommand = new RenderDetailIngredientsCommand(ingredients);
        this.viewCommands.beforeApply(renderDetailIngredientsCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderDetailIngredients(ingredients);
        }

        this.viewCommands.afterApply(renderDetailIngredientsCommand);
    }

    @Override
    public void renderDetailModifiers(List<ModifierItem> switchables) {
        // The plain, radio and optional-switch modifier lists each have their own command class.
        // Saving one of them does not drop the other two from the queue.
        RenderDetailModifiersCommand renderDetailModifiersCommand = new RenderDetailModifiersCommand(switchables);
        this.viewCommands.beforeApply(renderDetailModifiersCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderDetailModifiers(switchables);
        }

        this.viewCommands.afterApply(renderDetailModifiersCommand);
    }

    @Override
    public void renderDetailRadioModifiers(List<ModifierItem> switchables) {
        // The radio modifier list is stored by reference like the other lists, and only the latest
        // call of this kind is kept for replay.
        RenderDetailRadioModifiersCommand renderDetailRadioModifiersCommand = new RenderDetailRadioModifiersCommand(switchables);
        this.viewCommands.beforeApply(renderDetailRadioModifiersCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderDetailRadioModifiers(switchables);
        }

        this.viewCommands.afterApply(renderDetailRadioModifiersCommand);
    }

    @Override
    public void renderOptionalSwitchModifiers(List<ModifierItem> switchables) {
        // Calling this twice, with lists A and then B, leaves only B in the queue, so B is what a
        // late view receives.
        RenderOptionalSwitchModifiersCommand renderOptionalSwitchModifiersCommand = new RenderOptionalSwitchModifiersCommand(switchables);
        this.viewCommands.beforeApply(renderOptionalSwitchModifiersCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderOptionalSwitchModifiers(switchables);
        }

        this.viewCommands.afterApply(renderOptionalSwitchModifiersCommand);
    }

    @Override
    public void renderProgress(List<ProgressItem> items) {
        // Progress items are recorded before any view sees them, so a view that attaches later
        // still gets the most recent progress list.
        RenderProgressCommand renderProgressCommand = new RenderProgressCommand(items);
        this.viewCommands.beforeApply(renderProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderProgress(items);
        }

        this.viewCommands.afterApply(renderProgressCommand);
    }

    @Override
    public void renderUpsaleList(List<DishDto> goods) {
        RenderUpsaleListCommand renderUpsaleListCommand = new RenderUpsaleListCommand(goods);
        this.viewCommands.beforeApply(renderUpsaleListCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.renderUpsaleList(goods);
        }

        this.viewCommands.afterApply(renderUpsaleListCommand);
    }

    @Override
    public void scrollToPosition(int position) {
        // No range check happens here, and the value reaches the views unchanged. For example,
        // scrollToPosition(3) followed by scrollToPosition(7) leaves only 7 saved, so replay
        // scrolls to 7.
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        this.viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.scrollToPosition(position);
        }

        this.viewCommands.afterApply(scrollToPositionCommand);
    }

    @Override
    public void selectBigGoodFragment(DishDto good) {
        // The chosen DishDto is kept in the command. A view created later is moved to the same
        // item without the presenter having to call again.
        SelectBigGoodFragmentCommand selectBigGoodFragmentCommand = new SelectBigGoodFragmentCommand(good);
        this.viewCommands.beforeApply(selectBigGoodFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.selectBigGoodFragment(good);
        }

        this.viewCommands.afterApply(selectBigGoodFragmentCommand);
    }

    @Override
    public void selectGoodDetailFragment() {
        // Every fragment selection has its own command class, so several selections can sit in the
        // queue together. Replay applies them in the order of their latest calls.
        SelectGoodDetailFragmentCommand selectGoodDetailFragmentCommand = new SelectGoodDetailFragmentCommand();
        this.viewCommands.beforeApply(selectGoodDetailFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.selectGoodDetailFragment();
        }

        this.viewCommands.afterApply(selectGoodDetailFragmentCommand);
    }

    @Override
    public void selectGoodListFragment(List<DishDto> goods) {
        // This is the only fragment selection that carries data: the goods list travels with the
        // switch, and replay restores both together.
        SelectGoodListFragmentCommand selectGoodListFragmentCommand = new SelectGoodListFragmentCommand(goods);
        this.viewCommands.beforeApply(selectGoodListFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.selectGoodListFragment(goods);
        }

        this.viewCommands.afterApply(selectGoodListFragmentCommand);
    }

    @Override
    public void selectProgressFragment() {
        // For example, selectProgressFragment followed by selectUpsaleListFragment keeps both
        // entries, and replay applies the progress selection first and the upsale selection
        // second.
        SelectProgressFragmentCommand selectProgressFragmentCommand = new SelectProgressFragmentCommand();
        this.viewCommands.beforeApply(selectProgressFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.selectProgressFragment();
        }

        this.viewCommands.afterApply(selectProgressFragmentCommand);
    }

    @Override
    public void selectUpsaleListFragment() {
        // If this is called again, the older entry is removed and the new one goes to the end, so
        // its place in replay follows the last call.
        SelectUpsaleListFragmentCommand selectUpsaleListFragmentCommand = new SelectUpsaleListFragmentCommand();
        this.viewCommands.beforeApply(selectUpsaleListFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.selectUpsaleListFragment();
        }

        this.viewCommands.afterApply(selectUpsaleListFragmentCommand);
    }

    @Override
    public void setMainButton(ActionButtonViewDTO btn) {
        // The button description is kept, so a view that attaches later shows the same main button
        // as the current views.
        SetMainButtonCommand setMainButtonCommand = new SetMainButtonCommand(btn);
        this.viewCommands.beforeApply(setMainButtonCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.setMainButton(btn);
        }

        this.viewCommands.afterApply(setMainButtonCommand);
    }

    @Override
    public void setTitle(TitleViewDTO title) {
        // Only the latest title is kept in the queue. An earlier setTitle is dropped when a new
        // one arrives.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.setTitle(title);
        }

        this.viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback is stored together with the message. A view that attaches after the error
        // receives the same callback, so the action it runs does not depend on which view shows
        // the error.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoader(LoaderViewDTO loader) {
        // ShowLoaderCommand and HideLoaderCommand are both kept under AddToEndSingleStrategy.
        // Whichever was called last sits later in the queue and decides the loader state after
        // replay.
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand(loader);
        this.viewCommands.beforeApply(showLoaderCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.showLoader(loader);
        }

        this.viewCommands.afterApply(showLoaderCommand);
    }

    @Override
    public void showLoading() {
        // Under SkipStrategy this state is never saved. A view that attaches after this call does
        // not show loading.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(CouponConstructorActivityView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void renderUpsaleList(List<DishDto> goods, int maxLimit, int minLimit) {
        // This overload uses RenderUpsaleList1Command, while the one-argument form uses
        // RenderUpsaleListCommand, although both use the tag renderUpsaleList. The limits pass
        // through unchanged: goods, 5 and 1 are replayed as renderUpsaleList(goods, 5, 1).
        RenderUpsaleList1Command renderUpsaleList1Command = new RenderUpsaleList1Command(goods, maxLimit, minLimit);
        this.viewCommands.beforeApply(renderUpsaleList1Command);

        if (hasNotView()) {
            return;
        }

        // Both limits go to the views exactly as given. Nothing here checks that minLimit is less
        // than or equal to maxLimit.
        for(CouponConstructorActivityView view : views) {
            view.renderUpsaleList(goods, maxLimit, minLimit);
        }

        this.viewCommands.afterApply(renderUpsaleList1Command);
    }

    /**
     * Holds the message and callback of one showError call. apply hands both back to a view when
     * the queue is replayed.
     */
    public class ShowErrorCommand extends ViewCommand<CouponConstructorActivityView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // The tag and strategy class are passed to ViewCommand, and the strategy decides
            // whether and where this command stays in the saved queue.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    /**
     * This command has no fields because hideLoading takes no arguments. Its SkipStrategy keeps it
     * out of the saved queue.
     */
    public class HideLoadingCommand extends ViewCommand<CouponConstructorActivityView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Built the same way as HideLoadingCommand and with the same SkipStrategy, so loading shown or
     * hidden while no view is attached is not carried over.
     */
    public class ShowLoadingCommand extends ViewCommand<CouponConstructorActivityView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Saved under AddToEndSingleStrategy, so a hidden loader stays hidden for views that attach
     * later.
     */
    public class HideLoaderCommand extends ViewCommand<CouponConstructorActivityView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.hideLoader();
        }
    }

    /**
     * The loader description is held in a final field, so replay shows the same loader object that
     * the original call passed in.
     */
    public class ShowLoaderCommand extends ViewCommand<CouponConstructorActivityView> {
        public final LoaderViewDTO loader;

        ShowLoaderCommand(LoaderViewDTO loader) {
            super("showLoader", AddToEndSingleStrategy.class);
            this.loader = loader;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.showLoader(this.loader);
        }
    }

    /**
     * Replaying this closes any view that attaches while the entry is still in the queue.
     */
    public class CloseScreenCommand extends ViewCommand<CouponConstructorActivityView> {
        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * This command has no arguments to store. apply only repeats the hide call on the view it is
     * given.
     */
    public class HideErrorMessageCommand extends ViewCommand<CouponConstructorActivityView> {
        HideErrorMessageCommand() {
            super("hideErrorMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.hideErrorMessage();
        }
    }

    /**
     * Holds the single TitleViewDTO passed to setTitle, for replay.
     */
    public class SetTitleCommand extends ViewCommand<CouponConstructorActivityView> {
        public final TitleViewDTO title;

        SetTitleCommand(TitleViewDTO title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.setTitle(this.title);
        }
    }

    /**
     * Holds the ActionButtonViewDTO from setMainButton. apply sets it on the view again.
     */
    public class SetMainButtonCommand extends ViewCommand<CouponConstructorActivityView> {
        public final ActionButtonViewDTO btn;

        SetMainButtonCommand(ActionButtonViewDTO btn) {
            super("setMainButton", AddToEndSingleStrategy.class);
            this.btn = btn;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.setMainButton(this.btn);
        }
    }

    /**
     * The good field keeps the item chosen for the large view, so replay selects that same item.
     */
    public class SelectBigGoodFragmentCommand extends ViewCommand<CouponConstructorActivityView> {
        public final DishDto good;

        SelectBigGoodFragmentCommand(DishDto good) {
            super("selectBigGoodFragment", AddToEndSingleStrategy.class);
            this.good = good;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.selectBigGoodFragment(this.good);
        }
    }

    /**
     * Stores the goods list together with both limits, so the three-argument overload can be
     * replayed with the same values.
     */
    public class RenderUpsaleList1Command extends ViewCommand<CouponConstructorActivityView> {
        public final List<DishDto> goods;
        public final int maxLimit;
        public final int minLimit;

        RenderUpsaleList1Command(List<DishDto> goods, int maxLimit, int minLimit) {
            // The tag matches the one used by RenderUpsaleListCommand. The two commands still have
            // separate classes.
            super("renderUpsaleList", AddToEndSingleStrategy.class);
            this.goods = goods;
            this.maxLimit = maxLimit;
            this.minLimit = minLimit;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderUpsaleList(this.goods, this.maxLimit, this.minLimit);
        }
    }

    /**
     * The one-argument form. It keeps only the goods list and replays renderUpsaleList with no
     * limits.
     */
    public class RenderUpsaleListCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<DishDto> goods;

        RenderUpsaleListCommand(List<DishDto> goods) {
            super("renderUpsaleList", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderUpsaleList(this.goods);
        }
    }

    /**
     * Has no fields, and apply only switches the view to the upsale list.
     */
    public class SelectUpsaleListFragmentCommand extends ViewCommand<CouponConstructorActivityView> {
        SelectUpsaleListFragmentCommand() {
            super("selectUpsaleListFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.selectUpsaleListFragment();
        }
    }

    /**
     * The int position is stored as given, with no bounds applied, and replayed as given.
     */
    public class ScrollToPositionCommand extends ViewCommand<CouponConstructorActivityView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.scrollToPosition(this.position);
        }
    }

    /**
     * The items list is shared with the caller rather than copied, so replay uses its contents at
     * the time of replay.
     */
    public class RenderProgressCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<ProgressItem> items;

        RenderProgressCommand(List<ProgressItem> items) {
            super("renderProgress", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderProgress(this.items);
        }
    }

    /**
     * Replay switches the view to the progress section without any data. The content comes from
     * the separate RenderProgressCommand.
     */
    public class SelectProgressFragmentCommand extends ViewCommand<CouponConstructorActivityView> {
        SelectProgressFragmentCommand() {
            super("selectProgressFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.selectProgressFragment();
        }
    }

    /**
     * Holds the DetailInfoViewDTO for renderDetailInfo, for replay.
     */
    public class RenderDetailInfoCommand extends ViewCommand<CouponConstructorActivityView> {
        public final DetailInfoViewDTO info;

        RenderDetailInfoCommand(DetailInfoViewDTO info) {
            super("renderDetailInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderDetailInfo(this.info);
        }
    }

    /**
     * The switchables list holds the radio modifiers. apply sends it back to
     * renderDetailRadioModifiers.
     */
    public class RenderDetailRadioModifiersCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<ModifierItem> switchables;

        RenderDetailRadioModifiersCommand(List<ModifierItem> switchables) {
            super("renderDetailRadioModifiers", AddToEndSingleStrategy.class);
            this.switchables = switchables;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderDetailRadioModifiers(this.switchables);
        }
    }

    /**
     * Same shape as the radio and optional-switch commands, but with its own tag and class, so
     * each list is replaced separately.
     */
    public class RenderDetailModifiersCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<ModifierItem> switchables;

        RenderDetailModifiersCommand(List<ModifierItem> switchables) {
            super("renderDetailModifiers", AddToEndSingleStrategy.class);
            this.switchables = switchables;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderDetailModifiers(this.switchables);
        }
    }

    /**
     * Holds the optional-switch modifier list that renderOptionalSwitchModifiers received.
     */
    public class RenderOptionalSwitchModifiersCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<ModifierItem> switchables;

        RenderOptionalSwitchModifiersCommand(List<ModifierItem> switchables) {
            super("renderOptionalSwitchModifiers", AddToEndSingleStrategy.class);
            this.switchables = switchables;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderOptionalSwitchModifiers(this.switchables);
        }
    }

    /**
     * The field is named goods, but it holds the ingredients list, and apply hands it to
     * renderDetailIngredients.
     */
    public class RenderDetailIngredientsCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<DishDto> goods;

        RenderDetailIngredientsCommand(List<DishDto> goods) {
            super("renderDetailIngredients", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderDetailIngredients(this.goods);
        }
    }

    /**
     * Holds the ribbon goods list. Replaying it redraws the ribbon on a view that attaches later.
     */
    public class RenderDetailGoodRibbonCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<DishDto> goods;

        RenderDetailGoodRibbonCommand(List<DishDto> goods) {
            super("renderDetailGoodRibbon", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.renderDetailGoodRibbon(this.goods);
        }
    }

    /**
     * Has no fields, and apply only switches the view to the detail section.
     */
    public class SelectGoodDetailFragmentCommand extends ViewCommand<CouponConstructorActivityView> {
        SelectGoodDetailFragmentCommand() {
            super("selectGoodDetailFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.selectGoodDetailFragment();
        }
    }

    /**
     * Keeps the goods list with the selection, so replay opens the list section already filled.
     */
    public class SelectGoodListFragmentCommand extends ViewCommand<CouponConstructorActivityView> {
        public final List<DishDto> goods;

        SelectGoodListFragmentCommand(List<DishDto> goods) {
            super("selectGoodListFragment", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(CouponConstructorActivityView mvpView) {
            mvpView.selectGoodListFragment(this.goods);
        }
    }
}
