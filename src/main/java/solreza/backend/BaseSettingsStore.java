package solreza.backend;

/**
 * Common base of the stores that keep their values in a SharedPreferences file.
 */
public abstract class BaseSettingsStore {
}
