package app.pdf2;

import checks.ParamChecksKt;

import load.OptionSet;

import model.SourceLoader;

import signature.ValueKey;

/**
 * Maps a PDFPage to a bitmap fetch keyed by the page value itself, so equal pages share cache
 * entries.
 */
public final class PdfPageModelLoader implements SourceLoader {
    @Override
    public final SourceLoader.LoadRequest buildRequest(Object obj, int width, int height, OptionSet options) {
        PDFPage pdfPage = (PDFPage) obj;
        ParamChecksKt.checkParameter(pdfPage, "model");
        ParamChecksKt.checkParameter(options, "options");
        return new SourceLoader.LoadRequest<>(new ValueKey(pdfPage), new PdfPageFetcher(pdfPage));
    }

    @Override
    public final boolean canHandle(Object obj) {
        ParamChecksKt.checkParameter((PDFPage) obj, "model");
        return true;
    }
}
