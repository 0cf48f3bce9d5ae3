package app.pdf.key

/** One page of one PDF file: the downloaded file's path and the page index (0-based). */
data class PdfPageKey(
    val filePath: String?,
    val page: Int,
)
