/*
 * Ties ExplorationReportDetailViewModel into Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the fully qualified class name to a string set. BindsModule adds the view model
 * to a ViewModel map under that same name.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplorationReportDetailViewModel_HiltModules {
  private ExplorationReportDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text and the @StringKey value below must be kept equal, so the set entry and the map
      // entry refer to the same class.
      return "com.dorlanor.ui.exploration.ExplorationReportDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares the map entry only; Dagger uses the ExplorationReportDetailViewModel binding to
     * supply the actual object.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.exploration.ExplorationReportDetailViewModel")
    public abstract ViewModel binds(ExplorationReportDetailViewModel vm);
  }
}
