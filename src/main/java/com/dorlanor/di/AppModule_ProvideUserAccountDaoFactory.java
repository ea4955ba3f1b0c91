package com.dorlanor.di;

import com.dorlanor.data.local.dao.UserAccountDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideUserAccountDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideUserAccountDaoFactory {
  private AppModule_ProvideUserAccountDaoFactory() {
  }

  public static UserAccountDao provideUserAccountDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccountDao(database));
  }
}
