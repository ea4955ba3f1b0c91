package com.dorlanor.di;

import com.dorlanor.data.local.dao.UsedInviteCodeDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideUsedInviteCodeDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideUsedInviteCodeDaoFactory {
  private AppModule_ProvideUsedInviteCodeDaoFactory() {
  }

  public static UsedInviteCodeDao provideUsedInviteCodeDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsedInviteCodeDao(database));
  }
}
