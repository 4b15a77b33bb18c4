package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

/**
 * DBFlow migration script.<br>
 * Adds the canRemoteControl column when migrating the DB to version 2.
 */
public final class CanRemoteControlMigration extends D3.a_2 {
    /**
     * Binds this migration to the table of RegisteredCameraBuilder.
     */
    public CanRemoteControlMigration() {
        super(RegisteredCameraBuilder.class);
    }

    @Override
    public final void onPreMigrate() {
        SolreZaLogger logger = DatabaseMigrations.logger;
        String version = "v2.6";
        logger.t("[%s] DBFlow migrating DB to version 2 : start ", version);
        // Adds canRemoteControl as an INTEGER column to keep the table in step with the version 2
        // schema.
        addColumn(A3.d_2.INTEGER, "canRemoteControl");
        logger.t("[%s] DBFlow migrating DB to version 2 : complete", version);
    }
}
