/*
 * Builds ReportViewModel objects for Dagger. The constructor only stores one provider per use
 * case; each get call reads both providers and passes the results to newInstance, which calls the
 * ViewModel constructor directly.
 */
package com.dorlanor.ui.social.report;

import com.dorlanor.domain.usecase.social.ExportReportUseCase;
import com.dorlanor.domain.usecase.social.ImportReportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<ExportReportUseCase> exportReportUseCaseProvider;

  private final Provider<ImportReportUseCase> importReportUseCaseProvider;

  public ReportViewModel_Factory(
      Provider<ExportReportUseCase> exportReportUseCaseProvider,
      Provider<ImportReportUseCase> importReportUseCaseProvider) {
    this.exportReportUseCaseProvider = exportReportUseCaseProvider;
    this.importReportUseCaseProvider = importReportUseCaseProvider;
  }

  @Override
  public ReportViewModel get() {
    // The use cases are fetched here rather than in the constructor, so nothing is resolved until
    // a ViewModel is requested. The export use case is read first, matching the constructor's
    // argument order.
    return newInstance(exportReportUseCaseProvider.get(), importReportUseCaseProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<ExportReportUseCase> exportReportUseCaseProvider,
      Provider<ImportReportUseCase> importReportUseCaseProvider) {
    return new ReportViewModel_Factory(exportReportUseCaseProvider, importReportUseCaseProvider);
  }

  public static ReportViewModel newInstance(ExportReportUseCase exportReportUseCase,
      ImportReportUseCase importReportUseCase) {
    return new ReportViewModel(exportReportUseCase, importReportUseCase);
  }
}
