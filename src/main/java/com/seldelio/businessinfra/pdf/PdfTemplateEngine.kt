package com.seldelio.businessinfra.pdf

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream

/**
 * The single document renderer. Draws a title block followed by numbered
 * sections onto 612x792pt pages, paginating as needed and stamping a footer
 * (label + page number) on every page. Output is deterministic — same
 * [DocumentSpec] in, same styled PDF out.
 */
internal object PdfTemplateEngine {

    /**
     * Always produces at least one page, even when the spec has no sections, because a page is
     * opened before anything is drawn.
     */
    fun render(spec: DocumentSpec, outputFile: File) {
        val pdf = PdfDocument()
        val cursor = Cursor(pdf, spec.footerText)
        cursor.startPage()

        drawTitleBlock(cursor, spec)

        spec.blocks.forEach { section -> drawSection(cursor, section) }

        // Closes the last page with its footer. Pages broken off earlier get their footer in
        // newPageForOverflow, so every page is stamped exactly once.
        cursor.finishPage()

        // writeTo needs every page already finished, so this must come after finishPage. The
        // document is closed only after the bytes are written.
        FileOutputStream(outputFile).use { pdf.writeTo(it) }
        pdf.close()
    }

    /**
     * Centered title and gray subtitle, then the left metadata rows (bold
     * company line, regular info line), the header note at a tight 9pt
     * leading, and a final fixed 7.5pt gap before the first section bar.
     */
    private fun drawTitleBlock(cursor: Cursor, spec: DocumentSpec) {
        // Centered bold title.
        cursor.drawCentered(spec.title, DocStyle.textPaint(17f, bold = true), 40f)
        // Centered gray subtitle.
        cursor.drawCentered(
            spec.headerTitle,
            DocStyle.textPaint(
                8.5f, color = Color.rgb(128, 128, 128),
            ),
            61.2f
        )
        // Left metadata block, then the header note.
        var metaY = 81.1f
        cursor.drawLeft(spec.headerLine1, DocStyle.textPaint(8f, bold = true), metaY)
        metaY += 10.5f
        cursor.drawLeft(spec.headerLine2, DocStyle.textPaint(8f), metaY)
        // Header note: bold gray small text at 9pt leading.
        metaY += 16.3f
        val leadPaint = DocStyle.textPaint(7f, true, Color.rgb(128, 128, 128))
        spec.introNotes.forEach { line ->
            cursor.drawLeft(line, leadPaint, metaY)
            metaY += 9f
        }
        // Fixed 7.5pt gap after the last header line, whatever the note's length.
        cursor.y = 7.5f + metaY

        // Clears any value left over so that the first section bar is placed from y rather than
        // 8.8pt below a header line.
        cursor.lastBodyTop = null // the first section bar starts from y, not from a body line
    }

    /** Section header bar then each body block in order. */
    private fun drawSection(cursor: Cursor, section: DocBlock.Section) {
        cursor.drawSectionBar("${section.number}. ${section.title}")
        section.body.forEach { drawBlock(cursor, it) }
    }

    /**
     * A nested Section recurses into drawSection, so sections can hold sub-sections, each with its
     * own bar.
     */
    private fun drawBlock(cursor: Cursor, block: DocBlock) {
        when (block) {
            is DocBlock.FieldLine -> cursor.drawFieldLine(block.text)
            is DocBlock.Paragraph -> cursor.drawParagraphLines(block.lines)
            is DocBlock.CheckboxLine -> cursor.drawCheckboxLine(block.items)
            is DocBlock.SmallNote -> cursor.drawSmallNote(block.lines, block.emphasize)
            is DocBlock.SignatureLine -> cursor.drawFieldLine(block.label)
            is DocBlock.SignatureDualLine -> cursor.drawDualFieldLine(block.leftLabel, block.rightLabel)
            is DocBlock.SubheadLine -> cursor.drawSubhead(block.text)
            is DocBlock.Spacer -> cursor.addSpacer(block.height)
            is DocBlock.Section -> drawSection(cursor, block)
        }
    }

