/*
 * Holds a reference to one SetMovieFNumberTask and nothing else.
 */
package solreza.backend;

public final class OwnerHolder3 {

    public final SetMovieFNumberTask owner;

    public OwnerHolder3(final SetMovieFNumberTask owner) {
        this.owner = owner;
    }

}
