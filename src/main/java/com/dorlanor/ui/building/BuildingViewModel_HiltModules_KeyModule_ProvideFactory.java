/*
 * Exposes KeyModule's string to Dagger as a Factory<String>. get() and the static provide() both
 * delegate to KeyModule.provide(). create() hands out one shared instance, which is held lazily in
 * a nested holder class.
 */
package com.dorlanor.ui.building;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(BuildingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: class initialization creates INSTANCE once, on the first create() call, even
   * when several threads call create() concurrently.
   */
  private static final class InstanceHolder {
    private static final BuildingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
