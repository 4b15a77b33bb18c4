/*
 * Holds the selection state behind the filter radio screen and writes each choice back through the
 * EventDispatcher. itemSelectType must be assigned before selectItem runs, because its ordinal
 * picks the branch. That same ordinal also indexes EventType.values(), so the two enums must keep
 * matching orders.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entity.FilterSetting
import app.model.FilterSettingTypes.EventType
import app.remotecontrol.EventDispatcher

class FilterViewModel(val filterRouting: Presenter,
    val filterSettingUseCase: EventDispatcher): ViewModel() {

  lateinit var itemSelectType: ItemSelectType

  val filterIndex = MutableLiveData<Int>()
  val stillImageIndex = MutableLiveData<Int>()
  val heifSelected = MutableLiveData<Boolean>()
  var heifSupported = false

  fun selectItem(index: Int) {
    when (itemSelectType.ordinal) {
      // Date filter
      0 -> {
        // Date choices are stored and then passed on at once through filterRouting.filter().
        filterSettingUseCase.setSetting(EventType.values()[itemSelectType.ordinal], index)
        filterRouting.filter()
      }
      // File type filter
      2 -> {
        filterIndex.k(index)
        // Same rule the fragment uses when seeding: only index 2 marks HEIF as selected.
        if (index == 2) heifSelected.k(true) else heifSelected.k(false)
        filterSettingUseCase.setSetting(EventType.values()[itemSelectType.ordinal], index)
      }
    }
  }

  fun selectStillImageFormat(index: Int) {
    stillImageIndex.k(index)
    if (index == 0) {
      // Indexes 0 to 2 are stored unchanged under the EventType at position 1; any other index
      // only reaches stillImageIndex.
      filterSettingUseCase.setSetting(EventType.values()[1], 0)
    } else if (index == 1) {
      filterSettingUseCase.setSetting(EventType.values()[1], 1)
    } else if (index == 2) {
      filterSettingUseCase.setSetting(EventType.values()[1], 2)
    }
  }

  fun setImageFormat(imageFormatObject: Any?) {
    when (imageFormatObject) {
      // Any other value, null included, leaves stillImageIndex as it was.
      FilterSetting.ImageFormat.JPEG -> stillImageIndex.k(0)
      FilterSetting.ImageFormat.RAW -> stillImageIndex.k(1)
      FilterSetting.ImageFormat.HEIF -> stillImageIndex.k(2)
    }
  }
}
