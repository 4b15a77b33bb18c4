/*
 * Migration step tied to SmartDeviceImageInfo that, in onPreMigrate, adds an integer column named
 * isHLG between a start log line and a completion log line.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class HlgColumnMigration extends D3.a_2<SmartDeviceImageInfo> {

    public HlgColumnMigration() {
        super(SmartDeviceImageInfo.class);
    }

    @Override
    public void onPreMigrate() {
        final SolreZaLogger logger = LoggedBase.logger;
        logger.t("[%s] DBFlow migrating DB to version 6 : start ", "v2.6");
        this.addColumn(A3.d_2.INTEGER, "isHLG");
        logger.t("[%s] DBFlow migrating DB to version 56 : complete", "v2.6");
    }
}
