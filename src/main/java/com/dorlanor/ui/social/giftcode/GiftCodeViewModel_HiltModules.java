/*
 * Registers GiftCodeViewModel with Hilt through two Dagger modules. BindsModule adds the instance
 * to the ViewModel binding map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.dorlanor.ui.social.giftcode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GiftCodeViewModel_HiltModules {
  private GiftCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.social.giftcode.GiftCodeViewModel")
    public abstract ViewModel binds(GiftCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly, so that the set entry and the map key refer to
      // the same class.
      return "com.dorlanor.ui.social.giftcode.GiftCodeViewModel";
    }
  }
}
