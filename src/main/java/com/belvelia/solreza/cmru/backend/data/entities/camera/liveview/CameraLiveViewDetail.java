/*
 * Common supertype that lets a live-view detail of any layout be parcelled polymorphically.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class CameraLiveViewDetail implements Parcelable, Serializable {

}
