/*
 * Produces the data for a worker assignment and confidentiality agreement from a BusinessInfo
 * record and draws nothing itself. A private helper picks a label from the owner name, falling
 * back to the business name. buildSpec uses that label for the title, footer and one paragraph,
 * and uses info.companyLabel() for the header and the rest of the text. The body is ten numbered
 * DocBlock.Section entries, and two paragraphs refer to Section 9 by number. fileBaseName works
 * only from businessName, and no state is kept between calls.
 */
package com.seldelio.businessinfra.pdf.documents

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.pdf.DocBlock
import com.seldelio.businessinfra.pdf.DocumentSpec

/**
 * Singleton holding just the display constant; the helper and both public functions read
 * everything they need from their BusinessInfo argument.
 */
object WorkerAssignmentDocument {

    /**
     * Display label for this document; buildSpec spells its own title, header and footer text and
     * does not use this constant, so renaming needs edits in all of them.
     */
    const val DISPLAY_NAME = "Worker Assignment & Confidentiality Agreement"

    /** Trimmed owner name; falls back to the trimmed business name if blank. */
    private fun ownerOrBrandLabel(info: BusinessInfo): String {
        // Trimming matters for the returned text, not only for the blank test: an owner of "
        // Studio Owner  " comes back as "Studio Owner".
        val owner = info.ownerName.trim()
        // When both ownerName and businessName are blank, the result is an empty string, because
        // the fallback has no default of its own.
        return if (owner.isBlank()) info.businessName.trim() else owner
    }

    /**
     * Uses businessName directly rather than the owner-or-brand label, so file names follow the
     * business even when an owner is set, e.g. "Acme Studio - Worker Assignment Agreement".
     */
    fun fileBaseName(info: BusinessInfo): String {
        // Only an empty or whitespace-only businessName becomes "Business"; other names keep any
        // surrounding spaces, unlike ownerOrBrandLabel, which trims.
        val base = info.businessName.ifBlank { "Business" }
        return "$base - Worker Assignment Agreement"
    }

