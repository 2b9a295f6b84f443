package com.seldelio.businessinfra.pdf

import com.seldelio.businessinfra.data.BusinessInfo

/** One document of the package: its name, its content and its file name. */
interface DocumentModule {
    val displayName: String
    fun buildSpec(info: BusinessInfo): DocumentSpec
    /**
     * Has no extension: the caller adds ".pdf" and places the file in the documents cache folder.
     */
    fun fileBaseName(info: BusinessInfo): String
}

/** The documents of the package, in the order they are generated and listed. */
internal val documentModules: List<DocumentModule> =
    listOf(EmployeeOnboardingModule, IndependentContractorModule, WorkerAssignmentModule)
