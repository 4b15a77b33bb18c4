/*
 * Contract through which the camera layer hands image data back to the GUI side: one method
 * returns a resized image object for an integer size, and two save data to storage against a
 * camera object handle, one taking an image object plus an integer flag and the other a movie file
 * name.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.gui.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;

/**
 * This interface is called when Image Data transfer is requested.<br>
 */
public interface NkLGuiApiMethods {

    NkLImageObject resizeImage(NkLImageObject nkLImageObject, int size);

    void saveStorage(NkLImageObject nkLImageObject, NkLObjectHandle nkLObjectHandle, int originalImage);

    void saveStorageForMovie(String fileName, NkLObjectHandle nkLObjectHandle);
}
