/*
 * Registers ResourceLogViewModel with Hilt: BindsModule adds it to a string-keyed map of ViewModel
 * bindings, and KeyModule adds the same class-name string to a set of keys.
 */
package com.dorlanor.ui.resource.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResourceLogViewModel_HiltModules {
  private ResourceLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel")
    public abstract ViewModel binds(ResourceLogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel";
    }
  }
}
