package com.dorlanor.di;

import com.dorlanor.data.local.dao.TradeDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideTradeDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideTradeDaoFactory {
  private AppModule_ProvideTradeDaoFactory() {
  }

  public static TradeDao provideTradeDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideTradeDao(database));
  }
}
