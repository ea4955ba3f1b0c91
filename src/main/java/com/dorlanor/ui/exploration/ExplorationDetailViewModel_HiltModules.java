/*
 * Registers ExplorationDetailViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule contributes the class name to a string set. BindsModule contributes the view model to
 * a ViewModel map keyed by that same name.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplorationDetailViewModel_HiltModules {
  private ExplorationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey text on binds exactly; renaming or moving the class means
      // updating both strings.
      return "com.dorlanor.ui.exploration.ExplorationDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only declares the binding; the instance itself comes from the ExplorationDetailViewModel
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.exploration.ExplorationDetailViewModel")
    public abstract ViewModel binds(ExplorationDetailViewModel vm);
  }
}
