/*
 * Names the two horizontal directions, left and right, and carries no other data.
 */
package common

/** The direction of a swipe or fling between the My books tabs. */
enum class SwipeDirection {
    LEFT,
    RIGHT,
}
