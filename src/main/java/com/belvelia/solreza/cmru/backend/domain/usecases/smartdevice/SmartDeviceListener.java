/*
 * Declares an empty interface; implementers gain no methods or behavior from it.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice;

public interface SmartDeviceListener {

}
