/*
 * Creates ResourceRepositoryImpl instances for Dagger from four dependencies: resource,
 * resource-log and production-building DAOs plus a BuildingRepository. Each dependency is held as
 * a provider. create() only wraps the four providers in a new factory, while get() resolves them
 * and forwards the results to newInstance, which calls the constructor.
 */
package com.dorlanor.data.repository.impl;

import com.dorlanor.data.local.dao.ProductionBuildingDao;
import com.dorlanor.data.local.dao.ResourceDao;
import com.dorlanor.data.local.dao.ResourceLogDao;
import com.dorlanor.domain.repository.BuildingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResourceRepositoryImpl_Factory implements Factory<ResourceRepositoryImpl> {
  private final Provider<ResourceDao> resourceDaoProvider;

  private final Provider<ResourceLogDao> resourceLogDaoProvider;

  // Although the field is named buildingDao, it carries a ProductionBuildingDao, which reaches the
  // constructor as the third argument.
  private final Provider<ProductionBuildingDao> buildingDaoProvider;

  // Unlike the other three dependencies, this is a domain-layer repository interface rather than a
  // DAO. The resource repository therefore depends on whatever binding supplies
  // BuildingRepository.
  private final Provider<BuildingRepository> buildingRepositoryProvider;

  public ResourceRepositoryImpl_Factory(Provider<ResourceDao> resourceDaoProvider,
      Provider<ResourceLogDao> resourceLogDaoProvider,
      Provider<ProductionBuildingDao> buildingDaoProvider,
      Provider<BuildingRepository> buildingRepositoryProvider) {
    this.resourceDaoProvider = resourceDaoProvider;
    this.resourceLogDaoProvider = resourceLogDaoProvider;
    this.buildingDaoProvider = buildingDaoProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
  }

  @Override
  public ResourceRepositoryImpl get() {
    // The providers are resolved left to right on each call, in the order resource, log, building
    // DAO, then building repository, and every call yields a separately constructed repository.
    return newInstance(resourceDaoProvider.get(), resourceLogDaoProvider.get(), buildingDaoProvider.get(), buildingRepositoryProvider.get());
  }

  public static ResourceRepositoryImpl_Factory create(Provider<ResourceDao> resourceDaoProvider,
      Provider<ResourceLogDao> resourceLogDaoProvider,
      Provider<ProductionBuildingDao> buildingDaoProvider,
      Provider<BuildingRepository> buildingRepositoryProvider) {
    return new ResourceRepositoryImpl_Factory(resourceDaoProvider, resourceLogDaoProvider, buildingDaoProvider, buildingRepositoryProvider);
  }

  public static ResourceRepositoryImpl newInstance(ResourceDao resourceDao,
      ResourceLogDao resourceLogDao, ProductionBuildingDao buildingDao,
      BuildingRepository buildingRepository) {
    return new ResourceRepositoryImpl(resourceDao, resourceLogDao, buildingDao, buildingRepository);
  }
}
