/*
 * Runs one deferred UI action chosen by taskId against a target whose runtime type must match that
 * id. Ids 0, 1 and 2 each make a single call on an auto-transfer receiver, a remote-control view
 * model or a shooting-mode activity. Id 3 fills a folder-select fragment with one header per
 * storage, optional slot-wide rows and one row per directory, then works out which row starts
 * selected. Any other id, negatives included, gives keyboard focus to a text-input dialog's edit
 * field. A target of the wrong type makes the cast in its branch throw ClassCastException.
 */
package camera.storage

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.camera.control.AppState
import app.factory.FolderSelectFragment
import app.remote.RemoteControlViewModel
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.presentation.bleremotecontroller.SpecialShootingModeSelectActivity
import solreza.backend.AutoTransferImageReceiver
import textinput.DialogTextResultType

class StorageUiTask(
    val target: Any,
    val taskId: Int,
) : Runnable {
    override fun run() {
        // The else branch catches every id not listed, so an unexpected id is treated as a
        // text-input dialog target.
        when (taskId) {
            0 -> (target as AutoTransferImageReceiver).handleFailure()
            1 -> (target as RemoteControlViewModel).isAvailable.k(false)
            2 -> SpecialShootingModeSelectActivity.finishWithAnimation(target as SpecialShootingModeSelectActivity)
            3 -> {
                val fragment = target as FolderSelectFragment
                val activity = fragment.activity
                // This is null when the fragment has no activity. The list is then not built, but
                // the result callback below still fires.
                val filterSetting = activity?.application?.let { app ->
                    (app as SolreZaApplication).filterSetting
                }
                if (filterSetting != null) {
                    // Holds the stored storage id until the matching folder is found, then that folder's row index
                    var selectedStorage = filterSetting.storageId
                    val selectedDirHandle = filterSetting.handle

                    // The handles -2 and -3 and a storage id of 0 are turned into a fixed marker
                    // here. Otherwise the stored storage id is kept and matched against
                    // directories in the loop below.
                    if (selectedDirHandle == -2 || selectedDirHandle == -3 || selectedStorage == 0) {
                        // Worked cases: handle -2 with the first storage's id gives -2. Handle -3
                        // with two storages and the second one's id gives -3. Handle -3 with only
                        // one storage gives -1. Storage id 0 with any other handle gives -1. The
                        // list's first element is read only when the handle is -2.
                        selectedStorage = if (selectedDirHandle == -2 &&
                            selectedStorage == fragment.storageList[0].storageId
                        ) {
                            selectedDirHandle
                        } else if (selectedDirHandle == -3) {
                            val storageListForSlot2 = fragment.storageList
                            if (storageListForSlot2.size > 1) {
                                if (filterSetting.storageId == fragment.storageList[1].storageId) {
                                    selectedDirHandle
                                } else {
                                    -1
                                }
                            } else {
                                -1
                            }
                        } else {
                            -1
                        }
                    }

                    val storageList = fragment.storageList
                    val storageCount = storageList.size
                    var subIndex = 0
                    var listIndex = 0
                    // Each pass adds views in this order: the storage header, then its slot-wide
                    // row when there are several storages, then its directory rows.
                    while (subIndex < storageCount) {
                        val storage = fragment.storageList[subIndex]
                        val label = FolderSelectFragment.cleanLabel(storage.volumeLabel)
                        val headerView = AppState.inflate(R.layout.nkcollab_folder_select_header) as RelativeLayout
                        (headerView.findViewById<View>(R.id.storage_label) as TextView).text = label

                        val body = fragment.bodyLayout
                        body.addView(headerView)

                        val storages = fragment.storageList
                        // Slot-wide rows appear only with two or more storages. Type 2 goes with
                        // the first storage and type 3 with every later one, and the slot label is
                        // saved for each.
                        if (storages.size > 1) {
                            if (subIndex == 0) {
                                fragment.slot1Label = label
                                val autoLabel = fragment.getString(R.string.MID_FILTER_SORT_SLOT_ALL)
                                val storages2 = fragment.storageList
                                fragment.addRow(2, storages2[subIndex].storageId, autoLabel)
                            } else {
                                fragment.slot2Label = label
                                val autoLabel = fragment.getString(R.string.MID_FILTER_SORT_SLOT_ALL)
                                val storages2 = fragment.storageList
                                fragment.addRow(3, storages2[subIndex].storageId, autoLabel)
                            }
                        }

                        val directoriesList = fragment.directoriesList
                        // The directory lists are indexed in parallel with storageList, so entry
                        // subIndex holds this storage's folders.
                        val dirs = directoriesList[subIndex]
                        var dirIndex = 0
                        val dirCount = dirs.size
                        while (dirIndex < dirCount) {
                            val dir = dirs[dirIndex]
                            val storages3 = fragment.storageList
                            // With several storages, every storage reached so far adds one
                            // slot-wide row ahead of its folders. Example: the first storage has 3
                            // folders. The second storage's first folder gets index 3 + 1 + 1 = 5,
                            // after rows 0 (all), 1 to 3 (folders) and 4 (all).
                            val slotRowOffset = if (storages3.size > 1) 1 else 0
                            // If no folder matches, the value from above (a storage id, -1, -2 or
                            // -3) is what becomes the initial index.
                            if (storage.storageId == selectedStorage && dir.handle == selectedDirHandle) {
                                selectedStorage = listIndex + subIndex + slotRowOffset
                            }
                            val dirName = dir.name
                            val isLast = dirIndex == dirCount - 1
                            // This is taken before the add below, so it equals the row's position
                            // in itemViews. The row and its button share this tag so a click can
                            // be traced back to the row.
                            val itemIndex = fragment.itemViews.size
                            val dirView = AppState.inflate(R.layout.nkcollab_folder_select_item) as RelativeLayout
                            // The last folder of each storage gets a separate background selector.
                            if (isLast) {
                                dirView.setBackgroundResource(R.drawable.nkcollab_row_bg_selector_last_item)
                            } else {
                                dirView.setBackgroundResource(R.drawable.nkcollab_row_bg_selector)
                            }
                            dirView.tag = itemIndex
                            (dirView.findViewById<View>(R.id.storage_label) as TextView).text = dirName
                            val selectButton = dirView.findViewById<View>(R.id.select_button) as Button
                            selectButton.setOnClickListener(fragment)
                            selectButton.tag = itemIndex
                            val body2 = fragment.bodyLayout
                            body2.addView(dirView)
                            fragment.itemViews.add(dirView)
                            listIndex++
                            dirIndex++
                        }
                        subIndex++
                    }

                    // initialIndex and the current selection begin at the same value.
                    fragment.initialIndex = selectedStorage
                    fragment.setSelectedIndex(selectedStorage)
                }
                val callback = fragment.resultCallback
                // This fires with 1 whether or not the list was built.
                callback.onDialogButtonClicked(1)
            }
            else -> {
                val fragment = target as DialogTextResultType
                val dialog = fragment.dialog
                if (dialog != null) {
                    val editText = dialog.findViewById<EditText>(R.id.text_input_edit_text)
                    // The keyboard is requested only once the field has actually taken focus. A
                    // dialog or field that is missing leaves this a no-op.
                    if (editText != null && editText.requestFocus()) {
                        val inputMethodManager =
                            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(editText, 0)
                    }
                }
            }
        }
    }
}
