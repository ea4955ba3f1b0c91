/*
 * Builds DataCleanupWorker objects from the run-time Context and WorkerParameters plus three DAOs,
 * for combat logs, exploration missions and resource logs. It keeps one provider per DAO and reads
 * all three on each get call. The values are handed to newInstance, so the worker receives the
 * DAOs and never the providers.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.data.local.dao.CombatLogDao;
import com.dorlanor.data.local.dao.ExplorationMissionDao;
import com.dorlanor.data.local.dao.ResourceLogDao;

import javax.inject.Provider;

public final class DataCleanupWorker_Factory {
  private final Provider<CombatLogDao> combatLogDaoProvider;

  private final Provider<ExplorationMissionDao> explorationMissionDaoProvider;

  private final Provider<ResourceLogDao> resourceLogDaoProvider;

  public DataCleanupWorker_Factory(Provider<CombatLogDao> combatLogDaoProvider,
      Provider<ExplorationMissionDao> explorationMissionDaoProvider,
      Provider<ResourceLogDao> resourceLogDaoProvider) {
    this.combatLogDaoProvider = combatLogDaoProvider;
    this.explorationMissionDaoProvider = explorationMissionDaoProvider;
    this.resourceLogDaoProvider = resourceLogDaoProvider;
  }

  public DataCleanupWorker get(Context context, WorkerParameters params) {
    // All three providers are read afresh on each call and passed in constructor order: combat log
    // DAO, then exploration mission DAO, then resource log DAO.
    return newInstance(context, params, combatLogDaoProvider.get(), explorationMissionDaoProvider.get(), resourceLogDaoProvider.get());
  }

  public static DataCleanupWorker_Factory create(Provider<CombatLogDao> combatLogDaoProvider,
      Provider<ExplorationMissionDao> explorationMissionDaoProvider,
      Provider<ResourceLogDao> resourceLogDaoProvider) {
    // Returns a new factory on every call, each bound to the given providers.
    return new DataCleanupWorker_Factory(combatLogDaoProvider, explorationMissionDaoProvider, resourceLogDaoProvider);
  }

  public static DataCleanupWorker newInstance(Context context, WorkerParameters params,
      CombatLogDao combatLogDao, ExplorationMissionDao explorationMissionDao,
      ResourceLogDao resourceLogDao) {
    return new DataCleanupWorker(context, params, combatLogDao, explorationMissionDao, resourceLogDao);
  }
}
