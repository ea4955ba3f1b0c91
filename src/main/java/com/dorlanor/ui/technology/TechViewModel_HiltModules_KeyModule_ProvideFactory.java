/*
 * Supplies the TechViewModel key string to Dagger. Both get and the static provide return
 * KeyModule.provide after a non-null check, and create hands out a single shared factory.
 */
package com.dorlanor.ui.technology;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TechViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TechViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TechViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on the first create call, so the one factory instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final TechViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TechViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
