/*
 * Draws a stamp into a new Bitmap from a StampInput.
 */
package solreza.image;

import android.graphics.Bitmap;

public interface StampRenderer {
    Bitmap render(StampInput stampInput);
}
