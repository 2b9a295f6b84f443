package com.seldelio.businessinfra.pdf

import java.io.File

/** One generated PDF, as the results screen lists it. */
data class GeneratedDocument(val displayName: String, val file: File)
