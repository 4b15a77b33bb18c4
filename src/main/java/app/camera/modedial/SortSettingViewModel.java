/*
 * Keeps the chosen sort setting as observable UI state. The constructor creates a SortSettingStore
 * and seeds a mutable state holder with the store's current value. Only a read-only view of that
 * holder is exposed through uiState. setSortSetting writes the new value into the store's
 * preferences, then builds the next state by reading it back through the store rather than using
 * the argument directly.
 */
package app.camera.modedial;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import flow.ReadOnlyStateHolder;
import flow.StateHolder;
import flow.StateHolders;
import model.SortSetting;
import store.SortSettingStore;

public final class SortSettingViewModel extends ViewModel {

    public final SortSettingStore sortSettingStore;
    public final StateHolder mutableUiState;
    public final ReadOnlyStateHolder uiState;

    public static final class UiState {

        public final SortSetting sortSetting;

        public UiState(SortSetting sortSetting) {
            this.sortSetting = sortSetting;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UiState)) {
                return false;
            }
            // Equality uses ==, so two states match only when they hold the very same SortSetting
            // instance.
            return this.sortSetting == ((UiState) obj).sortSetting;
        }

        @Override
        public final int hashCode() {
            return this.sortSetting.hashCode();
        }

        @Override
        public final String toString() {
            return "UiState(sortSetting=" + this.sortSetting + ")";
        }
    }

    public SortSettingViewModel() {
        SortSettingStore sortSettingStore = new SortSettingStore();
        this.sortSettingStore = sortSettingStore;
        StateHolder mutableState = StateHolders.create(new UiState(sortSettingStore.getSortSetting()));
        this.mutableUiState = mutableState;
        this.uiState = StateHolders.readOnly(mutableState);
    }

    public final void setSortSetting(SortSetting sortSetting) {
        SortSettingStore sortSettingStore = this.sortSettingStore;
        sortSettingStore.getClass();
        SharedPreferences.Editor edit = sortSettingStore.preferences.edit();
        edit.putString("SortSetting", sortSetting.value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the read-back on the next lines already sees the new value.
        edit.apply();
        StateHolder mutableState = this.mutableUiState;
        mutableState.replaceState(null, new UiState(this.sortSettingStore.getSortSetting()));
    }
}
