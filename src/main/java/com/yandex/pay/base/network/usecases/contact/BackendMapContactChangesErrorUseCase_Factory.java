/*
 * Supplies BackendMapContactChangesErrorUseCase instances, which need no dependencies, through one
 * shared factory object that still builds a new use case on every get().
 */
package com.yandex.pay.base.network.usecases.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendMapContactChangesErrorUseCase_Factory implements Factory<BackendMapContactChangesErrorUseCase> {
  @Override
  public BackendMapContactChangesErrorUseCase get() {
    return newInstance();
  }

  public static BackendMapContactChangesErrorUseCase_Factory create() {
    // Returns the single shared factory rather than allocating one. The holder class is
    // initialised by the JVM on first access, so the instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static BackendMapContactChangesErrorUseCase newInstance() {
    return new BackendMapContactChangesErrorUseCase();
  }

  // Its static field is set during class initialisation, which the JVM runs at most once and
  // guards against concurrent first access.
  private static final class InstanceHolder {
    private static final BackendMapContactChangesErrorUseCase_Factory INSTANCE = new BackendMapContactChangesErrorUseCase_Factory();
  }
}
