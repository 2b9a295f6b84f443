package com.seldelio.businessinfra.pdf

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.pdf.documents.IndependentContractorDocument

/**
 * [DocumentModule] for the Independent Contractor Agreement & Confidentiality.
 * Stateless: all work is delegated to the singleton [IndependentContractorDocument].
 */
internal object IndependentContractorModule : DocumentModule {
    override val displayName: String = IndependentContractorDocument.DISPLAY_NAME

    override fun buildSpec(info: BusinessInfo): DocumentSpec = IndependentContractorDocument.buildSpec(info)

    /**
     * For business name "Acme" the tests expect "Acme - Independent Contractor Agreement". The
     * caller appends ".pdf".
     */
    override fun fileBaseName(info: BusinessInfo): String = IndependentContractorDocument.fileBaseName(info)
}
