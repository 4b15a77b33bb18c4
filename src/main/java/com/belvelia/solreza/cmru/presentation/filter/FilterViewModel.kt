/*
 * Holds observable state for a filter screen, such as visibility flags, labels and per-condition
 * support flags, each in a MutableLiveData. Construction first resets stored filter settings
 * through FilterSettingUseCase. It then reads the application's image support conditions and
 * passes each result to its matching support field.
 */
package com.belvelia.solreza.cmru.presentation.filter

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageSupportConditions
import com.belvelia.solreza.cmru.domain.usecase.FilterSettingUseCase
import com.belvelia.solreza.cmru.frontend.AppUtils
import com.belvelia.solreza.cmru.presentation.resource.ResourceResolver

class FilterViewModel(val filterRouting: FilterRouting, val filterSettingUseCase: FilterSettingUseCase, internal val resourceResolver: ResourceResolver):ViewModel() {

    val ratingsVisible = MutableLiveData<Boolean>()
    val filtersVisible = MutableLiveData<Boolean>()
    val searchText = MutableLiveData<String>()
    val filterLabel = MutableLiveData<String>()
    val sortLabel = MutableLiveData<String>()
    val fileTypeSupported = MutableLiveData<Boolean>()
    private val imageFileTypeSupported = MutableLiveData<Boolean>()
    val protectSupported = MutableLiveData<Boolean>()
    val sortByDateSupported = MutableLiveData<Boolean>()
    val ratingSupported = MutableLiveData<Boolean>()

    init{
        resetFilters()
        // Publish which filter conditions the connected camera supports
        val app = (AppUtils.appDelegate.getApplication() as SolreZaApplication)
        // Conditions can be null; each safe call then yields null, so every support field receives
        // null rather than a Boolean.
        val conditions: CameraImageSupportConditions? = app.imageSupportConditions
        fileTypeSupported.a(conditions?.isSupportedFileTypeConditions())
        imageFileTypeSupported.a(conditions?.isSupportedImageFileTypeConditions())
        protectSupported.a(conditions?.isSupportedProtectConditions())
        ratingSupported.a(conditions?.isSupportedRatingConditions())
        sortByDateSupported.a(conditions?.isSupportedSortByDate())
    }

    /**
     * This only delegates to the use case, and since it is public it can clear settings again
     * after init.
     */
    fun resetFilters(){
        filterSettingUseCase.reset()
    }

}
