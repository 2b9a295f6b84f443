/*
 * Checks BusinessInfo validation and the company label. Whitespace-only fields count as missing
 * and are named in field order. The trimmed name gets "LLC" appended unless it already ends in it,
 * in any letter case.
 */
package com.seldelio.businessinfra

import com.seldelio.businessinfra.data.BusinessInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BusinessInfoTest {
    @Test
    fun whitespaceCountsAsMissingAndACompleteInfoMissesNothing() {
        val info = BusinessInfo("Acme", " ", "1", "\t", "1 Main St")
        assertEquals(listOf("Owner Name", "Texas File Number"), info.missingRequiredFields())
        assertTrue(info.copy(ownerName = "Ann", texasFileNumber = "2").isComplete())
    }

    @Test
    fun companyLabelAddsLlcOnlyWhenMissing() {
        assertEquals("Acme LLC", BusinessInfo(businessName = " Acme ").companyLabel())
        assertEquals("Acme llc", BusinessInfo(businessName = "Acme llc").companyLabel())
    }
}