    /**
     * Section numbers are literals, and the Section 1 and Section 5 paragraphs cite "Section 9" in
     * plain text, so moving or renumbering the Assignment Details section requires editing those
     * sentences too.
     */
    fun buildSpec(info: BusinessInfo): DocumentSpec {
        // Feeds the title, the footer and the Section 1 sentence that defines "Company" as the
        // owner-or-brand label and the company together; the header line uses the company label
        // instead.
        val ownerOrBrand = ownerOrBrandLabel(info)
        // Used for headerLine1 and for the confidentiality and work-product paragraphs, so
        // ownership and confidentiality clauses name the company rather than the owner.
        val company = info.companyLabel()
        // The Texas identifiers and address go into headerLine2 unchecked, so blank values leave
        // empty label slots. Only the confidentiality SmallNote sets emphasize = true; the payment
        // section has checkboxes and rate lines but no note. With owner "Studio Owner" and
        // businessName "Acme Studio", the title reads "Studio Owner Worker Assignment &
        // Confidentiality Agreement", while headerLine1 shows whatever companyLabel() returns.
        return DocumentSpec(
            title = "$ownerOrBrand Worker Assignment & Confidentiality Agreement",
            headerTitle = "WORKER ASSIGNMENT & CONFIDENTIALITY AGREEMENT",
            headerLine1 = "Company: $company",
            headerLine2 = "Texas Taxpayer ID No.: ${info.texasTaxpayerNumber}   •   Texas File Number: ${info.texasFileNumber}   •   Business Address: ${info.businessAddress}",
            introNotes = listOf(
                "Business-operating template prepared for internal use by the Company.",
                "This is not a government filing and does not replace any official state or federal form.",
            ),
            blocks = listOf(
                DocBlock.Section(1, "Worker & Assignment", listOf(
                    DocBlock.SignatureDualLine("Worker Name:", "Assignment Start Date:"),
                    DocBlock.FieldLine("Worker Address:"),
                    DocBlock.SignatureDualLine("Worker Phone:", "Worker Email:"),
                    DocBlock.Paragraph(
                        "Worker is engaged for the specific assignment described in Section 9 below, on behalf of " +
                        "$ownerOrBrand and $company (together, the \"Company\")."
                    ),
                )),
                DocBlock.Section(2, "Limited Access", listOf(
                    DocBlock.Paragraph(
                        "Worker's access to Company systems, materials, and locations is limited to what is " +
                        "reasonably necessary to complete the assignment. Access does not extend to any other " +
                        "Company project, client relationship, or system unless separately authorized in writing.",
                    ),
                )),
                DocBlock.Section(3, "Confidentiality", listOf(
                    DocBlock.Paragraph(
                        "Worker may encounter confidential and proprietary information belonging to $company or " +
                        "its clients in the course of the assignment, including business records, client and " +
                        "artist information, financial data, and unreleased creative material (\"Confidential " +
                        "Information\"). Worker agrees not to disclose, copy, or use Confidential Information for " +
                        "any purpose outside the assignment, both during and after its completion.",
                    ),
                    DocBlock.SmallNote(
                        listOf("This confidentiality obligation survives completion or termination of the assignment for any reason."),
                        emphasize = true,
                    ),
                )),
                DocBlock.Section(4, "Client Relationship", listOf(
                    DocBlock.Paragraph(
                        "Worker agrees not to independently solicit, contact, or contract with any Company " +
                        "client or artist encountered through the assignment, and to direct any such inquiries " +
                        "back to the Company, unless the Company agrees otherwise in writing.",
                    ),
                )),
                DocBlock.Section(5, "Work Product & Delivery", listOf(
                    DocBlock.Paragraph(
                        "All work product created by Worker as part of the assignment is the sole property of " +
                        "$company upon delivery. Worker agrees to deliver all assignment materials by the " +
                        "deadline specified in Section 9 and in the format requested by the Company.",
                    ),
                )),
                DocBlock.Section(6, "Payment", listOf(
                    DocBlock.CheckboxLine(listOf("Flat Fee", "Hourly", "Per Assignment", "Other")),
                    DocBlock.SignatureDualLine("Rate / Fee:", "Payment Schedule:"),
                )),
                DocBlock.Section(7, "Information Return & Deletion", listOf(
                    DocBlock.Paragraph(
                        "Upon completion of the assignment, or earlier if requested, Worker agrees to return or " +
                        "permanently delete all Company materials, files, and Confidential Information in " +
                        "Worker's possession, including copies stored on personal devices or accounts.",
                    ),
                )),
                DocBlock.Section(8, "Security & Incident Notice", listOf(
                    DocBlock.Paragraph(
                        "Worker agrees to safeguard any credentials, access devices, or physical keys provided " +
                        "for the assignment, and to promptly notify the Company of any lost credentials, " +
                        "unauthorized access, or suspected security incident involving Company information or systems.",
                    ),
                )),
                DocBlock.Section(9, "Assignment Details", listOf(
                    DocBlock.FieldLine("Assignment Description:"),
                    DocBlock.FieldLine("Location(s):"),
                    DocBlock.SignatureDualLine("Expected Completion Date:", "Point of Contact:"),
                )),
                DocBlock.Section(10, "Signatures", listOf(
                    DocBlock.Paragraph(
                        "By signing below, Worker acknowledges having read and agreed to the terms of this " +
                        "Worker Assignment & Confidentiality Agreement.",
                    ),
                    DocBlock.Spacer(10f),
                    DocBlock.SignatureDualLine("Worker Signature", "Date"),
                    DocBlock.SignatureLine("Printed Name"),
                    DocBlock.Spacer(10f),
                    DocBlock.SignatureDualLine("Company Representative Signature", "Date"),
                    DocBlock.SignatureLine("Printed Name & Title"),
                )),
            ),
            footerText = "$ownerOrBrand — Worker Assignment & Confidentiality Agreement — Business-Operating Template",
        )
    }
}
