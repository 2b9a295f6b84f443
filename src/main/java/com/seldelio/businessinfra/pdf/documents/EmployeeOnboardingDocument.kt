/*
 * Builds the data for an employee onboarding and confidentiality agreement from a BusinessInfo
 * record; nothing here draws or writes a file. fileBaseName derives a name from businessName
 * alone. buildSpec assembles a DocumentSpec: its title, header and footer use info.companyLabel()
 * and the Texas identifiers, and its body is a fixed list of eight numbered DocBlock.Section
 * entries of paragraphs, fill-in lines, checkboxes, notes and spacers. The two functions share no
 * state and can be called in any order or repeatedly, and each call returns a newly built value.
 */
package com.seldelio.businessinfra.pdf.documents

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.pdf.DocBlock
import com.seldelio.businessinfra.pdf.DocumentSpec

/**
 * Singleton with no fields besides one constant, so every caller shares it and nothing carries
 * over between calls.
 */
object EmployeeOnboardingDocument {

    /**
     * Display label for this document type, which buildSpec does not read: the title, headerTitle
     * and footerText each spell the name on their own, so renaming the document means editing all
     * four strings together.
     */
    const val DISPLAY_NAME = "Employee Onboarding & Confidentiality Agreement"

    /**
     * Returns a name with no extension, for example businessName "Acme Studio" gives "Acme Studio
     * - Employee Onboarding Agreement".
     */
    fun fileBaseName(info: BusinessInfo): String {
        // ifBlank substitutes "Business" only when the name is empty or all whitespace, so "" or "
        // " yields "Business - Employee Onboarding Agreement"; a non-blank name is used untrimmed,
        // so surrounding spaces stay in the result.
        val base = info.businessName.ifBlank { "Business" }
        return "$base - Employee Onboarding Agreement"
    }

    /**
     * Each Section receives its number as a literal rather than from its list position, so
     * inserting, removing or reordering a section means renumbering the following ones by hand to
     * keep 1 through 8 in sequence.
     */
    fun buildSpec(info: BusinessInfo): DocumentSpec {
        // Computed once and reused in the title, headerLine1, the confidentiality and work-product
        // paragraphs and the footer, so every place shows the same label.
        val company = info.companyLabel()
        // headerLine2 inserts the taxpayer number, file number and address exactly as stored, with
        // no blank fallback like fileBaseName has, so an empty field leaves its label followed by
        // nothing. Only the confidentiality SmallNote sets emphasize = true; the pay note keeps
        // the default. In the signature section, 10f spacers separate the employee and company
        // blocks, and each signature line is paired with a Date line and followed by a
        // printed-name line.
        return DocumentSpec(
            title = "$company Employee Onboarding & Confidentiality Agreement",
            headerTitle = "EMPLOYEE ONBOARDING & CONFIDENTIALITY AGREEMENT",
            headerLine1 = "Company: $company",
            headerLine2 = "Texas Taxpayer ID No.: ${info.texasTaxpayerNumber}   •   Texas File Number: ${info.texasFileNumber}   •   Business Address: ${info.businessAddress}",
            introNotes = listOf(
                "Business-operating template prepared for internal use by the Company.",
                "This is not a government filing and does not replace any official state or federal form.",
            ),
            blocks = listOf(
                DocBlock.Section(1, "Employee Information", listOf(
                    DocBlock.SignatureDualLine("Employee Name:", "Position / Title:"),
                    DocBlock.SignatureDualLine("Start Date:", "Reporting Manager:"),
                    DocBlock.FieldLine("Employee Address:"),
                    DocBlock.SignatureDualLine("Employee Phone:", "Employee Email:"),
                )),
                DocBlock.Section(2, "Employment & Duties", listOf(
                    DocBlock.Paragraph(
                        "Employee's employment with the Company is at-will and may be ended by either party at " +
                        "any time, for any lawful reason, with or without notice. Employee agrees to perform the " +
                        "duties assigned by the Company competently and in accordance with Company policies, and " +
                        "to devote working time to the Company's business during scheduled hours.",
                    ),
                    DocBlock.FieldLine("Primary Duties / Role Summary:"),
                )),
                DocBlock.Section(3, "Pay", listOf(
                    DocBlock.CheckboxLine(listOf("Hourly", "Salary", "Other")),
                    DocBlock.SignatureDualLine("Rate of Pay:", "Pay Schedule:"),
                    DocBlock.SmallNote(listOf(
                        "Pay rate and schedule are set by the Company and may be adjusted consistent with applicable law.",
                    )),
                )),
                DocBlock.Section(4, "Confidentiality & Company Information", listOf(
                    DocBlock.Paragraph(
                        "Employee will have access to confidential and proprietary information belonging to " +
                        "$company, including but not limited to business records, client and artist information, " +
                        "financial data, contracts, and internal operating procedures (\"Confidential Information\"). " +
                        "Employee agrees not to disclose, copy, or use Confidential Information for any purpose " +
                        "outside the scope of Employee's duties, both during and after employment.",
                    ),
                    DocBlock.SmallNote(
                        listOf("This confidentiality obligation survives the termination of employment for any reason."),
                        emphasize = true,
                    ),
                )),
                DocBlock.Section(5, "Work Product & Company Property", listOf(
                    DocBlock.Paragraph(
                        "All work product, materials, recordings, documents, and other items created or developed " +
                        "by Employee in the course of employment are the sole property of $company. Upon " +
                        "separation from employment, Employee agrees to promptly return all Company property, " +
                        "including devices, keys, access credentials, files, and physical or digital materials in " +
                        "Employee's possession.",
                    ),
                )),
                DocBlock.Section(6, "Security & Access", listOf(
                    DocBlock.Paragraph(
                        "Employee may be granted access to Company systems, accounts, or physical locations as " +
                        "needed to perform assigned duties. Employee agrees to safeguard all login credentials and " +
                        "access devices, to use them only for authorized Company purposes, and to promptly report " +
                        "any lost credentials, unauthorized access, or suspected security incident to the Company.",
                    ),
                )),
                DocBlock.Section(7, "Required Employment Forms", listOf(
                    DocBlock.Paragraph(
                        "The following standard employment forms are completed and kept on file by the Company " +
                        "separately from this Agreement. This Agreement does not generate, replace, or certify any " +
                        "of these official forms.",
                    ),
                    DocBlock.CheckboxLine(listOf("Form I-9", "Form W-4", "Payroll / Direct Deposit Setup")),
                    DocBlock.CheckboxLine(listOf("New Hire Reporting Submitted")),
                )),
                DocBlock.Section(8, "Signatures", listOf(
                    DocBlock.Paragraph(
                        "By signing below, Employee acknowledges having read and agreed to the terms of this " +
                        "Employee Onboarding & Confidentiality Agreement.",
                    ),
                    DocBlock.Spacer(10f),
                    DocBlock.SignatureDualLine("Employee Signature", "Date"),
                    DocBlock.SignatureLine("Printed Name"),
                    DocBlock.Spacer(10f),
                    DocBlock.SignatureDualLine("Employer / Company Representative Signature", "Date"),
                    DocBlock.SignatureLine("Printed Name & Title"),
                )),
            ),
            footerText = "$company — Employee Onboarding & Confidentiality Agreement — Business-Operating Template",
        )
    }
}
