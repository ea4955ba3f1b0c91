package com.dorlanor.di;

import com.dorlanor.data.local.dao.TechnologyDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideTechnologyDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideTechnologyDaoFactory {
  private AppModule_ProvideTechnologyDaoFactory() {
  }

  public static TechnologyDao provideTechnologyDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideTechnologyDao(database));
  }
}
