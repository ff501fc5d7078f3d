package unnamed

/** A JSON answer that breaks the expected schema; the message starts with the path of the bad field. */
class ValidationException(message: String) : RuntimeException(message)
