package com.dorlanor.di;

import com.dorlanor.data.local.dao.UsedGiftDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideUsedGiftDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideUsedGiftDaoFactory {
  private AppModule_ProvideUsedGiftDaoFactory() {
  }

  public static UsedGiftDao provideUsedGiftDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsedGiftDao(database));
  }
}
