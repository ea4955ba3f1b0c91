/*
 * Binds ResourceRepository to ResourceRepositoryImpl from the data.repository.impl package as one
 * app-wide singleton, kept in a module apart from RepositoryModule.
 */
package com.dorlanor.di

import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.domain.repository.ResourceRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ResourceModule {
    @Binds
    @Singleton
    abstract fun bindResourceRepository(
        resourceRepositoryImpl: ResourceRepositoryImpl
    ): ResourceRepository
}
