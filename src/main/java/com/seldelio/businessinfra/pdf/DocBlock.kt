package com.seldelio.businessinfra.pdf

/**
 * A structural block in a contract document, interpreted by the PDF renderer.
 */
sealed class DocBlock {

    /** The big section number + title, e.g. "1. SCOPE OF WORK". */
    data class Section(val number: Int, val title: String, val body: List<DocBlock>) : DocBlock()

    /** A body paragraph made of one or more lines. */
    data class Paragraph(val lines: List<String>) : DocBlock() {
        /**
         * Wraps a single string as a one-line paragraph, so callers with plain text need not build
         * a list.
         */
        constructor(text: String) : this(listOf(text))
    }

    /** A small sub-heading used inside a section, e.g. "Gross Monthly Salary:". */
    data class SubheadLine(val text: String) : DocBlock()

    /** A line of label/value fields, e.g. "Full Name: ___   Phone Number: ___". */
    data class FieldLine(val text: String) : DocBlock()

    /** A row of checkbox options. */
    data class CheckboxLine(val items: List<String>) : DocBlock()

    /** Vertical space. */
    data class Spacer(val height: Float) : DocBlock()

    /** One labeled signature line. */
    data class SignatureLine(val label: String) : DocBlock()

    /** Two labeled signature lines side by side on one row. */
    data class SignatureDualLine(val leftLabel: String, val rightLabel: String) : DocBlock()

    /** A small note, optionally bold. */
    data class SmallNote(val lines: List<String>, val emphasize: Boolean = false) : DocBlock()
}
