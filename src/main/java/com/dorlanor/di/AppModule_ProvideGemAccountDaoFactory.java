package com.dorlanor.di;

import com.dorlanor.data.local.dao.GemAccountDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideGemAccountDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideGemAccountDaoFactory {
  private AppModule_ProvideGemAccountDaoFactory() {
  }

  public static GemAccountDao provideGemAccountDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideGemAccountDao(database));
  }
}
