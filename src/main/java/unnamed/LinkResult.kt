package unnamed

/** What redeeming a link code came to. */
sealed class LinkResult {
    object Ok : LinkResult()
    object Malformed : LinkResult()
    object Expired : LinkResult()
    object RateLimited : LinkResult()
    object NetworkError : LinkResult()
    object ServerError : LinkResult()
}
