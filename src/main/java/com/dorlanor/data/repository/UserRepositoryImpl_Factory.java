/*
 * Constructs UserRepositoryImpl for Dagger from two dependencies, an account DAO and an encryption
 * service, each reached through its own provider. get() resolves both providers and forwards the
 * pair to newInstance, which calls the constructor directly and can also be used when both objects
 * are already in hand.
 */
package com.dorlanor.data.repository;

import com.dorlanor.data.local.dao.UserAccountDao;
import com.dorlanor.util.crypto.EncryptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserAccountDao> userAccountDaoProvider;

  private final Provider<EncryptionService> encryptionServiceProvider;

  public UserRepositoryImpl_Factory(Provider<UserAccountDao> userAccountDaoProvider,
      Provider<EncryptionService> encryptionServiceProvider) {
    this.userAccountDaoProvider = userAccountDaoProvider;
    this.encryptionServiceProvider = encryptionServiceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Both providers are resolved again on each call. Their values go in the constructor's
    // parameter order, DAO first and encryption service second, and newInstance keeps that same
    // order.
    return newInstance(userAccountDaoProvider.get(), encryptionServiceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserAccountDao> userAccountDaoProvider,
      Provider<EncryptionService> encryptionServiceProvider) {
    return new UserRepositoryImpl_Factory(userAccountDaoProvider, encryptionServiceProvider);
  }

  public static UserRepositoryImpl newInstance(UserAccountDao userAccountDao,
      EncryptionService encryptionService) {
    return new UserRepositoryImpl(userAccountDao, encryptionService);
  }
}
