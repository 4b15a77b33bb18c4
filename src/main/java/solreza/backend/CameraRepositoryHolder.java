/*
 * Holds a CameraStatisticsPreferences created from the given Context, exposed as the final
 * repository field.
 */
package solreza.backend;

import android.content.Context;

public final class CameraRepositoryHolder
{
    public final CameraStatisticsPreferences repository;

    public CameraRepositoryHolder(final Context context) {
        this.repository = new CameraStatisticsPreferences(context);
    }
}
