/*
 * Transaction handler that persists each model by calling that model's own save.
 */
package app.query.model;

import transaction.ModelTransaction;

public final class SaveCallback implements ModelTransaction.ModelHandler {
    @Override
    public final void saveModel(Saveable saveable) {
        saveable.save();
    }
}
