package com.dorlanor.di;

import com.dorlanor.data.local.dao.UserGuidePreferenceDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideUserGuidePreferenceDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideUserGuidePreferenceDaoFactory {
  private AppModule_ProvideUserGuidePreferenceDaoFactory() {
  }

  public static UserGuidePreferenceDao provideUserGuidePreferenceDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserGuidePreferenceDao(database));
  }
}
