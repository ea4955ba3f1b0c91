package com.dorlanor.ui.exploration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt support class for {@link com.dorlanor.ui.exploration.TreasureChestViewModel}.
 */
public final class TreasureChestViewModel_HiltModules {
  private TreasureChestViewModel_HiltModules() {
  }

  /**
   * This module binds the view model into a map keyed by its class name.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the one returned by KeyModule.provide(), because the map entry is
     * looked up by it. Renaming or moving the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.exploration.TreasureChestViewModel")
    public abstract ViewModel binds(TreasureChestViewModel vm);
  }

  /**
   * This module provides the view model's key into a set.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the map key in BindsModule.
      return "com.dorlanor.ui.exploration.TreasureChestViewModel";
    }
  }
}
