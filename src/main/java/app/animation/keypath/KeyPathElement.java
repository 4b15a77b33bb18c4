/*
 * Declares attaching a color filter with an action queue, and resolving a key path at a depth into
 * a results list.
 */
package app.animation.keypath;

import callback.ActionQueue;

import android.graphics.ColorFilter;

import java.util.ArrayList;

public interface KeyPathElement {
    void addValueCallback(ColorFilter colorFilter, ActionQueue lambdaActionQueueRunnable);

    void resolveKeyPath(KeyPath keyPath, int depth, ArrayList results, KeyPath partialKeyPath);
}
