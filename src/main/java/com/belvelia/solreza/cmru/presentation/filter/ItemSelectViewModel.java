/*
 * Records the choices made on filter item selection screens and writes them to
 * FilterSettingUseCase. selectItem dispatches on itemSelectType, which must be set first because a
 * null value throws in the switch. DATE saves the index and navigates back. FILE_TYPE updates the
 * file-type and movie-flag live data, then saves the index. setImageFormat only updates the
 * displayed image format, while selectImageFormat updates it and also saves it.
 */
package com.belvelia.solreza.cmru.presentation.filter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belvelia.solreza.cmru.domain.entity.FilterSetting.FilterItemType;
import com.belvelia.solreza.cmru.domain.usecase.FilterSettingUseCase;
import com.belvelia.solreza.cmru.presentation.entity.FilterEntities.FileKind;
import com.belvelia.solreza.cmru.presentation.entity.FilterEntities.ImageFormat;

public final class ItemSelectViewModel extends ViewModel {
   public final MutableLiveData<Integer> fileTypeSelection;
   public final MutableLiveData<Integer> imageFormatSelection;
   public final MutableLiveData<Boolean> isMovieSelected;
   SelectItemType itemSelectType;
   private final FilterRouting filterRouting;
   final FilterSettingUseCase filterSettingUseCase;

   public ItemSelectViewModel(FilterRouting filterRouting, FilterSettingUseCase filterSettingUseCase) {
      super();
      this.filterRouting = filterRouting;
      this.filterSettingUseCase = filterSettingUseCase;
      this.fileTypeSelection = new MutableLiveData<>();
      this.imageFormatSelection = new MutableLiveData<>();
      this.isMovieSelected = new MutableLiveData<>();
   }

   public final void selectItem(int index) {
      SelectItemType selectType = this.itemSelectType;

      // SelectItemType values other than DATE and FILE_TYPE reach the empty default and change
      // nothing.
      switch(selectType) {
      case DATE:
         FilterSettingUseCase useCase = this.filterSettingUseCase;
         FilterItemType[] itemTypes = FilterItemType.values();
         selectType = this.itemSelectType;

         // The filter item is found by position,
         // FilterItemType.values()[itemSelectType.ordinal()], so the two enums must keep matching
         // order. Example: if DATE has ordinal 0, the index is stored under the first
         // FilterItemType.
         useCase.setFilterValue(itemTypes[selectType.ordinal()], Integer.valueOf(index));
         this.filterRouting.back();
         return;
      case FILE_TYPE:
         this.fileTypeSelection.a(Integer.valueOf(index));
         MutableLiveData<Boolean> movieSelected = this.isMovieSelected;
         boolean isMovie;
         // The index is compared with a FileKind ordinal, so list positions must follow FileKind
         // order. An index equal to MOVIE.ordinal() gives true, and any other index gives false.
         if(index == FileKind.MOVIE.ordinal()) {
            isMovie = true;
         } else {
            isMovie = false;
         }

         movieSelected.a(isMovie);
         useCase = this.filterSettingUseCase;
         itemTypes = FilterItemType.values();
         selectType = this.itemSelectType;

         useCase.setFilterValue(itemTypes[selectType.ordinal()], Integer.valueOf(index));
      // FILE_TYPE falls through into the empty default and, unlike DATE, does not call
      // filterRouting.back().
      default:
      }
   }

   /**
    * Turns an ImageFormat into its display index, JPEG to 0 and RAW to 1. Any other object,
    * including null, leaves the selection untouched. Nothing is written to the use case.
    */
   final void setImageFormat(Object imageFormat) {
      if(imageFormat == ImageFormat.JPEG) {
         this.imageFormatSelection.a(Integer.valueOf(0));
      } else {
         if(imageFormat == ImageFormat.RAW) {
            this.imageFormatSelection.a(Integer.valueOf(1));
         }

      }
   }

   public final void selectImageFormat(int index) {
      this.imageFormatSelection.a(Integer.valueOf(index));
      // An index matching neither the JPEG nor the RAW ordinal still updates the live data but is
      // not saved. The saved value equals the index, stored under the FilterItemType at
      // STILL_IMAGE_FILE_TYPE's ordinal, which relies on the two enums lining up.
      if(index == ImageFormat.JPEG.ordinal()) {
         this.filterSettingUseCase.setFilterValue(FilterItemType.values()[SelectItemType.STILL_IMAGE_FILE_TYPE.ordinal()], Integer.valueOf(ImageFormat.JPEG.ordinal()));
      } else if(index == ImageFormat.RAW.ordinal()) {
         this.filterSettingUseCase.setFilterValue(FilterItemType.values()[SelectItemType.STILL_IMAGE_FILE_TYPE.ordinal()], Integer.valueOf(ImageFormat.RAW.ordinal()));
      }

   }
}
