package com.dorlanor.di;

import com.dorlanor.data.local.dao.SystemLogDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideSystemLogDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideSystemLogDaoFactory {
  private AppModule_ProvideSystemLogDaoFactory() {
  }

  public static SystemLogDao provideSystemLogDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemLogDao(database));
  }
}
