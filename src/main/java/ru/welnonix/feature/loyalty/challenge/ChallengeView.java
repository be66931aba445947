/*
 * Contract for a screen that shows challenge dishes for a menu type, opens the menu, and reports a
 * completed challenge.
 */
package ru.welnonix.feature.loyalty.challenge;

import java.util.List;

import ru.welnonix.domain.model.loyalty.Challenge;
import ru.welnonix.feature.loyalty.challenge.complete.ChallengeCompleteSlideDownDialog;

public interface ChallengeView {
    void showChallengeDishes(List challengeDishes, Integer menuType);

    void openMenu();

    void onChallengeComplete(Challenge challenge, ChallengeCompleteSlideDownDialog.CloseListener closeListener);
}
