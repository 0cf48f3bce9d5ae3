/*
 * Receives a slider value and a flag, true once touch stops.
 */
package app.cover;

public interface SliderValueListener {
    void onValueChanged(float f, boolean z);
}
