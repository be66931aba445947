/*
 * Turns each side-menu call into a command object, records it in the inherited viewCommands queue
 * according to the command's Moxy strategy, and forwards the call to every attached view. Each
 * interface method follows the same steps: build the command, call beforeApply, return early if no
 * view is attached, call the method on each view, then call afterApply. Commands kept in the queue
 * are applied through their apply method to a view that attaches later, so the chosen strategy
 * decides what a recreated view sees again. Most commands use AddToEndSingleStrategy; loading
 * toggles are skipped, and the order count is delivered only once.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.UserPrivatePromo;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.mvp.presenter.profile.AvatarData;

// View state for the `SideMenuMvpView` (Moxy-generated).
public class SideMenuMvpView$$State
		extends MvpViewState<SideMenuMvpView>
		implements SideMenuMvpView {

	@Override
	public void hideLoading() {
		// The command captures the arguments, so that the same call can be applied later to a view
		// that attaches after it was made.
		SideMenuMvpView$$State.HideLoadingCommand hideLoadingCommand = new SideMenuMvpView$$State.HideLoadingCommand();
		// beforeApply must run before the hasNotView check, because that check is what lets the
		// strategy store the command while no view is attached; SkipStrategy stores nothing here.
		this.viewCommands.beforeApply(hideLoadingCommand);

		// With no view attached the method stops here, and afterApply is not called, so a stored
		// command waits for the next view to attach instead of being cleared.
		if (hasNotView()) return;

		// Every attached view gets the same call in turn, so a single presenter call reaches each
		// of them.
		for (SideMenuMvpView view : views) {
			view.hideLoading();
		}

		// afterApply runs only after a real delivery; for a OneExecutionStateStrategy command this
		// is where the strategy drops it from the queue.
		this.viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void openPromoLink(String url) {
		SideMenuMvpView$$State.OpenPromoLinkCommand openPromoLinkCommand = new SideMenuMvpView$$State.OpenPromoLinkCommand(url);
		this.viewCommands.beforeApply(openPromoLinkCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.openPromoLink(url);
		}

		this.viewCommands.afterApply(openPromoLinkCommand);
	}

	@Override
	public void setActiveOrdersCount(int count) {
		SideMenuMvpView$$State.SetActiveOrdersCountCommand setActiveOrdersCountCommand = new SideMenuMvpView$$State.SetActiveOrdersCountCommand(count);
		// setActiveOrdersCount(3) made while no view is attached is queued and applied once when a
		// view attaches; once delivered, afterApply removes it, so a later view does not see 3
		// again.
		this.viewCommands.beforeApply(setActiveOrdersCountCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.setActiveOrdersCount(count);
		}

		this.viewCommands.afterApply(setActiveOrdersCountCommand);
	}

	@Override
	public void setMenuExitButtonText(boolean isAuthorized) {
		SideMenuMvpView$$State.SetMenuExitButtonTextCommand setMenuExitButtonTextCommand = new SideMenuMvpView$$State.SetMenuExitButtonTextCommand(isAuthorized);
		this.viewCommands.beforeApply(setMenuExitButtonTextCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.setMenuExitButtonText(isAuthorized);
		}

		this.viewCommands.afterApply(setMenuExitButtonTextCommand);
	}

	@Override
	public void sharePromoCodeWithFriend(String text) {
		SideMenuMvpView$$State.SharePromoCodeWithFriendCommand sharePromoCodeWithFriendCommand = new SideMenuMvpView$$State.SharePromoCodeWithFriendCommand(text);
		this.viewCommands.beforeApply(sharePromoCodeWithFriendCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.sharePromoCodeWithFriend(text);
		}

		this.viewCommands.afterApply(sharePromoCodeWithFriendCommand);
	}

	@Override
	public void showAuthForProfile() {
		SideMenuMvpView$$State.ShowAuthForProfileCommand showAuthForProfileCommand = new SideMenuMvpView$$State.ShowAuthForProfileCommand();
		this.viewCommands.beforeApply(showAuthForProfileCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.showAuthForProfile();
		}

		this.viewCommands.afterApply(showAuthForProfileCommand);
	}

	@Override
	public void showLoading() {
		// showLoading is under SkipStrategy, so a call made while no view is attached is lost and
		// never replayed, and the same holds for hideLoading.
		SideMenuMvpView$$State.ShowLoadingCommand showLoadingCommand = new SideMenuMvpView$$State.ShowLoadingCommand();
		this.viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.showLoading();
		}

		this.viewCommands.afterApply(showLoadingCommand);
	}

	@Override
	public void showProfile() {
		SideMenuMvpView$$State.ShowProfileCommand showProfileCommand = new SideMenuMvpView$$State.ShowProfileCommand();
		this.viewCommands.beforeApply(showProfileCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.showProfile();
		}

		this.viewCommands.afterApply(showProfileCommand);
	}

	@Override
	public void startAuthorization() {
		SideMenuMvpView$$State.StartAuthorizationCommand startAuthorizationCommand = new SideMenuMvpView$$State.StartAuthorizationCommand();
		this.viewCommands.beforeApply(startAuthorizationCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.startAuthorization();
		}

		this.viewCommands.afterApply(startAuthorizationCommand);
	}

	@Override
	public void updateAvatar(AvatarData avatarData) {
		// Calling updateAvatar twice leaves only the second avatarData in the queue, because
		// AddToEndSingleStrategy removes the earlier command of the same class before appending
		// the new one.
		SideMenuMvpView$$State.UpdateAvatarCommand updateAvatarCommand = new SideMenuMvpView$$State.UpdateAvatarCommand(avatarData);
		this.viewCommands.beforeApply(updateAvatarCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.updateAvatar(avatarData);
		}

		this.viewCommands.afterApply(updateAvatarCommand);
	}

	@Override
	public void updateMenuBonusesData(IPrice bonuses, String bonusType) {
		// Both the bonuses and the bonusType are kept in one command, so a replay always restores
		// them as the pair that was passed together.
		SideMenuMvpView$$State.UpdateMenuBonusesDataCommand updateMenuBonusesDataCommand = new SideMenuMvpView$$State.UpdateMenuBonusesDataCommand(bonuses, bonusType);
		this.viewCommands.beforeApply(updateMenuBonusesDataCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.updateMenuBonusesData(bonuses, bonusType);
		}

		this.viewCommands.afterApply(updateMenuBonusesDataCommand);
	}

	@Override
	public void updateMenuProfileData(String userName, AvatarData avatarData, boolean isAuthorized) {
		// The profile name, avatar and authorization flag replace any earlier
		// UpdateMenuProfileDataCommand as one unit; updateAvatar is a separate class, so both
		// commands can be replayed to a new view.
		SideMenuMvpView$$State.UpdateMenuProfileDataCommand updateMenuProfileDataCommand = new SideMenuMvpView$$State.UpdateMenuProfileDataCommand(userName, avatarData, isAuthorized);
		this.viewCommands.beforeApply(updateMenuProfileDataCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.updateMenuProfileData(userName, avatarData, isAuthorized);
		}

		this.viewCommands.afterApply(updateMenuProfileDataCommand);
	}

	@Override
	public void updatePrivatePromo(UserPrivatePromo promo, boolean isAuthorized) {
		SideMenuMvpView$$State.UpdatePrivatePromoCommand updatePrivatePromoCommand = new SideMenuMvpView$$State.UpdatePrivatePromoCommand(promo, isAuthorized);
		this.viewCommands.beforeApply(updatePrivatePromoCommand);

		if (hasNotView()) return;

		for (SideMenuMvpView view : views) {
			view.updatePrivatePromo(promo, isAuthorized);
		}

		this.viewCommands.afterApply(updatePrivatePromoCommand);
	}

	/**
	 * SkipStrategy is neither stored nor replayed, so hideLoading reaches only views attached at
	 * call time.
	 */
	public class HideLoadingCommand extends ViewCommand<SideMenuMvpView> {
		HideLoadingCommand() {
			// The string passed to super is the command's tag; the strategies used in this class
			// tell commands apart by class, not by this tag.
			super("hideLoading", SkipStrategy.class);
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.hideLoading();
		}
	}


	/**
	 * The URL is held until the next view attaches, and a newer call replaces it.
	 */
	public class OpenPromoLinkCommand extends ViewCommand<SideMenuMvpView> {
		public final String url;

		OpenPromoLinkCommand(String url) {
			super("openPromoLink", AddToEndSingleStrategy.class);
			this.url = url;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.openPromoLink(url);
		}
	}


	/**
	 * The count field keeps the value handed to the constructor so apply can pass it on after a
	 * delay.
	 */
	public class SetActiveOrdersCountCommand extends ViewCommand<SideMenuMvpView> {
		public final int count;

		SetActiveOrdersCountCommand(int count) {
			super("setActiveOrdersCount", OneExecutionStateStrategy.class);
			this.count = count;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.setActiveOrdersCount(count);
		}
	}


	/**
	 * Only the latest isAuthorized value survives in the queue, so a recreated view gets the most
	 * recent exit-button state.
	 */
	public class SetMenuExitButtonTextCommand extends ViewCommand<SideMenuMvpView> {
		public final boolean isAuthorized;

		SetMenuExitButtonTextCommand(boolean isAuthorized) {
			super("setMenuExitButtonText", AddToEndSingleStrategy.class);
			this.isAuthorized = isAuthorized;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.setMenuExitButtonText(isAuthorized);
		}
	}


	/**
	 * The share text stays queued after delivery, so a view that attaches later receives the same
	 * share request again.
	 */
	public class SharePromoCodeWithFriendCommand extends ViewCommand<SideMenuMvpView> {
		public final String text;

		SharePromoCodeWithFriendCommand(String text) {
			super("sharePromoCodeWithFriend", AddToEndSingleStrategy.class);
			this.text = text;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.sharePromoCodeWithFriend(text);
		}
	}


	/**
	 * This command has no arguments, so replays differ only in where the command sits in the
	 * queue; each new call moves it to the end.
	 */
	public class ShowAuthForProfileCommand extends ViewCommand<SideMenuMvpView> {
		ShowAuthForProfileCommand() {
			super("showAuthForProfile", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.showAuthForProfile();
		}
	}


	/**
	 * Like hideLoading, this is skipped whenever no view is attached.
	 */
	public class ShowLoadingCommand extends ViewCommand<SideMenuMvpView> {
		ShowLoadingCommand() {
			super("showLoading", SkipStrategy.class);
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.showLoading();
		}
	}


	/**
	 * showProfile and showAuthForProfile are separate classes, so both may sit in the queue and
	 * replay in their stored order.
	 */
	public class ShowProfileCommand extends ViewCommand<SideMenuMvpView> {
		ShowProfileCommand() {
			super("showProfile", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.showProfile();
		}
	}


	/**
	 * A stored startAuthorization replays to every view that attaches later, because
	 * AddToEndSingleStrategy does not remove it after delivery.
	 */
	public class StartAuthorizationCommand extends ViewCommand<SideMenuMvpView> {
		StartAuthorizationCommand() {
			super("startAuthorization", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.startAuthorization();
		}
	}


	public class UpdateAvatarCommand extends ViewCommand<SideMenuMvpView> {
		public final AvatarData avatarData;

		UpdateAvatarCommand(AvatarData avatarData) {
			super("updateAvatar", AddToEndSingleStrategy.class);
			this.avatarData = avatarData;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.updateAvatar(avatarData);
		}
	}


	/**
	 * bonuses and bonusType are public final fields set only by the constructor, so a queued
	 * command cannot change before it is replayed.
	 */
	public class UpdateMenuBonusesDataCommand extends ViewCommand<SideMenuMvpView> {
		public final IPrice bonuses;
		public final String bonusType;

		UpdateMenuBonusesDataCommand(IPrice bonuses, String bonusType) {
			super("updateMenuBonusesData", AddToEndSingleStrategy.class);
			this.bonuses = bonuses;
			this.bonusType = bonusType;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.updateMenuBonusesData(bonuses, bonusType);
		}
	}


	/**
	 * The three fields mirror the arguments of updateMenuProfileData in the same order, and apply
	 * passes them on unchanged.
	 */
	public class UpdateMenuProfileDataCommand extends ViewCommand<SideMenuMvpView> {
		public final String userName;
		public final AvatarData avatarData;
		public final boolean isAuthorized;

		UpdateMenuProfileDataCommand(String userName, AvatarData avatarData, boolean isAuthorized) {
			super("updateMenuProfileData", AddToEndSingleStrategy.class);
			this.userName = userName;
			this.avatarData = avatarData;
			this.isAuthorized = isAuthorized;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.updateMenuProfileData(userName, avatarData, isAuthorized);
		}
	}


	/**
	 * The promo and the flag are replayed together, so a new view never sees a promo paired with
	 * another call's isAuthorized value.
	 */
	public class UpdatePrivatePromoCommand extends ViewCommand<SideMenuMvpView> {
		public final UserPrivatePromo promo;
		public final boolean isAuthorized;

		UpdatePrivatePromoCommand(UserPrivatePromo promo, boolean isAuthorized) {
			super("updatePrivatePromo", AddToEndSingleStrategy.class);
			this.promo = promo;
			this.isAuthorized = isAuthorized;
		}

		@Override
		public void apply(SideMenuMvpView mvpView) {
			mvpView.updatePrivatePromo(promo, isAuthorized);
		}
	}
}
