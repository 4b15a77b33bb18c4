/*
 * Describes a command by id, parameter array and signed short command code.
 */
package solreza.ptpclient;

public interface CommandInfo extends PtpAction {
    int getId();

    int[] getParams();

    short getCommandCode();
}
