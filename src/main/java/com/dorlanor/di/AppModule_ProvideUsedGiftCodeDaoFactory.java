package com.dorlanor.di;

import com.dorlanor.data.local.dao.UsedGiftCodeDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideUsedGiftCodeDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideUsedGiftCodeDaoFactory {
  private AppModule_ProvideUsedGiftCodeDaoFactory() {
  }

  public static UsedGiftCodeDao provideUsedGiftCodeDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsedGiftCodeDao(database));
  }
}
