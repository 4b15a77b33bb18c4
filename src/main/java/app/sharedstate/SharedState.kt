/*
 * Read-only record pairing a version and status with optional key-value data.
 */
package app.sharedstate

import com.adobe.marketing.mobile.SharedStateStatus

data class SharedState(val version: Int, val status: SharedStateStatus, val data: Map<String, Any>?)
