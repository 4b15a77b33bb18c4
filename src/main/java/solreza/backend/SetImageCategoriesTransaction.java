/*
 * Transaction that stamps each category with one image, saves it and activates it by id, all with
 * the same transaction data. categories and image must be set before execute; a null categories
 * list throws NullPointerException.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;

import java.util.ArrayList;

public final class SetImageCategoriesTransaction implements Transaction {
    public final PresetManager owner;
    public ArrayList<NpnsCameraCategories> categories;
    public String image;

    public SetImageCategoriesTransaction(PresetManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        for (NpnsCameraCategories category : categories) {
            category.setImage(image);
            owner.categoryActivator.getClass();
            // The save comes before the activation, so the activation runs against a category
            // already stored in this transaction.
            CameraCategoryStore.saveCategories(transactionData, category);
            owner.activateCameraCategories(transactionData, category.getId());
        }
        // The result is always null, so callers get nothing back beyond the side effects.
        return null;
    }

}
