/*
 * Database migration step for RegisteredCameraTable that, before migrating, logs its start and
 * completion and passes INTEGER and the column name isApplicationBtcCooperationSupport to
 * addColumn.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class BtcSupportMigration extends D3.a_2
{
    public BtcSupportMigration() {
        super(RegisteredCameraTable.class);
    }

    @Override
    public final void onPreMigrate() {
        final SolreZaLogger logger = DatabaseMigrationLog.logger;
        logger.t(
                "[%s] DBFlow migrating DB to version 5 : start ",
                "v2.6");

        super.addColumn(A3.d_2.INTEGER,
                        "isApplicationBtcCooperationSupport");

        logger.t("[%s] DBFlow migrating DB to version 45 : complete",
                     "v2.6");

    }
}
