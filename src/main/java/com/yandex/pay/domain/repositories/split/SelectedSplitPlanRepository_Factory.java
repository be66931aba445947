/*
 * Supplies SelectedSplitPlanRepository objects, which need no dependencies, through a single
 * shared factory. Each get() call creates a new repository, so sharing one instance within an
 * activity has to come from scoping applied around this factory.
 */
package com.yandex.pay.domain.repositories.split;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class SelectedSplitPlanRepository_Factory implements Factory<SelectedSplitPlanRepository> {
  @Override
  public SelectedSplitPlanRepository get() {
    return newInstance();
  }

  public static SelectedSplitPlanRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds the repository directly, for callers that bypass the factory.
   */
  public static SelectedSplitPlanRepository newInstance() {
    return new SelectedSplitPlanRepository();
  }

  private static final class InstanceHolder {
    private static final SelectedSplitPlanRepository_Factory INSTANCE = new SelectedSplitPlanRepository_Factory();
  }
}
