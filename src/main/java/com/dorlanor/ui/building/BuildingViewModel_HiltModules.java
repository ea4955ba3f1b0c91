/*
 * Registers BuildingViewModel with Hilt's view model lookup through two Dagger modules. KeyModule
 * adds the class name to a set of string keys. BindsModule places BuildingViewModel into a map of
 * ViewModel bindings under that same string.
 */
package com.dorlanor.ui.building;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingViewModel_HiltModules {
  private BuildingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey on binds below, so that the set entry and the map
      // entry name the same view model.
      return "com.dorlanor.ui.building.BuildingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.building.BuildingViewModel")
    public abstract ViewModel binds(BuildingViewModel vm);
  }
}
