/*
 * Supplies UserGuidePreferenceRepositoryImpl instances to Dagger by pairing a stored DAO provider
 * with the repository constructor. create() wraps the provider in a new factory, and get() pulls a
 * DAO from it and hands it to newInstance.
 */
package com.dorlanor.data.repository;

import com.dorlanor.data.local.dao.UserGuidePreferenceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserGuidePreferenceRepositoryImpl_Factory implements Factory<UserGuidePreferenceRepositoryImpl> {
  private final Provider<UserGuidePreferenceDao> userGuidePreferenceDaoProvider;

  public UserGuidePreferenceRepositoryImpl_Factory(
      Provider<UserGuidePreferenceDao> userGuidePreferenceDaoProvider) {
    this.userGuidePreferenceDaoProvider = userGuidePreferenceDaoProvider;
  }

  @Override
  public UserGuidePreferenceRepositoryImpl get() {
    // A new repository is built on every call, because this factory holds no instance of its own.
    // Any single-instance behaviour therefore has to come from scoping applied around it.
    return newInstance(userGuidePreferenceDaoProvider.get());
  }

  public static UserGuidePreferenceRepositoryImpl_Factory create(
      Provider<UserGuidePreferenceDao> userGuidePreferenceDaoProvider) {
    return new UserGuidePreferenceRepositoryImpl_Factory(userGuidePreferenceDaoProvider);
  }

  public static UserGuidePreferenceRepositoryImpl newInstance(
      UserGuidePreferenceDao userGuidePreferenceDao) {
    return new UserGuidePreferenceRepositoryImpl(userGuidePreferenceDao);
  }
}
