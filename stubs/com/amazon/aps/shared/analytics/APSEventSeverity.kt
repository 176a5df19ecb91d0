// Stands in for the APS analytics event kinds, written from ApsExternalUserIdPayload.
package com.amazon.aps.shared.analytics

enum class APSEventSeverity { FATAL, ERROR, WARN }

enum class APSEventType { EXCEPTION, LOG }
