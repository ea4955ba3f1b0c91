/*
 * Wraps KeyModule.provide() as a Factory<String> for the ExplorationDetailViewModel key. Both
 * get() and the static provide() return that string after a null check. create() returns a single
 * instance that is created lazily.
 */
package com.dorlanor.ui.exploration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplorationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplorationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if the @Provides method ever yields null, which keeps null
    // out of the key set.
    return Preconditions.checkNotNullFromProvides(ExplorationDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The INSTANCE field is initialized once, when create() first touches this holder class, and the
   * JVM guarantees that one initialization across threads.
   */
  private static final class InstanceHolder {
    private static final ExplorationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplorationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
