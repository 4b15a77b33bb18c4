/*
 * Lets the user point the application's filter setting at a camera storage slot, a folder, or all
 * storages. onCreateView shows a non-cancelable progress dialog and asks the camera service for
 * its storages through StorageCallback. addRow builds the rows in itemViews, and loadDirectories
 * queries one storage's folders. Selection ids share one Int space: negative SelectedId constants
 * mean check-all or a slot, and non-negative values number folder rows. A click records the id and
 * shows its check mark, writes the setting only if the id differs from initialIndex, then finishes
 * the activity.
 */
package app.factory

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.actions.StorageMissingAction
import app.base.BaseFragment
import app.camera.control.AnalyticsTracker
import app.camera.control.AppState
import app.callbacks.DispatchingCallback
import app.databinding.FirmupLayoutBinding
import app.entity.FilterSetting
import app.resources.SupportLinks
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDirectory
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStorage
import dialog.ConfirmDialogFragment
import dialog.ProgressDialogFragment

class FolderSelectFragment :
    BaseFragment(), View.OnClickListener, ConfirmDialogFragment.ConfirmDialogCallback {

  /**
   * Both start at SelectedId.CHECK_ALL (-1), and onCreateView resets them to that value whenever
   * the view is rebuilt.
   */
  var selectedIndex: Int = -1
  var initialIndex: Int = -1

  val itemViews = ArrayList<RelativeLayout>()
  lateinit var body: LinearLayout
  lateinit var imageViewCheckAll: ImageView

  var slot1Label: String = ""
  var slot2Label: String = ""

  /**
   * applySelection expects _directoriesList[i] to hold the folders of _storageList[i].
   */
  lateinit var _storageList: ArrayList<CameraStorage>
  lateinit var _directoriesList: ArrayList<List<CameraDirectory>>
  var resultCallback = DispatchingCallback(this, 12)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    component()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ) = FirmupLayoutBinding.inflate(inflater, container, false).also {
    it.lifecycleOwner = this
    selectedIndex = -1
    initialIndex = -1
    body = it.body
    imageViewCheckAll = it.ivCheckAll
    it.firstButton.setOnClickListener(this)
    it.secondButton.setOnClickListener(this)
    it.thirdButton.setOnClickListener(this)

    _storageList = ArrayList()
    _directoriesList = ArrayList()

    // The also block only shows the progress dialog, tagged "progress", so resultCallback keeps
    // the same instance; without a fragment manager no dialog appears.
    resultCallback = resultCallback.also {
      fragmentManager?.let { manager ->
        val text = getString(R.string.MID_DATA_GETTING)
        val progressDialog = ProgressDialogFragment()
        progressDialog.arguments = Bundle().apply {
          putString("text", text)
          putBoolean("cancelable", false)
        }
        progressDialog.show(manager, "progress")
      }
    }

    _storageList.clear()
    _directoriesList.clear()

    // When the camera service is absent, or the remote call fails, no storages are loaded: the
    // progress dialog is dismissed and the connection alert is shown.
    AppState.cameraServiceHolder.service?.let { service ->
      try {
        // A successful request returns from the lambda here, so the failure path below runs only
        // when the service is missing or the call throws.
        service.findCameraStorages(StorageCallback(this))
        return@also
      } catch (e: RemoteException) {
        // reported below
      }
    }
    // Posted, so the progress dialog's pending show has run before it is looked up by its tag.
    AppState.post {
      resultCallback.onDialogButtonClicked(1)
      showMessageDialog(getString(R.string.IDS_ALERT_CANT_CONNECT_CAMERA))
    }
  }.root

  fun addRow(rowIndex: Int, index: Int, label: String) {
    val layout: RelativeLayout =
      AppState.inflate(R.layout.local_row_with_button_layout) as RelativeLayout

    layout.setBackgroundResource(R.drawable.settingsitem_states)
    // The tag is the selection id that setSelectedIndex compares to place the check mark; rowIndex
    // goes only to the button's AuthCallback.
    layout.tag = index
    val labelView: TextView = layout.findViewById(R.id.label)
    labelView.text = label
    val loadButton: Button = layout.findViewById(R.id.button)
    loadButton.setOnClickListener(AuthCallback(this, index, rowIndex))
    body.addView(layout)
    itemViews.add(layout)
  }

  fun applySelection() {
    (activity?.application as SolreZaApplication?)?.let { app ->
      val filterSetting: FilterSetting = app.filterSetting

      // Slot choices point at storage 0 or 1 with directoryHandle 0; CHECK_ALL sets storageId to 0
      // as well.
      when (selectedIndex) {
        SelectedId.SLOT1 -> {
          filterSetting.storageId = _storageList[0].storageId
          filterSetting.directoryHandle = 0
          filterSetting.updateLabel(slot1Label)
        }

        SelectedId.SLOT2 -> {
          filterSetting.storageId = _storageList[1].storageId
          filterSetting.directoryHandle = 0
          filterSetting.updateLabel(slot2Label)
        }

        SelectedId.CHECK_ALL -> {
          filterSetting.storageId = 0
          filterSetting.directoryHandle = 0
          val label = getString(R.string.MID_IMPORT_FOLDER_ALL)
          filterSetting.updateLabel(label)
        }

        else -> {
          // Ids count folders across storages, plus one per storage when there is more than one.
          // For example, with two storages holding 3 and 2 folders, the ids are 1, 2, 3 and 5, 6;
          // with one storage they are 0, 1, 2. An id that matches no folder changes nothing.
          var index = 0

          for (i in 0 until _storageList.size) {
            val storage = _storageList[i]
            val cleanedLabel: String = cleanLabel(storage.volumeLabel)

            for (directory in _directoriesList[i]) {
              // Directory rows are numbered across all storages
              if (index + i + (if (_storageList.size > 1) 1 else 0) == selectedIndex) {
                filterSetting.storageId = storage.storageId
                filterSetting.directoryHandle = directory.handle
                filterSetting.updateLabel("$cleanedLabel[${directory.name}]")
                return
              }

              index++
            }
          }
        }
      }
    }
  }

  override fun onClick(sender: View) {
    when (sender.id) {
      R.id.IBack -> {
        setSelectedIndex(SelectedId.CHECK_ALL)
        if (selectedIndex != initialIndex) {
          applySelection()
        }

        activity?.finish()
      }

      R.id.button -> {
        // Analytics event: folder button pressed
        AnalyticsTracker.logEvent(25, 1, AnalyticsTracker.ButtonType.FOLDER_BTN, 29)

        // The selection id is read from the clicked view's tag, and the cast throws if that tag is
        // not an Int.
        val index: Int = sender.tag as Int
        setSelectedIndex(index)
        if (selectedIndex != initialIndex) {
          applySelection()
        }

        activity?.finish()
      }
    }
  }

  /**
   * The connection alert's positive button, labeled with the help text, opens the connection
   * issues support page.
   */
  override fun onPositive() {
    val url = SupportLinks.getSupportUrl(
        SupportLinks.SupportPage.ConnectionIssuesPage)

    AppState.openUrl(url)
  }

  override fun onNegative() {
    // The alert's OK button closes the activity with result code 1000.
    activity?.setResult(1000)
    activity?.finish()
  }

  fun setSelectedIndex(index: Int) {
    selectedIndex = index
    // One call refreshes every check mark: each image is visible only when its id equals index.
    imageViewCheckAll.visibility = AppState.toVisibility(index == SelectedId.CHECK_ALL)

    itemViews.forEach { layout ->
      val rowIndex: Int = layout.tag as Int
      val checkedImage: ImageView = layout.findViewById(R.id.checked)
      checkedImage.visibility = AppState.toVisibility(index == rowIndex)
    }
  }

  fun showMessageDialog(title: String) {
    val helpLabel: String = getString(R.string.MID_COMMON_HELP)
    val okLabel: String = getString(R.string.MID_COMMON_OK)
    val confirmDialog = ConfirmDialogFragment()
    val bundle = Bundle().apply {
      putString("title", title)
      putString("message", null)
      putString("positive", helpLabel)
      putString("negative", okLabel)
    }

    confirmDialog.arguments = bundle
    confirmDialog.setConfirmCallback(this)
    fragmentManager?.let { manager ->
      confirmDialog.show(manager, "alert")
    }
  }

  fun cleanLabel(label: String?): String {
    if (!label.isNullOrEmpty()) {
      // For example, "SD]]" becomes "SD]"; a null or empty label falls back to the slot 1 string.
      val cleanedLabel = label.replace("]]".toRegex(), "]")
      return cleanedLabel
    } else {
      return AppState.appDelegate.getString(R.string.MID_COMMON_SLOT1)
    }
  }

  fun loadDirectories(index: Int) {
    // An out-of-range index posts StorageMissingAction instead of querying; a RemoteException from
    // the query is swallowed.
    if (index < _storageList.size) {
      val storage = _storageList[index]
      val callback = FirmwareDownloadManager(this, index)
      AppState.cameraServiceHolder.service?.let { service ->
        try {
          service.findCameraDirectories(storage.storageId, 0, callback)
        } catch (e: RemoteException) {
          // ignored
        }
      }
    } else {
      AppState.post(StorageMissingAction(this, 3))
    }
  }
}

/**
 * These ids are negative, so they cannot clash with folder row ids, which applySelection computes
 * as zero or more.
 */
private object SelectedId {
  const val CHECK_ALL = -1
  const val SLOT1 = -2
  const val SLOT2 = -3
}
