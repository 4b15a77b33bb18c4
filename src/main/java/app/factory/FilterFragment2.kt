/*
 * Builds a three-option radio screen for one filter kind and seeds its shared view model from the
 * stored filter settings. The kind comes from the serializable "type" argument. onCreate must run
 * first, because it fetches the view model factory and the ItemSelectType that onCreateView reads.
 * onCreateView binds the layout and probes the camera service for HEIF still support. It then uses
 * the type's ordinal to load the current setting into the view model and fill the option labels.
 * Only ordinals 0 and 2 have branches, so other kinds get no seeded values and no labels.
 */
package app.factory

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.camera.control.AppGlobals
import app.databinding.FirmupRadioBinding
import app.viewmodel.ViewModelFactory
import app.entity.FilterSetting
import app.model.FilterSettingTypes.EventType
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSupportStatus

class FilterFragment2 : BaseFragment() {

  lateinit var viewModelFactory: ViewModelFactory

  /**
   * Scoped to the host activity, so fragments of the same activity share one instance; the
   * delegate is lazy, so viewModelFactory must be assigned in onCreate before the first access.
   */
  val viewModel: FilterViewModel by lazy {
    ViewModelProviders.of(requireActivity(), viewModelFactory)[FilterViewModel::class.java]
  }

  lateinit var itemSelectType: ItemSelectType

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModelFactory = component().outerComponent.viewModelFactory()
    itemSelectType = arguments?.getSerializable("type") as ItemSelectType
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ) = FirmupRadioBinding.inflate(inflater, container, false).also {
    it.lifecycleOwner = this
    it.viewModel = viewModel
    viewModel.let { vm ->
      val service = AppGlobals.cameraServiceHolder.service
      // Null when no service is bound or when the remote call throws RemoteException.
      val supportStatus: CameraSupportStatus? = if (service != null) {
        try {
          service.getCameraImageTypeSupportStatus(CameraImageType.STILL_HEIF)
        } catch (e: RemoteException) {
          e.printStackTrace()
          null
        }
      } else {
        null
      }
      // Only an explicit UNSUPPORTED answer clears the flag; a null status (no service, or a
      // failed call) leaves HEIF counted as supported.
      vm.heifSupported = supportStatus != CameraSupportStatus.UNSUPPORTED
      vm.itemSelectType = itemSelectType
      when (itemSelectType.ordinal) {
        // Date filter
        0 -> {
          val dateFilter = vm.filterSettingUseCase.getSetting(EventType.DATE) as FilterSetting.Date
          vm.filterIndex.k(dateFilter.ordinal)
        }

        // File type filter
        2 -> {
          val fileType = vm.filterSettingUseCase.getSetting(
              EventType.FILE_TYPE) as FilterSetting.FileType
          val imageFormat =
            vm.filterSettingUseCase.getSetting(EventType.STILL_IMAGE_FILE_TYPE)

          // The stored file type's ordinal passes straight to filterIndex; heifSelected gets true
          // only for ordinal 2, and every branch hands the still image setting to setImageFormat.
          when (fileType.ordinal) {
            0 -> {
              vm.filterIndex.k(0)
              vm.heifSelected.k(false)
              vm.setImageFormat(imageFormat)
            }

            1 -> {
              vm.filterIndex.k(1)
              vm.heifSelected.k(false)
              vm.setImageFormat(imageFormat)
            }

            2 -> {
              vm.filterIndex.k(2)
              vm.heifSelected.k(true)
              vm.setImageFormat(imageFormat)
            }
          }

        }
      }

    }

    when (itemSelectType.ordinal) {
      0 -> {
        it.optionOne.text =
          getString(R.string.filter_label_one)
        it.optionTwo.text =
          getString(R.string.filter_label_two)
        it.optionThree.text =
          getString(R.string.filter_label_three)
      }

      2 -> {
        it.optionOne.text =
          getString(R.string.filter_label_eight)
        it.optionTwo.text =
          getString(R.string.filter_label_seven)
        it.optionThree.text =
          getString(R.string.filter_label_four)

        // The extra options area is made visible only for the file type filter.
        it.optionsLayout.visibility = View.VISIBLE
      }
    }

  }.root
}
