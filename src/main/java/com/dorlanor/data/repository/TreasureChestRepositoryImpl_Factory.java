/*
 * Builds TreasureChestRepositoryImpl objects for Dagger. The factory keeps a provider for the
 * chest DAO, and each get() asks that provider for a DAO and passes it to the repository
 * constructor through newInstance.
 */
package com.dorlanor.data.repository;

import com.dorlanor.data.local.dao.TreasureChestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TreasureChestRepositoryImpl_Factory implements Factory<TreasureChestRepositoryImpl> {
  // This provider is read on every get() call rather than once, so whether repositories share one
  // DAO depends on how the provider is bound.
  private final Provider<TreasureChestDao> treasureChestDaoProvider;

  public TreasureChestRepositoryImpl_Factory(Provider<TreasureChestDao> treasureChestDaoProvider) {
    this.treasureChestDaoProvider = treasureChestDaoProvider;
  }

  @Override
  public TreasureChestRepositoryImpl get() {
    return newInstance(treasureChestDaoProvider.get());
  }

  public static TreasureChestRepositoryImpl_Factory create(
      Provider<TreasureChestDao> treasureChestDaoProvider) {
    return new TreasureChestRepositoryImpl_Factory(treasureChestDaoProvider);
  }

  public static TreasureChestRepositoryImpl newInstance(TreasureChestDao treasureChestDao) {
    return new TreasureChestRepositoryImpl(treasureChestDao);
  }
}
