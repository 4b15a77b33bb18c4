package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.image.raw.ThumbnailImageGetter

/**
 *  Holds the context and a thumbnail image getter
 */
class ThumbnailImageHolder(val context: Context) {
    /**
     * A new getter is created for each holder instance.
     */
    val thumbnailGetter = ThumbnailImageGetter()
}
