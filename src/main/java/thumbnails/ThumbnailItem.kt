package thumbnails

/**
 * A page thumbnail in the reader's thumbnail strip.
 */
interface ThumbnailItem {
    /**
     * Told the page whose thumbnail was tapped.
     */
    interface ItemListener {
        /**
         * @param page 0-based page
         */
        fun onPDFPageClicked(page: Int)
    }
}
