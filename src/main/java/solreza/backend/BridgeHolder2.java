/*
 * Holds a single SignUpClmAndLinkTask reference, fixed at construction.
 */
package solreza.backend;

public final class BridgeHolder2 {

    public final SignUpClmAndLinkTask target;

    public BridgeHolder2(SignUpClmAndLinkTask target0) {
        target = target0;
    }
}
