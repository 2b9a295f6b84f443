package com.seldelio.businessinfra.pdf

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.pdf.documents.WorkerAssignmentDocument

/**
 * [DocumentModule] for the Worker Assignment & Confidentiality Agreement.
 * Stateless: all work is delegated to the singleton [WorkerAssignmentDocument].
 */
internal object WorkerAssignmentModule : DocumentModule {
    /**
     * The title for this document.
     */
    override val displayName: String = WorkerAssignmentDocument.DISPLAY_NAME

    /**
     * The spec and the file name both come from WorkerAssignmentDocument, so this module holds no
     * state of its own.
     */
    override fun buildSpec(info: BusinessInfo): DocumentSpec = WorkerAssignmentDocument.buildSpec(info)

    override fun fileBaseName(info: BusinessInfo): String = WorkerAssignmentDocument.fileBaseName(info)
}
