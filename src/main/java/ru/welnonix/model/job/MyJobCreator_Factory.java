/*
 * Dagger factory kept as one shared instance. Each get call builds a new MyJobCreator with no
 * arguments.
 */
package ru.welnonix.model.job;

import dagger.internal.Factory;

public final class MyJobCreator_Factory implements Factory<MyJobCreator> {
  private static final MyJobCreator_Factory INSTANCE = new MyJobCreator_Factory();

  public static Factory<MyJobCreator> create() {
    return INSTANCE;
  }

  @Override
  public MyJobCreator get() {
    return new MyJobCreator();
  }
}
