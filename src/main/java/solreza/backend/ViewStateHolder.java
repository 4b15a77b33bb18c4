/*
 * Holds a view handler set at construction, plus a view model and a saved Bundle that are assigned
 * later.
 */
package solreza.backend;

import android.os.Bundle;

public final class ViewStateHolder {
    public TextPair viewModel = null;
    public final Callback viewHandler;
    public Bundle savedState;

    public ViewStateHolder(Callback callback) {
        this.viewHandler = callback;
    }
}
