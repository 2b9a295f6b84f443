/*
 * Turns a BusinessInfo record into the data for an independent contractor agreement with a
 * confidentiality clause, without rendering anything itself. fileBaseName builds a name from
 * businessName only, and buildSpec returns a DocumentSpec whose header and footer use
 * info.companyLabel() and the Texas identifiers and whose body is eight numbered DocBlock.Section
 * entries. The sections run from contractor details through scope, status, payment,
 * confidentiality, ownership and termination to signatures. The functions are independent of each
 * other and keep no state between calls.
 */
package com.seldelio.businessinfra.pdf.documents

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.pdf.DocBlock
import com.seldelio.businessinfra.pdf.DocumentSpec

/**
 * Stateless singleton whose only stored value is the display constant below.
 */
object IndependentContractorDocument {

    /**
     * Label for this document type; buildSpec writes the title, header and footer wording out
     * separately and does not use it, so a rename has to touch each of those strings as well.
     */
    const val DISPLAY_NAME = "Independent Contractor Agreement & Confidentiality"

    /**
     * Produces an extension-free name such as "Acme Studio - Independent Contractor Agreement" for
     * businessName "Acme Studio".
     */
    fun fileBaseName(info: BusinessInfo): String {
        // An empty or whitespace-only businessName becomes "Business", giving "Business -
        // Independent Contractor Agreement"; any other value is used as it is, without trimming.
        val base = info.businessName.ifBlank { "Business" }
        return "$base - Independent Contractor Agreement"
    }

    /**
     * Section numbers are hard-coded literals, so adding or moving a section means renumbering the
     * rest by hand to keep them sequential.
     */
    fun buildSpec(info: BusinessInfo): DocumentSpec {
        // Evaluated once and interpolated into the title, headerLine1, the scope, confidentiality
        // and work-product paragraphs and the footer, so every mention of the company matches.
        val company = info.companyLabel()
        // The taxpayer number, file number and address go into headerLine2 without any blank
        // check, so missing values leave bare labels. The Term & Termination paragraph names the
        // surviving clauses by topic rather than by section number, so reordering sections leaves
        // that text correct. Only the confidentiality SmallNote passes emphasize = true, and the
        // payment section offers four checkbox options where the employee version offers three.
        return DocumentSpec(
            title = "$company Independent Contractor Agreement & Confidentiality",
            headerTitle = "INDEPENDENT CONTRACTOR AGREEMENT & CONFIDENTIALITY",
            headerLine1 = "Company: $company",
            headerLine2 = "Texas Taxpayer ID No.: ${info.texasTaxpayerNumber}   •   Texas File Number: ${info.texasFileNumber}   •   Business Address: ${info.businessAddress}",
            introNotes = listOf(
                "Business-operating template prepared for internal use by the Company.",
                "This is not a government filing and does not replace any official state or federal form.",
            ),
            blocks = listOf(
                DocBlock.Section(1, "Contractor Information", listOf(
                    DocBlock.SignatureDualLine("Contractor Name / Business Name:", "Start Date:"),
                    DocBlock.FieldLine("Contractor Address:"),
                    DocBlock.SignatureDualLine("Contractor Phone:", "Contractor Email:"),
                )),
                DocBlock.Section(2, "Scope of Services", listOf(
                    DocBlock.Paragraph(
                        "Contractor agrees to provide the services described below to $company (\"Company\") on " +
                        "a project or ongoing basis, as scheduled and directed by the Company. Contractor is " +
                        "responsible for the manner and means of performing the services, subject to the " +
                        "deliverables and deadlines agreed with the Company.",
                    ),
                    DocBlock.FieldLine("Description of Services:"),
                    DocBlock.FieldLine("Deliverables / Deadlines:"),
                )),
                DocBlock.Section(3, "Independent Contractor Status", listOf(
                    DocBlock.Paragraph(
                        "Contractor is an independent contractor and not an employee, agent, or partner of the " +
                        "Company. Nothing in this Agreement creates an employment relationship. Contractor is " +
                        "solely responsible for all federal, state, and local taxes arising from payments under " +
                        "this Agreement, and the Company will not withhold taxes or provide employee benefits of any kind.",
                    ),
                )),
                DocBlock.Section(4, "Payment", listOf(
                    DocBlock.CheckboxLine(listOf("Flat Fee", "Hourly", "Per Project", "Other")),
                    DocBlock.SignatureDualLine("Rate / Fee:", "Payment Schedule:"),
                    DocBlock.SmallNote(listOf(
                        "Payment terms are set by agreement between Contractor and the Company and may be " +
                        "adjusted by mutual consent.",
                    )),
                )),
                DocBlock.Section(5, "Confidentiality & Company Information", listOf(
                    DocBlock.Paragraph(
                        "Contractor may have access to confidential and proprietary information belonging to " +
                        "$company, including business records, client and artist information, financial data, " +
                        "contracts, and internal operating procedures (\"Confidential Information\"). Contractor " +
                        "agrees not to disclose, copy, or use Confidential Information for any purpose outside " +
                        "the scope of this Agreement, both during and after the engagement.",
                    ),
                    DocBlock.SmallNote(
                        listOf("This confidentiality obligation survives the termination of this Agreement for any reason."),
                        emphasize = true,
                    ),
                )),
                DocBlock.Section(6, "Work Product & Ownership", listOf(
                    DocBlock.Paragraph(
                        "All work product, materials, recordings, documents, and other deliverables created by " +
                        "Contractor under this Agreement are works made for hire for $company, or are hereby " +
                        "assigned to $company to the fullest extent permitted by law. Contractor agrees to sign " +
                        "any further documents the Company reasonably requests to confirm this assignment.",
                    ),
                )),
                DocBlock.Section(7, "Term & Termination", listOf(
                    DocBlock.Paragraph(
                        "This Agreement begins on the start date above and continues until the services " +
                        "described are completed, unless ended earlier. Either party may terminate this " +
                        "Agreement for any lawful reason upon written notice to the other party. Sections on " +
                        "confidentiality and work-product ownership survive termination.",
                    ),
                )),
                DocBlock.Section(8, "Signatures", listOf(
                    DocBlock.Paragraph(
                        "By signing below, Contractor acknowledges having read and agreed to the terms of this " +
                        "Independent Contractor Agreement & Confidentiality.",
                    ),
                    DocBlock.Spacer(10f),
                    DocBlock.SignatureDualLine("Contractor Signature", "Date"),
                    DocBlock.SignatureLine("Printed Name"),
                    DocBlock.Spacer(10f),
                    DocBlock.SignatureDualLine("Company Representative Signature", "Date"),
                    DocBlock.SignatureLine("Printed Name & Title"),
                )),
            ),
            footerText = "$company — Independent Contractor Agreement & Confidentiality — Business-Operating Template",
        )
    }
}
