/*
 * Declares the side menu's commands: profile data, avatar, bonuses, private promo, exit-button
 * text, promo sharing and links, and navigation to auth or profile. Only setActiveOrdersCount uses
 * OneExecutionStateStrategy, so the count is delivered once and not restored on reattach. Every
 * other command replays its latest call.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.UserPrivatePromo;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.mvp.presenter.profile.AvatarData;

public interface SideMenuMvpView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void openPromoLink(String url);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setActiveOrdersCount(int count);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMenuExitButtonText(boolean isAuthorized);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void sharePromoCodeWithFriend(String text);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthForProfile();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProfile();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startAuthorization();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateAvatar(AvatarData avatarData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateMenuBonusesData(IPrice bonuses, String bonusType);

    /**
     * This command and updateAvatar both carry AvatarData but are separate commands. If both are
     * queued, the one called later replays later and sets the avatar shown.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateMenuProfileData(String userName, AvatarData avatarData, boolean isAuthorized);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePrivatePromo(UserPrivatePromo promo, boolean isAuthorized);
}
