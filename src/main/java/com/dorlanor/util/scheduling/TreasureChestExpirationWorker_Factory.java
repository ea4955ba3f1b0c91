/*
 * Builds TreasureChestExpirationWorker objects by pairing the run-time Context and
 * WorkerParameters with a TreasureChestDao. The DAO comes from an injected provider and is read
 * once per get call.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.data.local.dao.TreasureChestDao;

import javax.inject.Provider;

public final class TreasureChestExpirationWorker_Factory {
  private final Provider<TreasureChestDao> treasureChestDaoProvider;

  public TreasureChestExpirationWorker_Factory(
      Provider<TreasureChestDao> treasureChestDaoProvider) {
    this.treasureChestDaoProvider = treasureChestDaoProvider;
  }

  public TreasureChestExpirationWorker get(Context context, WorkerParameters params) {
    // The DAO provider is consulted for each worker, so its scoping decides whether workers share
    // one DAO.
    return newInstance(context, params, treasureChestDaoProvider.get());
  }

  public static TreasureChestExpirationWorker_Factory create(
      Provider<TreasureChestDao> treasureChestDaoProvider) {
    return new TreasureChestExpirationWorker_Factory(treasureChestDaoProvider);
  }

  public static TreasureChestExpirationWorker newInstance(Context context,
      WorkerParameters params, TreasureChestDao treasureChestDao) {
    // Argument order follows the worker constructor: context, params, then the DAO.
    return new TreasureChestExpirationWorker(context, params, treasureChestDao);
  }
}
