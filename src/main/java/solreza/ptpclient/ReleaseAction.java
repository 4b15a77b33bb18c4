/*
 * Transaction that sends a TwoIntCommand carrying a release mode value and a media target value,
 * and succeeds only on an OK response. The last command it built is kept so its id can be read
 * while the transaction runs.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ReleaseAction extends PtpTransaction {
    private final ReleaseMode releaseMode;
    private final MediaTarget mediaTarget;
    /**
     * Replaced on each createCommand call. Both methods that touch it are synchronized, so
     * getCurrentId sees the latest command.
     */
    private SessionBoundRequest currentCommand = null;

    public ReleaseAction(PtpSession session, ReleaseMode releaseMode, MediaTarget mediaTarget) {
        super(session);
        this.releaseMode = releaseMode;
        this.mediaTarget = mediaTarget;
    }

    public static Set getSupportedCodes() {
        return TwoIntCommand.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public synchronized PtpAction createCommand() {
        currentCommand = new TwoIntCommand(getConnection(), releaseMode.getValue(), mediaTarget.getValue());
        return currentCommand;
    }

    public synchronized int getCurrentId() {
        if (currentCommand != null) {
            return currentCommand.getId();
        }
        // Zero means createCommand has not been called yet.
        return 0;
    }

    /**
     * The ints are the first command parameter, for example NORMAL_RELEASE with CARD sends -1 and
     * 0. The values skip from 6 to 16, so they cannot be taken from ordinal().
     */
    public enum ReleaseMode {
        AF_FOCUS_RELEASE(-2),
        NORMAL_RELEASE(-1),
        PRESET_RELEASE1(1),
        PRESET_RELEASE2(2),
        PRESET_RELEASE3(3),
        PRESET_RELEASE4(4),
        PRESET_RELEASE5(5),
        PRESET_RELEASE6(6),
        DUST_REFERENCE_RELEASE(16);

        private final int value;

        ReleaseMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The ints are the second command parameter, 0 to 2 in declaration order.
     */
    public enum MediaTarget {
        CARD(0),
        SDRAM(1),
        CARD_AND_SDRAM(2);

        private final int value;

        MediaTarget(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
