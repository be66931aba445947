/*
 * Entry point on FragmentComponent. HiltReviewSummaryFragment.inject() casts its component to this
 * type and passes itself as a ReviewSummaryFragment.
 */
package ru.welnonix.feature.guest_happiness.review_summary;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReviewSummaryFragmentInjector {
  void inject(ReviewSummaryFragment reviewSummaryFragment);
}
