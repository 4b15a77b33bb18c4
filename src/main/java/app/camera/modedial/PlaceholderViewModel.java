/*
 * A ViewModel with no state or behaviour of its own.
 */
package app.camera.modedial;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {
}
