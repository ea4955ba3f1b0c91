/*
 * Registers ExplorationReportListViewModel with Hilt's view model lookup through two Dagger
 * modules. KeyModule adds the class name to a string set. BindsModule maps that same name to the
 * view model in a ViewModel map.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplorationReportListViewModel_HiltModules {
  private ExplorationReportListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey text on binds, so the key set and the map agree on the view
      // model's name.
      return "com.dorlanor.ui.exploration.ExplorationReportListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Creates nothing itself; the map value comes from the ExplorationReportListViewModel binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.exploration.ExplorationReportListViewModel")
    public abstract ViewModel binds(ExplorationReportListViewModel vm);
  }
}
