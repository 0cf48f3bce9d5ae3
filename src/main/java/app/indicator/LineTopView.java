/*
 * Exposes the lineT image view from a PDFBlankCutView's binding as a zero-argument function that
 * returns it as Object.
 */
package app.indicator;

import android.widget.ImageView;

import runtime.Function1Base;

import functions.Function0;

import jp.co.talvaza.activity.pdf_reader.ui.PDFBlankCutView;

import runtime.ParamChecksKt;

public final class LineTopView extends Function1Base implements Function0 {
    public final PDFBlankCutView blankCutView;

    public LineTopView(PDFBlankCutView blankCutView) {
        super(0);
        this.blankCutView = blankCutView;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ImageView imageView = this.blankCutView.binding.lineT;
        ParamChecksKt.checkNotNullExpressionValue(imageView, "binding.lineT");
        return imageView;
    }
}
