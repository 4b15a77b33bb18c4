/*
 * Transaction that gives one image name to a batch of camera categories, then saves each one
 * through the owner's category repository and enables it in the owner's category state store, all
 * within the same TransactionData. The public fields categories and imageName must be set before
 * execute runs.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;

import java.util.ArrayList;

public final class CategoryUploadTransaction implements Transaction {

    public final CameraMasterResourceDownloader owner;

    public ArrayList categories;

    public String imageName;

    public CategoryUploadTransaction(final CameraMasterResourceDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute(TransactionData data) {
        // An empty list saves nothing; the raw list is cast unchecked, so every element must
        // really be an NpnsCameraCategories or the loop fails on that element.
        for (NpnsCameraCategories category : (ArrayList<NpnsCameraCategories>) categories) {
            category.setImage(imageName);
            owner.categoryRepository.saveCategories(data, category);
            ((CameraCategoryStoreImpl) owner.categoryStateRepository).enableCameraCategory(data, category.getId());
        }
        // Always returns null; callers get no result value.
        return null;
    }
}
