/*
 * Provides MapContactChangesErrorUseCase, the error mapper that the create, remove and update
 * contact factories cast their mapper provider to. On each get call it wraps a single
 * MapRemoteContactChangesErrorUseCase taken from a provider.
 */
package com.yandex.pay.base.core.usecases.contacts;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.contacts.MapRemoteContactChangesErrorUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapContactChangesErrorUseCase_Factory implements Factory {
  private final Provider mapRemoteContactChangesErrorUseCaseProvider;

  public MapContactChangesErrorUseCase_Factory(
      Provider mapRemoteContactChangesErrorUseCaseProvider) {
    this.mapRemoteContactChangesErrorUseCaseProvider = mapRemoteContactChangesErrorUseCaseProvider;
  }

  @Override
  public MapContactChangesErrorUseCase get() {
    // Each call resolves the remote mapper afresh and builds a new wrapper, so whether the contact
    // use cases share one mapper depends on how the provider is scoped.
    return newInstance((MapRemoteContactChangesErrorUseCase) mapRemoteContactChangesErrorUseCaseProvider.get());
  }

  public static MapContactChangesErrorUseCase_Factory create(
      Provider mapRemoteContactChangesErrorUseCaseProvider) {
    return new MapContactChangesErrorUseCase_Factory(mapRemoteContactChangesErrorUseCaseProvider);
  }

  public static MapContactChangesErrorUseCase newInstance(
      MapRemoteContactChangesErrorUseCase mapRemoteContactChangesErrorUseCase) {
    return new MapContactChangesErrorUseCase(mapRemoteContactChangesErrorUseCase);
  }
}
