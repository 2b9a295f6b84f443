/*
 * Tests PdfTemplateEngine's wrapping and paging. wrap puts as many words on each line as fit the
 * width, keeps an overlong word whole on its own line, and returns no lines for empty text.
 * Rendering six long sections gives several pages, and each page has footer ink at its left and
 * right.
 */
package com.seldelio.businessinfra.pdf

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.PDFRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PdfTemplateEngineTest {
    private val paint = DocStyle.textPaint(8f)

    @Test
    fun wrapFillsLinesGreedilyAndNeverBreaksAWord() {
        // This width fits "aaa bbb" exactly, so "ccc" has to start a second line.
        val width = paint.measureText("aaa bbb")
        assertEquals(listOf("aaa bbb", "ccc"), PdfTemplateEngine.wrap("aaa bbb ccc", paint, width))
        // "aaaaaaaaaaaa" is wider than the limit, yet it stays whole instead of being split.
        assertEquals(listOf("aaaaaaaaaaaa", "bbb"), PdfTemplateEngine.wrap("aaaaaaaaaaaa bbb", paint, width))
        assertEquals(emptyList<String>(), PdfTemplateEngine.wrap("", paint))
    }

    @Test
    fun longContentBreaksOntoPagesThatEachCarryTheFooter() {
        // Twenty repeats in each of six sections is more 8pt text than one page holds.
        val text = "Each word of this paragraph is set in eight point type and wraps. ".repeat(20)
        val spec = DocumentSpec(
            title = "Title", headerTitle = "SUBTITLE", headerLine1 = "Company: Acme LLC",
            headerLine2 = "Info", introNotes = listOf("Note"),
            blocks = (1..6).map { DocBlock.Section(it, "Section", listOf(DocBlock.Paragraph(text))) },
            footerText = "Footer text",
        )
        val file = File.createTempFile("engine", ".pdf")
        PdfTemplateEngine.render(spec, file)

        Loader.loadPDF(file).use { pdf ->
            assertTrue(pdf.numberOfPages >= 2)
            val renderer = PDFRenderer(pdf)
            for (page in 0 until pdf.numberOfPages) {
                // renderImage defaults to 72 DPI, one pixel per point, so rows 764 to 773 surround
                // the 772pt baseline; a pixel counts as ink when its blue channel is below 200.
                val image = renderer.renderImage(page)
                // Footer band around the 772pt baseline: the label at the left, "Page N" at the right.
                fun inked(x0: Int, x1: Int) =
                    (x0..x1).any { x -> (764..773).any { y -> image.getRGB(x, y) and 0xFF < 200 } }
                assertTrue("footer label on page ${page + 1}", inked(42, 80))
                assertTrue("page number on page ${page + 1}", inked(545, 574))
            }
        }
    }
}
