package com.dorlanor.di;

import com.dorlanor.data.local.dao.CombatLogDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideCombatLogDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideCombatLogDaoFactory {
  private AppModule_ProvideCombatLogDaoFactory() {
  }

  public static CombatLogDao provideCombatLogDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideCombatLogDao(database));
  }
}
