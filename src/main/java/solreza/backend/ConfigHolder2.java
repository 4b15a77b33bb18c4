/*
 * Keeps the CheckSoftTokenEnableTask passed in as a public final field.
 */
package solreza.backend;

public final class ConfigHolder2 {
    public final CheckSoftTokenEnableTask config;

    public ConfigHolder2(CheckSoftTokenEnableTask checkSoftTokenEnableTask) {
        this.config = checkSoftTokenEnableTask;
    }
}