    /**
     * Greedy word-wrap on single spaces to fit [maxWidth] (528pt by default).
     * A single word is never broken, so a word wider than [maxWidth] stays on
     * its own line.
     */
    fun wrap(text: String, paint: Paint, maxWidth: Float = 528f): List<String> {
        val words = text.split(" ")
        val lines = mutableListOf<String>()
        var current = StringBuilder()
        for (word in words) {
            // Greedy fit: a word joins the current line only if the joined text still measures
            // within maxWidth. Empty text gives one empty word, which adds nothing, so the result
            // is an empty list.
            val candidate = if (current.isEmpty()) word else "$current $word"
            if (paint.measureText(candidate) <= maxWidth) {
                current = StringBuilder(candidate)
            } else {
                // The guard skips the empty line that would otherwise appear when the very first
                // word is already too wide.
                if (current.isNotEmpty()) lines.add(current.toString())
                current = StringBuilder(word)
            }
        }
        if (current.isNotEmpty()) lines.add(current.toString())
        return lines
    }

    /** Mutable layout cursor that draws onto the current page and paginates. */
    private class Cursor(private val pdf: PdfDocument, private val footerLabel: String) {
        lateinit var canvas: Canvas
        private lateinit var page: PdfDocument.Page
        private var pageNumber = 0
        var y = 40f

        /**
         * Top of the most recently drawn body line, so a following section bar
         * is placed a fixed distance below it. When null, the bar starts at [y].
         */
        var lastBodyTop: Float? = null

        fun startPage() {
            // Page numbers start at 1 and are also the numbers shown in the footer.
            pageNumber++
            val info = PdfDocument.PageInfo.Builder(612, 792, pageNumber).create()
            page = pdf.startPage(info)
            canvas = page.canvas
            y = 40f
            lastBodyTop = null
        }

        fun finishPage() {
            drawFooter()
            pdf.finishPage(page)
        }

        private fun newPageForOverflow() {
            drawFooter()
            pdf.finishPage(page)
            startPage()
        }

        /** Page footer: gray 7pt label on the left, page number right-aligned, baseline y=772. */
        private fun drawFooter() {
            val paint = DocStyle.textPaint(7f, color = Color.rgb(128, 128, 128))
            canvas.drawText(footerLabel, 42f, 772f, paint)
            val pageText = "Page $pageNumber"
            val width = paint.measureText(pageText)
            // Right-aligns the page number so its end sits at x=575, the right edge of the section
            // bars.
            canvas.drawText(pageText, 575f - width, 772f, paint)
        }

        private fun ensureSpace(height: Float) {
            // Content stops at 744 so that nothing reaches the footer baseline at 772. A block
            // taller than the free space moves whole to a new page, where y is 40 again.
            if (y + height > 744f) newPageForOverflow()
        }

        /** Centered text at an absolute top [top]. */
        fun drawCentered(text: String, paint: Paint, top: Float) {
            val width = paint.measureText(text)
            // Centers on the 612pt page width. For example, text 100pt wide starts at x=256.
            val x = (612f - width) / 2f
            canvas.drawText(text, x, top + paint.textSize, paint)
        }

        /** Left text at an absolute top [top]. */
        fun drawLeft(text: String, paint: Paint, top: Float) {
            // Treats 0.8 of the text size as the ascent, so 8pt text at top 100 has its baseline
            // at 106.4.
            canvas.drawText(text, 42f, top + paint.textSize * 0.8f, paint)
        }

        /**
         * Full-width section header: a solid black 28pt-tall bar with the
         * title in bold white 10.5pt text.
         */
        fun drawSectionBar(title: String) {
            ensureSpace(41.2f)
            // 8.8pt gap from the preceding body line to the bar, computed after ensureSpace on
            // purpose. A page break clears lastBodyTop, so the bar then starts at the top of the new
            // page instead of 8.8pt below a line on the previous one.
            val top = if (lastBodyTop != null) lastBodyTop!! + 8.8f else y
            canvas.drawRect(37f, top, 575f, top + 28f, DocStyle.black)
            val paint = DocStyle.textPaint(10.5f, bold = true, color = Color.WHITE)
            canvas.drawText(title, 42f, top + 15.6f, paint)
            // The next block starts 2.7pt below the 28pt bar.
            y = top + 28f + 2.7f
            lastBodyTop = null // the next block starts from y
        }

        /**
         * A field line: label and an underline on the same line, the line
         * running from the end of the label to the right edge of the content row.
         */
        fun drawFieldLine(text: String) {
            ensureSpace(16.5f)
            val paint = DocStyle.textPaint(8f)
            drawRuledLine(text, paint, y)
            lastBodyTop = y
            y += 16.5f
        }

