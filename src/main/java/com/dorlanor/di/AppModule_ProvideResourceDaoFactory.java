package com.dorlanor.di;

import com.dorlanor.data.local.dao.ResourceDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideResourceDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideResourceDaoFactory {
  private AppModule_ProvideResourceDaoFactory() {
  }

  public static ResourceDao provideResourceDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceDao(database));
  }
}
