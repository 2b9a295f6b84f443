package com.seldelio.businessinfra.pdf

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.pdf.documents.EmployeeOnboardingDocument

/**
 * [DocumentModule] for the Employee Onboarding & Confidentiality Agreement.
 * Stateless: all work is delegated to the singleton [EmployeeOnboardingDocument].
 */
internal object EmployeeOnboardingModule : DocumentModule {
    /**
     * Read once, when the object initializes. It is shown on the results card and used as the
     * share chooser title.
     */
    override val displayName: String = EmployeeOnboardingDocument.DISPLAY_NAME

    override fun buildSpec(info: BusinessInfo): DocumentSpec = EmployeeOnboardingDocument.buildSpec(info)

    override fun fileBaseName(info: BusinessInfo): String = EmployeeOnboardingDocument.fileBaseName(info)
}
