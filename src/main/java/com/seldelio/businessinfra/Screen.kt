package com.seldelio.businessinfra

import com.seldelio.businessinfra.pdf.GeneratedDocument

/**
 * The screens of the app's in-app navigation.
 */
internal sealed class Screen {
    data object Input : Screen()
    /**
     * Carries the generated documents so the results screen needs nothing else to show them.
     */
    data class Results(val documents: List<GeneratedDocument>) : Screen()
}
