/*
 * Binds the PopulationGrowthWorker assisted factory into Dagger's worker-factory map under the
 * worker's fully qualified class name.
 */
package com.dorlanor.data.work;

@dagger.Module
public interface PopulationGrowthWorker_HiltModule {
  
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.dorlanor.data.work.PopulationGrowthWorker")
  androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker> 
      bind(PopulationGrowthWorker_AssistedFactory factory);
}
