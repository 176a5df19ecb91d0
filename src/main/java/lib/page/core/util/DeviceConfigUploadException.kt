/*
 * Plain Exception subclass that carries only a message, with no cause.
 */
package lib.page.core.util

class DeviceConfigUploadException(
    message: String,
) : Exception(message)
