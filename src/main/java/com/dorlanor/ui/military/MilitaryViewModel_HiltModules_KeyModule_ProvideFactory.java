/*
 * Hands Dagger the MilitaryViewModel key string. It wraps KeyModule.provide() in a check that
 * throws NullPointerException on a null result. create() returns one shared factory instance.
 */
package com.dorlanor.ui.military;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MilitaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MilitaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MilitaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first call to create(), so the single instance is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final MilitaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MilitaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
