/*
 * Registers MilitaryViewModel with Hilt: BindsModule puts it into a string-keyed map of ViewModel
 * bindings, and KeyModule adds the same class-name string to a set of keys.
 */
package com.dorlanor.ui.military;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MilitaryViewModel_HiltModules {
  private MilitaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.military.MilitaryViewModel")
    public abstract ViewModel binds(MilitaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorlanor.ui.military.MilitaryViewModel";
    }
  }
}
