/*
 * Every command uses AddToEndSingleStrategy, so a view that attaches later gets the last loaded
 * list and only the latest update of a single challenge.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import kotlin.Pair;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor;

/**
 * Challenges tab: the list of challenges, updates of one challenge, opening a challenge and the sign-in prompt.
 */
public interface ChallengesView extends LoadingView, ErrorView {

    /**
     * The pair carries the kind of status change together with the challenge it applies to.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onChallengeUpdated(Pair<? extends ChallengeInteractor.StatusType, Challenge> status);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onLoaded(List<Challenge> challenges);

    /**
     * Kept in the view state, so the sign-in prompt is shown again to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoginScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void tryToOpenChallengeDetail(Challenge challenge);
}
