package unnamed

/** A node's bounds: left, top, right and bottom edges in pixels. */
data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int)
