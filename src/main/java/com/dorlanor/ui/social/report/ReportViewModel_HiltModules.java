/*
 * Registers ReportViewModel with Hilt through two Dagger modules. BindsModule puts the ViewModel
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that same name to
 * a string set.
 */
package com.dorlanor.ui.social.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.social.report.ReportViewModel")
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same text as the StringKey on binds, so the set entry and the map key refer to
      // the same ViewModel.
      return "com.dorlanor.ui.social.report.ReportViewModel";
    }
  }
}
