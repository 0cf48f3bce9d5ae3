package pageslider

/**
 * The reader's page slider.
 */
interface PageSlider {
    /**
     * Told the page picked when the slider's thumb is released.
     */
    interface Listener {
        /**
         * @param page 0-based page
         */
        fun onPageSelected(page: Int)
    }
}
