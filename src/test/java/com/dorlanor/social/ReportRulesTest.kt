/*
 * Round-trips a fixed report through ExportReportUseCase and ImportReportUseCase. Bad inputs are
 * then built with ReportFileSerializer directly, so they skip export's own checks. A changed
 * reward keeps the stored checksum and fails it, and an unknown winner fails the format check.
 * Plain JSON and truncated bytes fail parsing.
 */
package com.dorlanor.social

import com.dorlanor.domain.model.social.ReportFile
import com.dorlanor.domain.usecase.social.ExportReportUseCase
import com.dorlanor.domain.usecase.social.ImportReportUseCase
import com.dorlanor.domain.usecase.social.ImportReportUseCase.ImportResult
import com.dorlanor.util.serialization.ReportFileSerializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J27: a report goes out as compressed bytes and comes back whole; altered or broken ones are refused. */
class ReportRulesTest {
    private val export = ExportReportUseCase()
    private val import = ImportReportUseCase()

    @Test
    fun exportedReportImportsBackAndBadOnesAreRefused() = runBlocking {
        val report = sampleReport()
        val bytes = export(report).getOrThrow()
        assertEquals(ImportResult.Success(report), import(bytes))

        // copy changes only the rewards, so the report still carries the checksum computed for the
        // original.
        val altered = report.copy(result = report.result.copy(rewards = mapOf("f" to 9999)))
        assertEquals(ImportResult.ChecksumMismatch, import(ReportFileSerializer.serializeAndCompress(altered)))
        val noWinner = report.copy(result = report.result.copy(winner = "nobody"))
        assertEquals(ImportResult.FormatInvalid, import(ReportFileSerializer.serializeAndCompress(noWinner)))
        // Export refuses the same unknown winner rather than producing bytes for it.
        assertTrue(export(noWinner).isFailure)
        // Uncompressed JSON gives a ParseError, not a format error.
        assertTrue(import("{\"type\":\"report\"}".toByteArray()) is ImportResult.ParseError)
        // copyOf with half the size truncates the compressed bytes, which then cannot be read.
        assertTrue(import(bytes.copyOf(bytes.size / 2)) is ImportResult.ParseError)
    }

    companion object {
        /** A report as a player would share it; its checksum is the serializer's. */
        fun sampleReport(): ReportFile {
            // The report is built with an empty checksum first, because the checksum is computed
            // over the report itself.
            val unsigned = ReportFile(
                version = ReportFile.VERSION, type = ReportFile.TYPE, battleId = "battle-42",
                battleTime = "2025-03-01T12:00:00Z",
                attacker = ReportFile.AttackerInfo("Northwatch", units = 12, power = 340),
                defender = ReportFile.DefenderInfo("Raiders", type = "bandit", power = 210),
                timeline = listOf(ReportFile.TimelineEvent("00:00", "接敌"), ReportFile.TimelineEvent("00:30", "突破防线")),
                result = ReportFile.BattleResult("attacker", ReportFile.BattleResult.Casualties(2, 9), mapOf("f" to 60)),
                checksum = ""
            )
            // Only the checksum changes, so it matches the report it was computed from.
            return unsigned.copy(checksum = ReportFileSerializer.calculateChecksum(unsigned))
        }
    }
}
