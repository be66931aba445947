/*
 * Moxy view state for LoyaltyView. Each method wraps its arguments in a ViewCommand, records it in
 * viewCommands under the command's strategy, and then forwards the call to every attached view.
 * When no view is attached the method returns right after recording, so the command waits in the
 * queue for Moxy to replay it on attach. afterApply runs only after a delivery, which is the point
 * where one-shot commands are dropped. AddToEndSingleStrategy commands restore state on reattach,
 * OneExecutionStateStrategy ones fire once, and SkipStrategy ones are never queued.
 */
package ru.welnonix.feature.loyalty.main;

import android.graphics.Bitmap;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;

public class LoyaltyPresenterViewState extends MvpViewState<LoyaltyView> implements LoyaltyView {
    /**
     * Queued as AddToEndSingle, so a view attached later still receives hideLoader even if it
     * missed the live call.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void hideLoader() {
        ViewCommand hideLoaderCommand = new HideLoaderCommand();
        viewCommands.beforeApply(hideLoaderCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.hideLoader();

        viewCommands.afterApply(hideLoaderCommand);
    }

    /**
     * @see LoyaltyView#hideLoading();
     */
    @Override
    public void hideLoading() {
        // One-shot: if no view is attached yet, the command stays queued, is delivered once on the
        // next attach, and is then dropped by afterApply.
        ViewCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.hideLoading();

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * With no view attached, this navigation request waits in the queue, so the bonus card screen
     * opens on the first attach instead of being lost.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void openBonusCardScreen() {
        ViewCommand openBonusCardScreenCommand = new OpenBonusCardScreenCommand();
        viewCommands.beforeApply(openBonusCardScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.openBonusCardScreen();

        viewCommands.afterApply(openBonusCardScreenCommand);
    }

    /**
     * The url is captured in the command, so a deferred delivery opens the same address the
     * presenter passed.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void openGmobiInBrowser(String url) {
        ViewCommand openGmobiInBrowserCommand = new OpenGmobiInBrowserCommand(url);
        viewCommands.beforeApply(openGmobiInBrowserCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.openGmobiInBrowser(url);

        viewCommands.afterApply(openGmobiInBrowserCommand);
    }

    /**
     * Skipping afterApply when no view is attached is what keeps this one-shot command queued
     * until a view appears.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void openProfile() {
        ViewCommand openProfileCommand = new OpenProfileCommand();
        viewCommands.beforeApply(openProfileCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.openProfile();

        viewCommands.afterApply(openProfileCommand);
    }

    /**
     * The third argument, named subModeId here, is stored and forwarded as the view's startIndex;
     * storyId and the list are passed on unchanged.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void openStoriesScreen(List list, long storyId, int subModeId) {
        ViewCommand openStoriesScreenCommand = new OpenStoriesScreenCommand(list, storyId, subModeId);
        viewCommands.beforeApply(openStoriesScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.openStoriesScreen(list, storyId, subModeId);

        viewCommands.afterApply(openStoriesScreenCommand);
    }

    /**
     * Only the newest tab list matters for replay; a reattached view renders the latest buttons
     * passed here.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void renderButtons(List list) {
        ViewCommand renderButtonsCommand = new RenderButtonsCommand(list);
        viewCommands.beforeApply(renderButtonsCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.renderButtons(list);

        viewCommands.afterApply(renderButtonsCommand);
    }

    /**
     * Banner visibility is restorable state; a reattached view gets the latest value passed here.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void renderGmobiBannerVisibility(boolean visible) {
        ViewCommand renderGmobiBannerVisibilityCommand = new RenderGmobiBannerVisibilityCommand(visible);
        viewCommands.beforeApply(renderGmobiBannerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.renderGmobiBannerVisibility(visible);

        viewCommands.afterApply(renderGmobiBannerVisibilityCommand);
    }

    /**
     * As with the Gmobi banner flag, the last visibility passed here is what a reattached view
     * sees.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void renderShakeCrownBannerVisibility(boolean visible) {
        ViewCommand renderShakeCrownBannerVisibilityCommand = new RenderShakeCrownBannerVisibilityCommand(visible);
        viewCommands.beforeApply(renderShakeCrownBannerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.renderShakeCrownBannerVisibility(visible);

        viewCommands.afterApply(renderShakeCrownBannerVisibilityCommand);
    }

    /**
     * Bitmap overload; its command shares the setOwnerAvatar tag with the url overload but is a
     * separate class.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void setOwnerAvatar(Bitmap ownerAvatar) {
        ViewCommand setOwnerAvatarBitmapCommand = new SetOwnerAvatarBitmapCommand(ownerAvatar);
        viewCommands.beforeApply(setOwnerAvatarBitmapCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.setOwnerAvatar(ownerAvatar);

        viewCommands.afterApply(setOwnerAvatarBitmapCommand);
    }

    /**
     * A view attached after this call still receives the name through the replayed AddToEndSingle
     * command.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void setOwnerName(String ownerName) {
        ViewCommand setOwnerNameCommand = new SetOwnerNameCommand(ownerName);
        viewCommands.beforeApply(setOwnerNameCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.setOwnerName(ownerName);

        viewCommands.afterApply(setOwnerNameCommand);
    }

    /**
     * Both lists are held by reference in the command, so a replay shows them as they are at
     * delivery time.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void setStories(List list, List list2) {
        ViewCommand setStoriesCommand = new SetStoriesCommand(list, list2);
        viewCommands.beforeApply(setStoriesCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.setStories(list, list2);

        viewCommands.afterApply(setStoriesCommand);
    }

    /**
     * One-shot prompt, delivered to the views attached now or kept until the next attach if there
     * are none.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void showAuthToGame() {
        ViewCommand showAuthToGameCommand = new ShowAuthToGameCommand();
        viewCommands.beforeApply(showAuthToGameCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.showAuthToGame();

        viewCommands.afterApply(showAuthToGameCommand);
    }

    /**
     * One-shot like showAuthToGame; once delivered, afterApply removes it, so a later attach does
     * not reopen the game.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void showGame() {
        ViewCommand showGameCommand = new ShowGameCommand();
        viewCommands.beforeApply(showGameCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.showGame();

        viewCommands.afterApply(showGameCommand);
    }

    /**
     * SkipStrategy records nothing, so with no view attached the message is dropped and never
     * replayed.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void showInfoMessage(Message message) {
        ViewCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        viewCommands.beforeApply(showInfoMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.showInfoMessage(message);

        viewCommands.afterApply(showInfoMessageCommand);
    }

    /**
     * One-shot: a view that attaches after this was delivered is not told to show loading again.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void showLoading() {
        ViewCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.showLoading();

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replayable: the latest infoVisible flag is restored on every attach.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void showLoyaltyInfo(boolean infoVisible) {
        ViewCommand showLoyaltyInfoCommand = new ShowLoyaltyInfoCommand(infoVisible);
        viewCommands.beforeApply(showLoyaltyInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.showLoyaltyInfo(infoVisible);

        viewCommands.afterApply(showLoyaltyInfoCommand);
    }

    /**
     * The loading flag is state, so the last value passed here is reapplied when a view
     * reattaches.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void showStoriesLoading(boolean loading) {
        ViewCommand showStoriesLoadingCommand = new ShowStoriesLoadingCommand(loading);
        viewCommands.beforeApply(showStoriesLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.showStoriesLoading(loading);

        viewCommands.afterApply(showStoriesLoadingCommand);
    }

    /**
     * One-shot: queued while no view is present and delivered once when one attaches.
     */
    @Override // ru.welnonix.feature.loyalty.main.LoyaltyView
    public void startAuthorization() {
        ViewCommand startAuthorizationCommand = new StartAuthorizationCommand();
        viewCommands.beforeApply(startAuthorizationCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.startAuthorization();

        viewCommands.afterApply(startAuthorizationCommand);
    }

    /**
     * Url overload of setOwnerAvatar; the command carries the url string rather than a bitmap.
     */
    @Override
    public void setOwnerAvatar(String ownerAvatarUrl) {
        ViewCommand setOwnerAvatarUrlCommand = new SetOwnerAvatarUrlCommand(ownerAvatarUrl);
        viewCommands.beforeApply(setOwnerAvatarUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView view : views)
            view.setOwnerAvatar(ownerAvatarUrl);

        viewCommands.afterApply(setOwnerAvatarUrlCommand);
    }

    /**
     * Holds the name for replay; AddToEndSingleStrategy keeps only the latest such entry in the
     * queue.
     */
    public class SetOwnerNameCommand extends ViewCommand {
        public final String ownerName;

        SetOwnerNameCommand(String ownerName) {
            super("setOwnerName", AddToEndSingleStrategy.class);
            this.ownerName = ownerName;
        }

        public void applyTo(LoyaltyView view) {
            view.setOwnerName(ownerName);
        }

        @Override
        public void apply(MvpView view) {
            // Moxy hands the command a plain MvpView; the cast works for the LoyaltyView instances
            // this state delivers to.
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Carries the avatar bitmap and uses the tag setOwnerAvatar, the same tag as
     * SetOwnerAvatarUrlCommand.
     */
    public class SetOwnerAvatarBitmapCommand extends ViewCommand {
        public final Bitmap ownerAvatar;

        SetOwnerAvatarBitmapCommand(Bitmap ownerAvatar) {
            super("setOwnerAvatar", AddToEndSingleStrategy.class);
            this.ownerAvatar = ownerAvatar;
        }

        public void applyTo(LoyaltyView view) {
            view.setOwnerAvatar(ownerAvatar);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Url form of the avatar command; applyTo calls the String overload of setOwnerAvatar.
     */
    public class SetOwnerAvatarUrlCommand extends ViewCommand {
        public final String ownerAvatarUrl;

        SetOwnerAvatarUrlCommand(String ownerAvatarUrl) {
            super("setOwnerAvatar", AddToEndSingleStrategy.class);
            this.ownerAvatarUrl = ownerAvatarUrl;
        }

        public void applyTo(LoyaltyView view) {
            view.setOwnerAvatar(ownerAvatarUrl);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * One-shot, with no fields because the view call takes no arguments.
     */
    public class StartAuthorizationCommand extends ViewCommand {
        StartAuthorizationCommand() {
            super("startAuthorization", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.startAuthorization();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * OneExecutionStateStrategy keeps this only until it has been delivered once, so it is not
     * applied again to newly attached views.
     */
    public class OpenProfileCommand extends ViewCommand {
        OpenProfileCommand() {
            super("openProfile", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.openProfile();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * One-shot navigation command with no arguments to carry.
     */
    public class OpenBonusCardScreenCommand extends ViewCommand {
        OpenBonusCardScreenCommand() {
            super("openBonusCardScreen", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.openBonusCardScreen();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Keeps the tab list so a reattached view can redraw the buttons.
     */
    public class RenderButtonsCommand extends ViewCommand {
        public final List buttons;

        RenderButtonsCommand(List buttons) {
            super("renderButtons", AddToEndSingleStrategy.class);
            this.buttons = buttons;
        }

        public void applyTo(LoyaltyView view) {
            view.renderButtons(buttons);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Stores the flag given to showStoriesLoading for replay.
     */
    public class ShowStoriesLoadingCommand extends ViewCommand {
        public final boolean loading;

        ShowStoriesLoadingCommand(boolean loading) {
            super("showStoriesLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        public void applyTo(LoyaltyView view) {
            view.showStoriesLoading(loading);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * The fields map one to one onto openStoriesScreen's arguments; startIndex holds whatever the
     * view state received as subModeId.
     */
    public class OpenStoriesScreenCommand extends ViewCommand {
        public final List stories;
        public final long storyId;
        public final int startIndex;

        OpenStoriesScreenCommand(List stories, long storyId, int startIndex) {
            super("openStoriesScreen", OneExecutionStateStrategy.class);
            this.stories = stories;
            this.storyId = storyId;
            this.startIndex = startIndex;
        }

        public void applyTo(LoyaltyView view) {
            view.openStoriesScreen(stories, storyId, startIndex);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Keeps both lists in one command, so stories and groups are always replayed together.
     */
    public class SetStoriesCommand extends ViewCommand {
        public final List stories;
        public final List storyGroups;

        SetStoriesCommand(List stories, List storyGroups) {
            super("setStories", AddToEndSingleStrategy.class);
            this.stories = stories;
            this.storyGroups = storyGroups;
        }

        public void applyTo(LoyaltyView view) {
            view.setStories(stories, storyGroups);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * State command with no arguments; a replay repeats the hide.
     */
    public class HideLoaderCommand extends ViewCommand {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.hideLoader();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Stores infoVisible so the info section's visibility survives view reattachment.
     */
    public class ShowLoyaltyInfoCommand extends ViewCommand {
        public final boolean infoVisible;

        ShowLoyaltyInfoCommand(boolean infoVisible) {
            super("showLoyaltyInfo", AddToEndSingleStrategy.class);
            this.infoVisible = infoVisible;
        }

        public void applyTo(LoyaltyView view) {
            view.showLoyaltyInfo(infoVisible);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * One-shot; removed after its first delivery.
     */
    public class ShowGameCommand extends ViewCommand {
        ShowGameCommand() {
            super("showGame", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.showGame();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * One-shot, with the same lifecycle as ShowGameCommand.
     */
    public class ShowAuthToGameCommand extends ViewCommand {
        ShowAuthToGameCommand() {
            super("showAuthToGame", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.showAuthToGame();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Carries the url to open; because it is one-shot, the browser is not reopened on reattach.
     */
    public class OpenGmobiInBrowserCommand extends ViewCommand {
        public final String url;

        OpenGmobiInBrowserCommand(String url) {
            super("openGmobiInBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void applyTo(LoyaltyView view) {
            view.openGmobiInBrowser(url);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Stores the Gmobi banner flag, which is replayed to new views.
     */
    public class RenderGmobiBannerVisibilityCommand extends ViewCommand {
        public final boolean visible;

        RenderGmobiBannerVisibilityCommand(boolean visible) {
            super("renderGmobiBannerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void applyTo(LoyaltyView view) {
            view.renderGmobiBannerVisibility(visible);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * Stores the shake-crown banner flag, which is replayed to new views.
     */
    public class RenderShakeCrownBannerVisibilityCommand extends ViewCommand {
        public final boolean visible;

        RenderShakeCrownBannerVisibilityCommand(boolean visible) {
            super("renderShakeCrownBannerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void applyTo(LoyaltyView view) {
            view.renderShakeCrownBannerVisibility(visible);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * SkipStrategy never keeps this in the queue, so it reaches only the views present at call
     * time.
     */
    public class ShowInfoMessageCommand extends ViewCommand {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
        }

        public void applyTo(LoyaltyView view) {
            view.showInfoMessage(message);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * One-shot command to show loading.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.showLoading();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }

    /**
     * One-shot command to hide loading; like ShowLoadingCommand, it is not replayed.
     */
    public class HideLoadingCommand extends ViewCommand {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void applyTo(LoyaltyView view) {
            view.hideLoading();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((LoyaltyView) view);
        }
    }
}
