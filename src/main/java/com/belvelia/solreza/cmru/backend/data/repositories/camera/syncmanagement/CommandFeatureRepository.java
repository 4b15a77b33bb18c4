/*
 * Declares access to a GetCommandFeatureDataset, plus a setter and a getter for a select action.
 * The action's type, GetCommandFeatureSelectAction, is nested in CommandFeatureRepositoryImpl, so
 * callers of this interface also depend on that implementation class.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureRepositoryImpl;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;

public interface CommandFeatureRepository {
    GetCommandFeatureDataset getCommandFeatureDataset();

    void setSelectAction(CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction getCommandFeatureSelectAction);

    CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction getSelectAction();
}
