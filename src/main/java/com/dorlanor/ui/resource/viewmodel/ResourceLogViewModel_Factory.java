/*
 * Builds ResourceLogViewModel for Dagger from one ResourceRepository provider: get() resolves the
 * provider and passes the repository to newInstance, which calls the constructor, while create()
 * wraps a provider in a new factory.
 */
package com.dorlanor.ui.resource.viewmodel;

import com.dorlanor.domain.repository.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceLogViewModel_Factory implements Factory<ResourceLogViewModel> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  public ResourceLogViewModel_Factory(Provider<ResourceRepository> resourceRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public ResourceLogViewModel get() {
    return newInstance(resourceRepositoryProvider.get());
  }

  public static ResourceLogViewModel_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new ResourceLogViewModel_Factory(resourceRepositoryProvider);
  }

  public static ResourceLogViewModel newInstance(ResourceRepository resourceRepository) {
    return new ResourceLogViewModel(resourceRepository);
  }
}
