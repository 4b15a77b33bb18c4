/*
 * Abstract class with no members, so it carries no state or behavior.
 */
package solreza.backend;

public abstract class EnumSwitchMaps {
}
