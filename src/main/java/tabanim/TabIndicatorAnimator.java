/*
 * Slides a tab indicator between two tabs with its left and right sides on different curves, so it
 * stretches mid-swipe and settles on the next tab's bounds.
 */
package tabanim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {
    @Override // com.google.android.material.tabs.TabIndicatorInterpolator
    public final void updateIndicatorForOffset(TabLayout tabLayout, View tabView, View nextView, float positionOffset, Drawable indicator) {
        float startLeftFraction;
        float startRightFraction;
        RectF startTabRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, tabView);
        RectF endTabRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, nextView);
        // The leading edge eases in and the trailing edge eases out, depending on the direction
        if (startTabRect.left < endTabRect.left) {
            // With θ = π·offset/2, sin rises fast at first and 1 − cos rises slowly; both are 0 at
            // offset 0 and 1 at offset 1, so the indicator starts on the current tab and ends
            // exactly on the next one.
            startLeftFraction = (float) (1.0d - Math.cos((3.141592653589793d * positionOffset) / 2.0d));
            startRightFraction = (float) Math.sin((3.141592653589793d * positionOffset) / 2.0d);
        } else {
            startLeftFraction = (float) Math.sin((3.141592653589793d * positionOffset) / 2.0d);
            startRightFraction = (float) (1.0d - Math.cos((3.141592653589793d * positionOffset) / 2.0d));
        }
        int startLeft = (int) startTabRect.left;
        int endLeft = (int) endTabRect.left;
        LinearInterpolator linearInterpolator = Interpolators.linear;
        // For a rightward swipe at offset 0.5, with lefts going from 0 to 200 and rights from 100
        // to 300, left = round(0.293·200) = 59 and right = 100 + round(0.707·200) = 241, a width
        // of 182.
        int left = Math.round(startLeftFraction * (endLeft - startLeft)) + startLeft;
        // Top and bottom are kept from the drawable's current bounds, so only the horizontal
        // extent changes.
        int top = indicator.getBounds().top;
        int startRight = (int) startTabRect.right;
        int right = Math.round(startRightFraction * ((int) endTabRect.right - startRight)) + startRight;
        indicator.setBounds(left, top, right, indicator.getBounds().bottom);
    }
}
