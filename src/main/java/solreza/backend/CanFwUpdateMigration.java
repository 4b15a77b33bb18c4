/*
 * Table migration for RegisteredCameraBuilder that adds an INTEGER column named canFwUpdate in
 * onPreMigrate and logs one line before the addColumn call and one after it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import migration.TableMigration;
import sql.SqlType;

public final class CanFwUpdateMigration extends TableMigration {
    public CanFwUpdateMigration() {
        super(RegisteredCameraBuilder.class);
    }

    @Override
    public final void onPreMigrate() {
        SolreZaLogger logger = LoggedBase.logger;
        logger.t("[%s] DBFlow migrating DB to version 3 : start ", "v2.6");
        addColumn(SqlType.INTEGER, "canFwUpdate");
        logger.t("[%s] DBFlow migrating DB to version 23 : complete", "v2.6");
    }
}
