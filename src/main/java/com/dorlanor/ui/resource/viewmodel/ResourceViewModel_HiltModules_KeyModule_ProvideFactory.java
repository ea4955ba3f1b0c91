/*
 * Gives Dagger the ResourceViewModel key string. It checks the result of KeyModule.provide() and
 * throws NullPointerException if that is null. create() always returns one shared factory
 * instance.
 */
package com.dorlanor.ui.resource.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResourceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResourceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so the shared instance is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final ResourceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResourceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
