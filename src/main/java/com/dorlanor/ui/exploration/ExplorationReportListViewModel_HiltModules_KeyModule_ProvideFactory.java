/*
 * Supplies the ExplorationReportListViewModel key string to Dagger as a Factory<String>. get() and
 * the static provide() return KeyModule.provide()'s result after a null check. create() returns
 * one shared instance, which is created lazily.
 */
package com.dorlanor.ui.exploration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplorationReportListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplorationReportListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method raises an exception here rather than adding null to the key
    // set.
    return Preconditions.checkNotNullFromProvides(ExplorationReportListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers creating INSTANCE until create() first runs, and class initialization
   * makes exactly one instance even if threads race.
   */
  private static final class InstanceHolder {
    private static final ExplorationReportListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplorationReportListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
