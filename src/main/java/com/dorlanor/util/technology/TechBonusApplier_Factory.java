/*
 * Supplies TechBonusApplier instances to Dagger: it holds a TechnologyBonusService provider, asks
 * it for a service on each get call, and hands that service to newInstance.
 */
package com.dorlanor.util.technology;

import com.dorlanor.data.service.TechnologyBonusService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TechBonusApplier_Factory implements Factory<TechBonusApplier> {
    private final Provider<TechnologyBonusService> technologyBonusServiceProvider;

    public TechBonusApplier_Factory(Provider<TechnologyBonusService> technologyBonusServiceProvider) {
        this.technologyBonusServiceProvider = technologyBonusServiceProvider;
    }

    @Override
    public TechBonusApplier get() {
        // Each call builds a fresh applier, so whether applier instances share one service depends
        // on the provider's scoping.
        return newInstance(this.technologyBonusServiceProvider.get());
    }

    public static TechBonusApplier_Factory create(Provider<TechnologyBonusService> technologyBonusServiceProvider) {
        return new TechBonusApplier_Factory(technologyBonusServiceProvider);
    }

    /**
     * Lets callers that already hold a service build an applier without any provider.
     */
    public static TechBonusApplier newInstance(TechnologyBonusService technologyBonusService) {
        return new TechBonusApplier(technologyBonusService);
    }
}
