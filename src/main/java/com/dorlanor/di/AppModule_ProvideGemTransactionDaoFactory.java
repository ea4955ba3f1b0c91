package com.dorlanor.di;

import com.dorlanor.data.local.dao.GemTransactionDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideGemTransactionDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideGemTransactionDaoFactory {
  private AppModule_ProvideGemTransactionDaoFactory() {
  }

  public static GemTransactionDao provideGemTransactionDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideGemTransactionDao(database));
  }
}
