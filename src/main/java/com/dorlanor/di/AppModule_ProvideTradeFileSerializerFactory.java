/*
 * Static helper that hands the module's provideTradeFileSerializer result to the component as its
 * binding.
 */
package com.dorlanor.di;

import com.dorlanor.util.serialization.TradeFileSerializer;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideTradeFileSerializer, which needs no other binding.
 */
public final class AppModule_ProvideTradeFileSerializerFactory {
  private AppModule_ProvideTradeFileSerializerFactory() {
  }

  public static TradeFileSerializer provideTradeFileSerializer(AppModule instance) {
    // A null return throws NullPointerException instead of reaching the component.
    return Preconditions.checkNotNullFromProvides(instance.provideTradeFileSerializer());
  }
}
