/*
 * Contract the challenge list presenter drives: loading and pull-to-refresh state, the loaded
 * list, and single challenge updates paired with their state. It also covers the empty and error
 * screens and navigation to auth, the menu or a challenge's detail.
 */
package ru.welnonix.feature.loyalty.challenge.list;

import java.util.List;

import kotlin.Pair;

import ru.welnonix.domain.interactor.ChallengeInteractor;
import ru.welnonix.domain.model.loyalty.Challenge;
import ru.welnonix.feature.base.LoadingView;

public interface ChallengesView extends LoadingView {

    void onChallengeUpdated(Pair<ChallengeInteractor.ChallengeState, Challenge> update);

    void onLoaded(List<Challenge> challenges);

    void openAuthScreen();

    void openMenu();

    void renderSwipeRefreshState(boolean refreshing);

    void showEmpty();

    void showEmptyScreenForError();

    void showNoAuthScreenForError();

    void tryToOpenChallengeDetail(Challenge challenge, boolean openAutomatically);
}
