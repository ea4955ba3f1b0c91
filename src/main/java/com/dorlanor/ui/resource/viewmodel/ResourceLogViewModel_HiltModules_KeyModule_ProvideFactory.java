/*
 * Supplies the ResourceLogViewModel key string to Dagger, passing KeyModule.provide() through a
 * check that throws NullPointerException if it returns null; create() always hands out one shared
 * factory.
 */
package com.dorlanor.ui.resource.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResourceLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResourceLogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized by the JVM only once, on the first call to create(), so the instance is created
   * lazily and shared.
   */
  private static final class InstanceHolder {
    private static final ResourceLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResourceLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
