/*
 * Entry point on FragmentComponent. HiltOrderReviewFragment.inject() casts its component to this
 * type and passes itself as an OrderReviewFragmentView.
 */
package ru.welnonix.feature.guest_happiness.order_review;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OrderReviewFragmentInjector {
  void inject(OrderReviewFragmentView orderReviewFragmentView);
}