        /**
         * Two field lines side by side on one row, e.g. a signature and its
         * date. The left underline stops inside the left part of the row; the
         * right one runs to the right edge.
         */
        fun drawDualFieldLine(leftLabel: String, rightLabel: String) {
            ensureSpace(16.5f)
            val paint = DocStyle.textPaint(8f)
            // The right part starts at 42 + 306.24 + 14 = 362.24 and its rule runs to x=570.
            val leftWidth = 306.24f
            drawRuledLine(leftLabel, paint, y, maxWidth = leftWidth)
            drawRuledLine(
                rightLabel,
                paint,
                y,
                leftStart = 42f + leftWidth + 14f,
            )
            lastBodyTop = y
            y += 16.5f
        }

        /**
         * Draws [text] then a solid black rule from the label's end to
         * [leftStart] + [maxWidth], or to x=570 when [maxWidth] is null.
         */
        private fun drawRuledLine(
            text: String,
            paint: Paint,
            top: Float,
            leftStart: Float = 42f,
            maxWidth: Float? = null,
        ) {
            val baseline = top + paint.textSize * 0.8f
            canvas.drawText(text, leftStart, baseline, paint)
            val labelEnd = leftStart + paint.measureText(text)
            val lineStart = labelEnd + 4f
            val lineEnd = if (maxWidth != null) maxWidth + leftStart else 570f
            // A label that reaches past the rule's end gets no rule at all, rather than one drawn
            // backwards.
            if (lineEnd > lineStart) {
                val rule = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.BLACK
                    strokeWidth = 0.75f
                }
                // The rule sits 1.2pt below the baseline so it runs under the descenders.
                val ruleY = baseline + 1.2f
                canvas.drawLine(lineStart, ruleY, lineEnd, ruleY, rule)
            }
        }

        /** Body text wrapped into 10.5pt lines, with a larger gap after the last line. */
        fun drawParagraphLines(lines: List<String>) {
            val paint = DocStyle.textPaint(8f)
            val wrapped = lines.flatMap { PdfTemplateEngine.wrap(it, paint) }
            for ((index, line) in wrapped.withIndex()) {
                // Space is checked line by line, so a long paragraph can split across pages.
                ensureSpace(10.5f)
                drawLeft(line, paint, y)
                lastBodyTop = y
                // The last wrapped line gets 16.5pt instead of the 10.5pt leading, which leaves
                // the gap before the next block.
                y += if (index == wrapped.lastIndex) 16.5f else 10.5f
            }
        }

        /** A row of empty checkboxes, each followed by its label. */
        fun drawCheckboxLine(items: List<String>) {
            ensureSpace(16.5f)
            val paint = DocStyle.textPaint(8f)
            val box = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                style = Paint.Style.STROKE
                strokeWidth = 0.9f
            }
            // Each box is 7.2pt square with its bottom on the text baseline. The label starts 11pt
            // after the box's left edge, and the next box starts 16pt after the label ends.
            val baseline = y + paint.textSize * 0.8f
            var x = 42f
            for (item in items) {
                canvas.drawRect(x, baseline - 7.2f, x + 7.2f, baseline, box)
                x += 11f
                canvas.drawText(item, x, baseline, paint)
                x += paint.measureText(item) + 16f
            }
            lastBodyTop = y
            y += 16.5f
        }

        /**
         * 7pt gray small text with a tight 9pt leading; each given line is
         * wrapped on its own.
         */
        fun drawSmallNote(lines: List<String>, bold: Boolean) {
            val paint = DocStyle.textPaint(7f, bold, Color.rgb(128, 128, 128))
            val wrapped = lines.flatMap { PdfTemplateEngine.wrap(it, paint) }
            for (line in wrapped) {
                // As with paragraphs, a note may break across pages between lines.
                ensureSpace(9f)
                drawLeft(line, paint, y)
                lastBodyTop = y
                y += 9f
            }
        }

        fun drawSubhead(text: String) {
            ensureSpace(16.5f)
            val paint = DocStyle.textPaint(8f, bold = true)
            drawLeft(text, paint, y)
            lastBodyTop = y
            y += 16.5f
        }

        fun addSpacer(height: Float) {
            ensureSpace(height)
            y += height
            // Set so that lastBodyTop + 8.8 equals y, which makes a following section bar start
            // exactly at the end of the spacer.
            lastBodyTop = y - 8.8f // a following section bar then starts at y
        }
    }
}
