/*
 * Callback interface that receives one advertised camera info object on each onAdvertise call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;

public interface AdvertiseCameraInfoListener
{
    public abstract void onAdvertise(AdvertiseCameraInfo advertisecamerainfo);
}
