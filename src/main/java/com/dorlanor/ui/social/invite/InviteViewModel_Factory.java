/*
 * Builds InviteViewModel objects for the Dagger graph from three providers: the generate and
 * redeem invite-code use cases and the session repository. Each get call asks all three providers
 * for a value, in constructor order, and passes the values to newInstance, which calls the view
 * model constructor. The static create wraps the given providers in a new factory, and newInstance
 * serves callers that already hold all three dependencies.
 */
package com.dorlanor.ui.social.invite;

import com.dorlanor.domain.repository.SessionRepository;
import com.dorlanor.domain.usecase.GenerateInviteCodeUseCase;
import com.dorlanor.domain.usecase.RedeemInviteCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<GenerateInviteCodeUseCase> generateInviteCodeUseCaseProvider;

  private final Provider<RedeemInviteCodeUseCase> redeemInviteCodeUseCaseProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public InviteViewModel_Factory(
      Provider<GenerateInviteCodeUseCase> generateInviteCodeUseCaseProvider,
      Provider<RedeemInviteCodeUseCase> redeemInviteCodeUseCaseProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.generateInviteCodeUseCaseProvider = generateInviteCodeUseCaseProvider;
    this.redeemInviteCodeUseCaseProvider = redeemInviteCodeUseCaseProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public InviteViewModel get() {
    // The binding scope of each provider decides whether successive view models share these
    // objects or receive fresh ones.
    return newInstance(generateInviteCodeUseCaseProvider.get(), redeemInviteCodeUseCaseProvider.get(), sessionRepositoryProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<GenerateInviteCodeUseCase> generateInviteCodeUseCaseProvider,
      Provider<RedeemInviteCodeUseCase> redeemInviteCodeUseCaseProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new InviteViewModel_Factory(generateInviteCodeUseCaseProvider, redeemInviteCodeUseCaseProvider, sessionRepositoryProvider);
  }

  /**
   * Parameter order must match the InviteViewModel constructor. Because all three types differ, a
   * mismatch fails to compile rather than silently swapping values.
   */
  public static InviteViewModel newInstance(
      GenerateInviteCodeUseCase generateInviteCodeUseCase,
      RedeemInviteCodeUseCase redeemInviteCodeUseCase, SessionRepository sessionRepository) {
    return new InviteViewModel(generateInviteCodeUseCase, redeemInviteCodeUseCase, sessionRepository);
  }
}
