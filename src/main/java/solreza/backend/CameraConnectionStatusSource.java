/*
 * Declares no methods; CameraConnectionStateProvider casts it to CameraConnectionStatusProvider
 * before querying status.
 */
package solreza.backend;

public interface CameraConnectionStatusSource
{
}
