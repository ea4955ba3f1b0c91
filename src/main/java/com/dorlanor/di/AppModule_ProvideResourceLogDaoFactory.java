package com.dorlanor.di;

import com.dorlanor.data.local.dao.ResourceLogDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideResourceLogDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideResourceLogDaoFactory {
  private AppModule_ProvideResourceLogDaoFactory() {
  }

  public static ResourceLogDao provideResourceLogDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceLogDao(database));
  }
}
