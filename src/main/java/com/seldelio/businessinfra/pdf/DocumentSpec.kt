package com.seldelio.businessinfra.pdf

/** Everything [PdfTemplateEngine] draws for one document. */
data class DocumentSpec(
    val title: String,
    val headerTitle: String,
    val headerLine1: String,
    val headerLine2: String,
    val introNotes: List<String>,
    val blocks: List<DocBlock.Section>,
    val footerText: String,
)
