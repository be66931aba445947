/*
 * View command for the avatar crop screen: close the activity once the avatar is saved.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CropAvatarView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeActivityOnAvatarSaved();
}
