/*
 * Hands out the ExplorationViewModel class-name key that
 * ExplorationViewModel_HiltModules.KeyModule contributes, wrapped as a Dagger Factory.
 */
package com.dorlanor.ui.exploration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplorationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplorationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method yields null; here the method returns a
    // string literal.
    return Preconditions.checkNotNullFromProvides(ExplorationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so one lazily created instance serves every create call.
   */
  private static final class InstanceHolder {
    private static final ExplorationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplorationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
