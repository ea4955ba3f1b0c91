package com.dorlanor.domain.usecase

import android.content.Context
import com.dorlanor.domain.repository.ResourceRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Imports resources from a JSON file on the IO dispatcher.
 */
class ImportResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Decoding with this instance throws on any key the target class lacks, rather than ignoring
     * it.
     */
    private val json = Json { ignoreUnknownKeys = false }

    /**
     * Runs on the IO dispatcher, so callers may invoke this from the main thread while the file is
     * read.
     */
    suspend operator fun invoke(
        context: Context,
        accountId: String,
        inputFile: File,
        allowDifferentAccount: Boolean = false
    ): Result<ImportResult> = withContext(Dispatchers.IO) {
        runImport(
            accountId = accountId,
            inputFile = inputFile,
            context = context,
            resourceRepository = resourceRepository,
            allowDifferentAccount = allowDifferentAccount,
            json = json
        )
    }
}
