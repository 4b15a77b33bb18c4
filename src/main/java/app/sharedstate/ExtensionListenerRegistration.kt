/*
 * Holds a listener together with its nullable event type and source type as a registration.
 */
package app.sharedstate

import app.events.RegistrationBase
import com.adobe.marketing.mobile.ExtensionEventListener

class ExtensionListenerRegistration(val eventType: String?, val sourceType: String?, val listener: ExtensionEventListener) : RegistrationBase() {
}
