/*
 * Calls the loyalty screen accepts. They are delivered through LoyaltyPresenterViewState, which
 * queues each one as a Moxy command before forwarding it. Showing and hiding loading come from
 * LoadingView.
 */
package ru.welnonix.feature.loyalty.main;

import android.graphics.Bitmap;

import java.util.List;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.loyalty.stories.Story;
import ru.welnonix.feature.base.LoadingView;

public interface LoyaltyView extends LoadingView {
    void hideLoader();

    void openBonusCardScreen();

    void openGmobiInBrowser(String url);

    void openProfile();

    void openStoriesScreen(List<Story> stories, long storyId, int startIndex);

    void renderButtons(List<LoyaltyTab> buttons);

    void renderGmobiBannerVisibility(boolean visible);

    void renderShakeCrownBannerVisibility(boolean visible);

    /**
     * Two overloads take the avatar either as a Bitmap or as a String.
     */
    void setOwnerAvatar(Bitmap bitmap);

    void setOwnerAvatar(String ownerAvatar);

    void setOwnerName(String ownerName);

    void setStories(List<Story> stories, List<Long> storyGroups);

    void showAuthToGame();

    void showGame();

    void showInfoMessage(Message message);

    void showLoyaltyInfo(boolean infoVisible);

    void showStoriesLoading(boolean loading);

    void startAuthorization();
}
