package lib.page.core.util

/**
 * Only a message is kept; no cause is attached.
 */
class EventMirrorUploadException(
    message: String,
) : Exception(message)
