package solreza.backend;

/**
 * Subclass with no members of its own; it only takes on WmaSettingsBase behavior.
 */
public final class DefaultImpl extends WmaSettingsBase {
}
