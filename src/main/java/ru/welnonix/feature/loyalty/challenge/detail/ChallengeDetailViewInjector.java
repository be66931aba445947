package ru.welnonix.feature.loyalty.challenge.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component; the base fragment casts its component to this type and
 * passes itself to injectView.
 */
@GeneratedEntryPoint
@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
public interface ChallengeDetailViewInjector {
    void injectView(ChallengeDetailFragmentView view);
}
