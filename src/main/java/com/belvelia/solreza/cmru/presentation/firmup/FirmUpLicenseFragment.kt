/*
 * Shows the firmware license text in a WebView and enables the confirm button only once
 * showImportantNotice is false. FirmUpDialogObserver instances watch showImportantNotice and
 * showDownloadConfirm for this fragment's view lifecycle. Acknowledging the notice arrives in
 * onConfirm, and the download confirmation's OK or Cancel arrives in onPositive or onNegative. OK
 * clears the paused state, starts the download through the repository, and navigates on through
 * FirmUpLicenseNavigator.
 */
package com.belvelia.solreza.cmru.presentation.firmup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.lifecycle.L_2
import app.logging.AppLogger
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.ui.BaseFragment
import app.ui.WebViewHelper
import app.viewmodel.ViewModelFactory
import com.belvelia.solreza.cmru.R
import app.databinding.FirmupButtonBinding
import dialog.ConfirmDialogFragment
import dialog.WebDialogFragment
import firmup.DownloadConfirmObserver
import firmup.FirmUpDialogObserver
import firmup.FirmUpLicenseNavigator

class FirmUpLicenseFragment : BaseFragment(), WebDialogFragment.WebDialogCallback, ConfirmDialogFragment.ConfirmDialogCallback {
    lateinit var viewModelFactory: ViewModelFactory

    val viewModel: FirmUpViewModel by lazy {
        L_2.a(T(), viewModelFactory).a(FirmUpViewModel::class.java)
    }

    lateinit var router: FirmUpLicenseNavigator

    lateinit var confirmButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(fragmentComponent().host) {
            viewModelFactory = this.viewModelFactory()
            router = FirmUpLicenseNavigator(this.activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.logFormat("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_LICENSE, AnalyticsArea.SCREEN, ActionType.SHOW)
        val view = FirmupButtonBinding.inflate(inflater, container, false)
        view.lifecycleOwner = this
        view.setViewModel(viewModel)
        val root = view.root
        val webView: WebView = root.findViewById(R.id.firmup_wv_license)
        WebViewHelper.configure(webView)
        // Missing firmware info or license text falls back to an empty string, so toHtml always
        // receives a non-null string.
        val licenseAgreement = viewModel.fwRepository.getFwInfo()?.licenseAgreement ?: ""
        // '%' and '#' are percent-encoded because loadData treats the text as a data URI, where a
        // raw '%' starts an escape and a raw '#' would cut the content off as a fragment.
        webView.loadData(
            WebViewHelper.toHtml(licenseAgreement).replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "UTF-8"
        )

        viewModel.apply {
            // Observing with viewLifecycleOwner ties the observers to the view, so they stop with
            // it and are not stacked when the view is recreated.
            showImportantNotice.observe(this@FirmUpLicenseFragment.viewLifecycleOwner, FirmUpDialogObserver(this@FirmUpLicenseFragment, 0))
            showDownloadConfirm.observe(this@FirmUpLicenseFragment.viewLifecycleOwner, FirmUpDialogObserver(this@FirmUpLicenseFragment, 1))

            // BACK makes the host's back handling swap in a FirmUpFragment when a fragment tagged
            // "license" is present.
            buttonAction.k(FirmUpViewModel.ButtonAction.BACK)
            screen.k(FirmUpViewModel.FirmUpScreen.FIRM_UP_LICENSE)
        }

        confirmButton = root.findViewById(R.id.button_confirm)
        // Requires exactly false; null or true leave the button as inflated until onConfirm
        // enables it.
        if (viewModel.showImportantNotice.value == false) {
            confirmButton.isEnabled = true
        }
        return root
    }

    override fun onConfirm() {
        AppLogger.logFormat(
            "ScreenName:%s Area:%s Action:%s",
            ScreenName.FIRMUP_IMPORTANT_NOTIFICATION,
            AnalyticsArea.OK,
            ActionType.TAP
        )
        viewModel.showImportantNotice.k(false)
        confirmButton.isEnabled = true
    }

    override fun onPositive() {
        AppLogger.logFormat("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_CONFIRM_DOWNLOAD, AnalyticsArea.DOWNLOAD, ActionType.TAP)
        // The paused state is cleared before the download starts, and router.goDownload() runs
        // straight away without waiting for DownloadConfirmObserver.
        viewModel.let { model ->
            model.setPaused(false)
            model.fwRepository.download(DownloadConfirmObserver(model))
        }
        router.goDownload()
    }

    override fun onNegative() {
        // Cancel only logs, leaving the license screen and button state unchanged.
        AppLogger.logFormat("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_CONFIRM_DOWNLOAD, AnalyticsArea.CANCEL, ActionType.TAP)
    }
}
