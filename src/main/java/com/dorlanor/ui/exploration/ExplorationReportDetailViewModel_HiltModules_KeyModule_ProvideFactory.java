/*
 * Presents KeyModule's string for ExplorationReportDetailViewModel as a Factory<String>. get()
 * routes through the static provide(), which calls KeyModule.provide() and rejects null. create()
 * always returns the same lazily built instance.
 */
package com.dorlanor.ui.exploration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplorationReportDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplorationReportDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null result from the @Provides method into an exception
    // instead of a null set element.
    return Preconditions.checkNotNullFromProvides(ExplorationReportDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built on the first create() call and reused afterwards, with one
   * initialization guaranteed under concurrent access.
   */
  private static final class InstanceHolder {
    private static final ExplorationReportDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplorationReportDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
