/*
 * Registers InviteViewModel with Hilt through two Dagger modules. BindsModule puts the instance
 * into the ViewModel binding map under its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.dorlanor.ui.social.invite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InviteViewModel_HiltModules {
  private InviteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorlanor.ui.social.invite.InviteViewModel")
    public abstract ViewModel binds(InviteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so that the set entry and the map key name
      // the same class.
      return "com.dorlanor.ui.social.invite.InviteViewModel";
    }
  }
}
