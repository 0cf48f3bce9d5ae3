/*
 * Reports the chosen page to the PageSlider listener when the user lifts off the slider; starting
 * a touch only checks the argument.
 */
package app.pdfreader.directions;

import com.google.android.material.slider.Slider;

import jp.co.talvaza.activity.ui.pdf_reader.PDFPageSliderView;

import kotlin.jvm.internal.Intrinsics;

import pageslider.PageSlider;

// ページ送りスライダーのリスナー
public final class SliderListener implements Slider.OnSliderTouchListener {
    public final PDFPageSliderView pageSliderView;

    public SliderListener(PDFPageSliderView pageSliderView) {
        this.pageSliderView = pageSliderView;
    }

    @Override
    public final void onStartTrackingTouch(Slider obj) {
        Intrinsics.checkNotNullParameter((Slider) obj, "slider");
    }

    @Override
    public final void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");

        PageSlider.Listener listener = this.pageSliderView.getListener();
        // With no listener set, nothing is reported.
        if (listener != null) {
            // Subtracts 1 and then truncates to int: a value of 12.0 becomes 11, and 3.7 becomes
            // 2.
            listener.onPageSelected((int) (slider.getValue() - 1));
        }
    }
}
