/*
 * Stand-in for the native Nis library (System.loadLibrary("Nis")), which is not available. NkLNisApiAbstract stays the
 * project's class; Robolectric instruments it (robolectric.properties: shadows=) so its System.loadLibrary does
 * nothing. The program calls none of its native methods (they hold the NIS API key, which is hidden data), so none is
 * implemented here: instrumented, they give nothing.
 */
package com.belvelia.solreza.cmru.communication.server.nis.func;

import org.robolectric.annotation.Implements;

@Implements(value = NkLNisApiAbstract.class, isInAndroidSdk = false)
public class ShadowNkLNisApiAbstract {
}
