package com.belvelia.solreza.cmru.backend.data.repositories.settings;

/**
 * Settings repository types named by LocationSyncUseCase.
 */
public interface SettingsRepository {

    /** Listener for settings changes; LocationSyncUseCase only registers and removes it. */
    interface SettingsChangeListener {
    }
}
