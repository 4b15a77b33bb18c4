/*
 * Shows the camera's images as a thumbnail grid and handles selection, filtering and the jump into
 * the full-screen viewer. Construction shows a progress dialog and asks the camera service for
 * support conditions. When they arrive, loadImageList turns the saved filter setting into a
 * CameraImageConditions query and sends it with an ImageFindListener built from the service
 * holder, on which it has registered an ImageListCallback for this page. Grid cells come from
 * SectionAdapter over dateGroups or from GridAdapter over AppState.imageList, and bindImageItem
 * fills both, drawing a cached thumbnail or queueing a load on the thumbnailExecutor pool.
 * Selection lives in AppState.selectedHandles, keyed by handle strings, plus selectedGroups for
 * fully selected sections; toolbar, headers and cells are redrawn from them. onPrepareTransition
 * shuts the pool down and nulls it, and onAttached creates a new one.
 */
package app.photoviewer

import app.camera.control.AnalyticsTracker
import app.camera.control.AppState
import app.camera.control.CameraConnectionState2
import app.camera.control.ImageFindListener
import app.camera.control.ImageSupportConditionsListener
import app.camera.control.ViewVisibilityTask
import app.assurance.CallbackAdapter
import app.ui.navigation.PrioritizedFuture
import app.ui.navigation.ResultTask
import app.ui.navigation.TaskExecutor
import app.ui.navigation.TransitionPanel
import app.wifi.UiTask
import dialog.ProgressDialogFragment
import filter.FilterSetting
import gesture.TouchListener
import sectiongrid.SectionGridAdapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.RemoteException
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager
import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageConditions
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.backend.data.entities.common.FileType
import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageSupportConditions
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetCameraImageSupportConditionsErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSupportStatus
import com.belvelia.solreza.cmru.presentation.filter.FilterActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Comparator
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 画像一覧ページ
 */
@SuppressLint("ViewConstructor")
class ImageBrowserPage : TransitionPanel(R.layout.image_list_page) {

    /** 列数 */
    var columnNum: Int = 0

    /** 項目の幅 */
    var itemWidth: Int = 0

    /** 日付グループ */
    var dateGroups: List<List<CameraImageSummary>>? = null

    /** 画像取得キュー */
    var thumbnailExecutor: CallbackAdapter? = null

    /** アダプター */
    lateinit var adapter: RecyclerView.Adapter<*>

    /** レイアウトマネージャー */
    var layoutManager: RecyclerView.LayoutManager? = null
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    /**
     * Header label format used by SectionAdapter.bindHeader: month and day without leading zeros,
     * in the default locale. SimpleDateFormat keeps mutable state, so it should only be used from
     * one thread.
     */
    val dayFormat = SimpleDateFormat("M月d日", Locale.getDefault())
    /**
     * Set by showProgressDialog. The error paths first look for a fragment tagged "progress" and
     * fall back to this field, then clear it.
     */
    var progressDialog: ProgressDialogFragment? = null

    /** 選択中のグループインデックス */
    val selectedGroups = ArrayList<Int>()

    /** 最後に読み込み要求を出した位置 */
    var lastLoadedPosition: Int = 0

    /** スクロール位置 */
    var scrollPosition: Int = 0

    /** 読み込み中の画像ハンドル */
    val pendingHandles = HashSet<Int>()

    var updating: Boolean = false

    /** 画像種別の記録用リスト */
    val imageTypes = ArrayList<AnalyticsTracker.TrackedButton>()

    var pendingLoad = false
    val recyclerView: RecyclerView
    val selectionBar: RelativeLayout
    val actionButton: Button
    /**
     * Temporary copy of a tapped thumbnail that animateToViewer adds to the window. While it is
     * non-null, a second animateToViewer call returns at once. onAttached removes the view and
     * clears the field, and PhotoViewPage.onHidden checks it before cancelling the animation.
     */
    var flyingImage: ImageView? = null
    val footerView: View
    /**
     * Status icons and info texts of the page, shown or hidden by updateStatusIcons from the
     * filter setting and the connection state.
     */
    val typeIcon: ImageView
    val typeIconFrame: View
    val movieIcon: ImageView
    val movieIconFrame: View
    val primaryInfoText: TextView
    val secondaryInfoText: TextView
    val protectedFrame: View
    val protectedIcon: ImageView
    val ratedFrame: View
    val ratedIcon: ImageView

    /**
     * コンストラクタ
     */
    init {
        // ツールバータイトル空文字
        setBarTitle("")
        // 列数設定
        setColumnNum(AppState.settings.columnCount)
        pendingLoad = false
        // RecyclerView参照
        recyclerView = findViewById(R.id.list)
        // 下部ツールバー参照
        selectionBar = findViewById(R.id.bottomLayout)
        // The selection bar stays hidden until enterSelectionMode shows it.
        selectionBar.visibility = View.GONE
        // 選択時の操作ボタン参照
        actionButton = findButton(R.id.actionButton)
        flyingImage = null
        footerView = findViewById(R.id.footerLayout)
        // 選択モードOFF
        AppState.isSelectMode = false
        // ステータスアイコン類
        typeIcon = findViewById(R.id.typeIcon)
        typeIconFrame = findViewById(R.id.typeIconFrame)
        movieIcon = findViewById(R.id.movieIcon)
        movieIconFrame = findViewById(R.id.movieIconFrame)
        primaryInfoText = findViewById(R.id.infoPrimary)
        secondaryInfoText = findViewById(R.id.infoSecondary)
        protectedFrame = findViewById(R.id.protectedFrame)
        protectedIcon = findViewById(R.id.protectedIcon)
        ratedFrame = findViewById(R.id.ratedFrame)
        ratedIcon = findViewById(R.id.ratedIcon)
        // 進捗ダイアログ表示
        showProgressDialog(false)
        // 対応条件取得
        val holder = AppState.cameraServiceHolder
        // onCompleted stores the conditions on the application object, where loadImageList and
        // updateToolbar read them. It then starts the image query.
        val listener = object : ICameraGetCameraImageSupportConditionsListener.Stub() {
            override fun onCompleted(conditions: CameraImageSupportConditions?) {
                (AppState.activity.application as SolreZaApplication).imageSupportConditions = conditions
                // Must run after the assignment above, because the RAW branch of loadImageList
                // reads these conditions and falls back to JPEG when they are null.
                loadImageList()
            }

            // Also called directly with a null code when the request itself throws
            // RemoteException, so both failures close the dialog and show the same alert.
            override fun onError(errorCode: CameraGetCameraImageSupportConditionsErrorCode?) {
                // 画像の読み込み中を終了
                val fragment = (AppState.activity.supportFragmentManager.findFragmentByTag("progress") as ProgressDialogFragment?) ?: progressDialog
                // Prefers the fragment registered under the "progress" tag and falls back to the
                // field.
                fragment?.Z()
                progressDialog = null
                // Shows the reconnect message as a non-cancelable alert, with ListAction code 7
                // attached as its action.
                AppState.showAlert(AppState.activity.getString(R.string.communication_error_need_reconnect), false, ListAction(this@ImageBrowserPage, 7))
            }
        }
        try {
            // The service receives the listener wrapped in ImageSupportConditionsListener. A
            // RemoteException is routed to onError below.
            holder.service!!.getCameraImageSupportConditions(ImageSupportConditionsListener(listener))
        } catch (e1: RemoteException) {
            listener.onError(null)
        }
    }

    /**
     * スクロール位置取得
     */
    private fun getScrollPosition() {
        // Nothing is saved before a layout manager has been assigned.
        val manager = layoutManager ?: return

        // The cast must match the kind of layout manager in use. isStickyHeaderEnabled decides
        // which kind is expected: sticky headers whenever a date filter is set.
        if (isStickyHeaderEnabled) {
            scrollPosition = (manager as StickyHeaderGridLayoutManager).O0()
        } else {
            scrollPosition = (manager as GridLayoutManager).T0()
        }
    }

    /**
     * 列数設定
     */
    private fun setColumnNum(columns: Int) {
        this.columnNum = columns
        // Screen width minus the gaps between columns, split evenly. Example: 1080 px, spacing 6
        // and 4 columns give (1080 - 18) / 4 = 265.5, rounded to 266 px per item. columns must be
        // positive.
        itemWidth = Math.round((AppState.screenSize.x - AppState.gridSpacing * (columns - 1)).toFloat() / columns)
    }

    /**
     * 画像をビューアーアニメーションで表示
     */
    fun animateToViewer(view: ImageView, flatPosition: Int) {
        // 既にアニメーション中かを判定
        if (flyingImage != null) return
        // Viewのドローアブルを取得
        val bitmap = AppState.toBitmap(view.drawable)
        // アニメーションセットを指定
        val animator = AnimatorSet()
        // Without a bitmap no flying image is made, but the viewer below still opens, with an
        // AnimatorSet that was never started.
        if (bitmap != null) {
            // Viewの座標を取得
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            // ツールバーの座標を取得
            val barLocation = IntArray(2)
            navigationView.getLocationOnScreen(barLocation)

            // ツールバーからの相対座標
            val adjustX = location[0].toFloat()
            // Y is taken relative to the navigation view, because the flying image is added inside
            // its first child and placed there by margins.
            val adjustY = (location[1] - barLocation[1]).toFloat()

            // ビットマップの幅と高さを取得
            val drawableWidth = bitmap.width.toFloat()
            val drawableHeight = bitmap.height.toFloat()

            // ドローアブルの実サイズに合わせて拡大するために拡張分を算出（アニメーション開始時）
            val expandWidth: Float
            val expandHeight: Float
            // The cell shows a center-cropped square of itemWidth, so the start rectangle is the
            // whole uncropped image. Its longer side is stretched past the square and shifted back
            // by half the overflow. Example: itemWidth 200 and a 4000x3000 bitmap give a width of
            // 266.7 and expandWidth -33.3, so the image starts 33.3 px left of the cell.
            if (drawableWidth > drawableHeight) {
                val size = itemWidth.toFloat()
                expandWidth = -(size * drawableWidth / drawableHeight - size) / 2f
                expandHeight = 0f
            } else {
                val size = itemWidth.toFloat()
                expandHeight = -(size * drawableHeight / drawableWidth - size) / 2f
                expandWidth = 0f
            }

            // ドローアブルの実サイズに合わせてスタート位置をずらす（アニメーション開始時）
            val startX = adjustX + expandWidth
            val startY = adjustY + expandHeight
            val size = itemWidth.toFloat()

            // Viewの座標、サイズ（アニメーション開始時）
            val startRectF = RectF(startX, startY, startX + size - expandWidth * 2f, size + startY - expandHeight * 2f)

            // 上部の余白
            val margin = AppState.topInset()

            // 端末サイズを取得（アニメーション終了時）
            val screenSize: Point = AppState.screenSize
            val screenWidth = screenSize.x.toFloat()
            val screenHeight = screenSize.y.toFloat()

            val animEndRectF: RectF
            // Compares how much each side must shrink to fit the screen, and the side with the
            // larger ratio fills it. Example: 4000x3000 on 1080x1920 gives 3.70 against 1.56, so
            // the width fills and the height is 3000 * 1080 / 4000 = 810, with top (1920 - 810) /
            // 2 = 555.
            if (drawableWidth / screenWidth > drawableHeight / screenHeight) {
                // 横幅が一杯の場合（アニメーション終了時）
                val h = drawableHeight * screenWidth / drawableWidth
                val top = (AppState.screenSize.y - h) / 2f
                // Top is pulled up by the inset margin while the bottom stays at top + h, so this
                // rectangle is h plus the margin tall.
                animEndRectF = RectF(0f, top - margin, AppState.screenSize.x.toFloat(), top + h)
            } else {
                // 縦幅が一杯の場合（アニメーション終了時）
                val w = drawableWidth * screenHeight / drawableHeight
                val left = (AppState.screenSize.x - w) / 2f
                animEndRectF = RectF(left, -margin.toFloat(), w + left, AppState.screenSize.y.toFloat())
            }

            // アニメーション用のViewを作成（位置：アニメーション終了位置）
            val image = ImageView(AppState.activity)
            // Storing the view here marks the animation as started.
            flyingImage = image

            // 拡大縮小の中心を指定
            image.pivotX = animEndRectF.width() / 2f
            // Scaling about the centre lets the translations below be worked out from centre
            // points alone.
            image.pivotY = animEndRectF.height() / 2f

            // アニメーションをさせるViewのレイアウトを生成
            val params = RelativeLayout.LayoutParams(animEndRectF.width().toInt(), animEndRectF.height().toInt())
            // The view is laid out at its final place and size. The animators start it offset and
            // scaled, then run to zero translation and scale 1.
            params.setMargins(animEndRectF.left.toInt(), animEndRectF.top.toInt(), 0, 0)
            image.layoutParams = params

            // 画像を設定
            image.setImageBitmap(bitmap)

            // アニメーションをさせるViewを、メインウィンドウに追加
            (navigationView.getChildAt(0) as RelativeLayout).addView(flyingImage)

            // アニメーションを同時処理で実行
            val startCenterX = startRectF.width() / 2f + startRectF.left
            val endCenterX = animEndRectF.width() / 2f + animEndRectF.left
            val translationX = ObjectAnimator.ofFloat(flyingImage, "translationX", startCenterX - endCenterX, 0f)

            val startCenterY = startRectF.height() / 2f + startRectF.top
            val endCenterY = animEndRectF.height() / 2f + animEndRectF.top
            val translationY = ObjectAnimator.ofFloat(flyingImage, "translationY", startCenterY - endCenterY, 0f)

            val scaleX = ObjectAnimator.ofFloat(flyingImage, "scaleX", startRectF.width() / animEndRectF.width(), 1f)
            val scaleY = ObjectAnimator.ofFloat(flyingImage, "scaleY", startRectF.width() / animEndRectF.width(), 1f)

            animator.playTogether(translationX, translationY, scaleX, scaleY)
            // Runs for 200 ms with the ease interpolator. PhotoViewPage receives this set and
            // cancels it if it is hidden while the flying image still exists.
            animator.duration = 200L
            animator.interpolator = AppState.easeInterpolator
            animator.start()
        }
        // The viewer opens whether or not an animation started. flatPosition is an index into the
        // whole list, as toFlatPosition produces it.
        val viewer = PhotoViewPage(this, animator)
        viewer.setPos(flatPosition)
        viewer.setTransition(1)
        viewer.show()
    }

    /**
     * ステータスアイコン更新
     */
    fun updateStatusIcons() {
        // 読み込み設定取得
        val config = (AppState.activity.application as SolreZaApplication).filterSetting
        // ステータスアイコンを更新
        val connectionState: CameraPtpConnectionState? = CameraConnectionState2.currentState
        // In the BTC connection state only the JPEG icon is set, and the protect and rating icons
        // are hidden, whatever the filter says.
        if (connectionState == CameraPtpConnectionState.BTC) {
            typeIcon.setImageResource(R.drawable.type_jpeg)
            typeIcon.visibility = View.VISIBLE
            typeIconFrame.visibility = View.VISIBLE
            movieIcon.visibility = View.GONE
            typeIconFrame.visibility = View.GONE
            protectedFrame.visibility = View.GONE
            protectedIcon.visibility = View.GONE
            ratedFrame.visibility = View.GONE
            ratedIcon.visibility = View.GONE
        } else {
            // When the format filter is unavailable, JPEG is shown regardless of the saved format.
            // Otherwise the first of JPEG, RAW and HEIF that the setting contains decides the
            // icon, and with none of them the icon is hidden.
            if (!AppState.isFormatFilterAvailable()) {
                typeIcon.setImageResource(R.drawable.type_jpeg)
                typeIcon.visibility = View.VISIBLE
                typeIconFrame.visibility = View.VISIBLE
            } else if (config.hasImageFormat(FilterSetting.ImageFormat.JPEG)) {
                typeIcon.setImageResource(R.drawable.type_jpeg)
                typeIcon.visibility = View.VISIBLE
                typeIconFrame.visibility = View.VISIBLE
            } else if (config.hasImageFormat(FilterSetting.ImageFormat.RAW)) {
                typeIcon.setImageResource(R.drawable.type_raw)
                typeIcon.visibility = View.VISIBLE
                typeIconFrame.visibility = View.VISIBLE
            } else if (config.hasImageFormat(FilterSetting.ImageFormat.HEIF)) {
                typeIcon.setImageResource(R.drawable.type_heif)
                typeIcon.visibility = View.VISIBLE
                typeIconFrame.visibility = View.VISIBLE
            } else {
                typeIcon.visibility = View.GONE
                typeIconFrame.visibility = View.GONE
            }
            // The movie icon shows for the movie-only and mixed file types.
            if (config.fileType == FilterSetting.FileType2.STILL_IMAGE_AND_MOVIE || config.fileType == FilterSetting.FileType2.MOVIE) {
                movieIcon.setImageResource(R.drawable.type_movie)
                movieIcon.visibility = View.VISIBLE
            } else {
                movieIcon.visibility = View.GONE
                typeIconFrame.visibility = View.GONE
            }
            if (config.isProtected) {
                protectedFrame.visibility = View.VISIBLE
                protectedIcon.visibility = View.VISIBLE
            } else {
                protectedFrame.visibility = View.GONE
                protectedIcon.visibility = View.GONE
            }
            if (config.isRated) {
                ratedFrame.visibility = View.VISIBLE
                ratedIcon.visibility = View.VISIBLE
            } else {
                ratedFrame.visibility = View.GONE
                ratedIcon.visibility = View.GONE
            }
        }
        // 情報テキストの表示
        if (config.statusLabel == resources.getString(R.string.no_image_icon)) {
            secondaryInfoText.visibility = View.GONE
            primaryInfoText.visibility = View.GONE
            movieIconFrame.visibility = View.GONE
        } else if ((config.primaryInfo != "") && (config.secondaryInfo == "")) {
            primaryInfoText.text = config.primaryInfo
            secondaryInfoText.visibility = View.GONE
            primaryInfoText.visibility = View.VISIBLE
            movieIconFrame.visibility = View.VISIBLE
        } else {
            primaryInfoText.text = config.primaryInfo
            secondaryInfoText.text = config.secondaryInfo
            secondaryInfoText.visibility = View.VISIBLE
            primaryInfoText.visibility = View.VISIBLE
            movieIconFrame.visibility = View.VISIBLE
        }
    }

    /**
     * 画像一覧更新
     */
    fun loadImageList() {
        // モデルを参照
        val model = AppState.cameraServiceHolder
        // Set on the holder before the query is sent, with this page as its target.
        model.imageListCallback = ImageListCallback(this, 0)
        // モデルから設定を取得
        val config = (AppState.activity.application as SolreZaApplication).filterSetting
        // HEIFに対応していない場合はJPEGに変更する
        if (config.imageFormat == FilterSetting.ImageFormat.HEIF) {
            val service = AppState.cameraServiceHolder.service
            val isSupport = if (service != null) {
                try {
                    service.getCameraImageTypeSupportStatus(CameraImageType.STILL_HEIF)
                } catch (e2: RemoteException) {
                    e2.printStackTrace()
                    null
                }
            } else {
                null
            }
            if (isSupport != CameraSupportStatus.SUPPORTED) {
                config.imageFormat = FilterSetting.ImageFormat.JPEG
                model.filterStore.save()
            }
        }
        // 対応状況取得
        val conditions =
            (AppState.activity.application as SolreZaApplication).imageSupportConditions
        // 読み込み開始位置
        val startPos = if (config.startIndex == -1) 0 else config.startIndex
        // 読み込み終了位置
        val endPos = if (config.endIndex == -1) 0 else config.endIndex
        // 画像種別設定
        val imageFormat = config.imageFormat
        // 検索条件を生成
        val conditions2 = CameraImageConditions()
        // Index bounds of -1 in the setting were mapped to 0 above. Here DateFilter NONE leaves
        // dateOrder null, NEWEST sorts descending and OLDEST ascending.
        conditions2.dateOrder = when (config.dateFilter) {
            FilterSetting.DateFilter.NONE -> {
                null
            }

            FilterSetting.DateFilter.NEWEST -> {
                SortOrder.DESC
            }

            FilterSetting.DateFilter.OLDEST -> {
                SortOrder.ASC
            }
        }

        // RAW is only queried when the camera reports support for file-type conditions; otherwise
        // RAW falls back to JPEG. Any other format also becomes JPEG.
        val stillImageType = when (imageFormat) {
            FilterSetting.ImageFormat.JPEG -> CameraImageType.STILL_JPEG
            FilterSetting.ImageFormat.RAW -> if (conditions != null
                && conditions.isSupportedImageFileTypeConditions()
            ) CameraImageType.STILL_RAW else CameraImageType.STILL_JPEG

            FilterSetting.ImageFormat.HEIF -> CameraImageType.STILL_HEIF
            else -> CameraImageType.STILL_JPEG
        }
        conditions2.stillImageType = stillImageType
        conditions2.fileType = when (config.fileType) {
            FilterSetting.FileType2.STILL_IMAGE_AND_MOVIE -> FileType.STILL_IMAGE_AND_MOVIE
            FilterSetting.FileType2.STILL_IMAGE -> FileType.STILL_IMAGE
            FilterSetting.FileType2.MOVIE -> FileType.MOVIE
        }
        conditions2.setProtected(config.isProtected)
        conditions2.setRated(config.isRated)

        // 画像情報取得リクエスト実行
        val listener = ImageFindListener(model)
        val service = model.service
        // With no service bound, no query is sent and the progress dialog is left as it is.
        if (service != null) {
            try {
                service.findCameraImages(conditions2, startPos, endPos, listener)
            } catch (e3: RemoteException) {
                // 画像の読み込み中を終了
                val fragment = (AppState.activity.supportFragmentManager.findFragmentByTag("progress") as ProgressDialogFragment?) ?: progressDialog
                fragment?.Z()
                progressDialog = null
                AppState.showAlert(AppState.activity.getString(R.string.communication_error_need_reconnect), false, ListAction(this, 7))
            }
        }
    }

    /**
     * ツールバー更新
     */
    fun updateToolbar() {
        // 選択モード中か？
        if (!AppState.isSelectMode) {
            // 選択表示しない
            setBarTitle("")
            // 選択なし
            synchronized(AppState.selectedHandles) {
                // Leaving select mode empties the selection inside a lock on the set; onClick
                // clears it under the same lock.
                AppState.selectedHandles.clear()
            }
        } else {
            // 選択数表示
            setBarTitle(AppState.selectedHandles.size.toString())
        }
        setBarType(5)
        // 操作ボタン活性/非活性
        actionButton.isEnabled = AppState.selectedHandles.size > 0
        // 対応状況を取得
        val config = (AppState.activity.application as SolreZaApplication).imageSupportConditions
        // 画像ファイル種別の条件に対応しているか
        if (AppState.settings.showGuide && config != null && config.isSupportedImageFileTypeConditions()) {
            // The guide overlay appears only when guides are on and the camera supports file-type
            // conditions. The top divider gets a touch handler and the mask restarts its fade
            // animation.
            val bar = navigationView
            val task = UiTask(bar, 9)
            val divider = bar.topDivider
            divider.visibility = View.VISIBLE
            divider.setOnTouchListener(TouchListener(task, 2))
            val button = bar.mask
            button.clearAnimation()
            button.visibility = View.VISIBLE
            button.startAnimation(AnimationUtils.loadAnimation(AppState.activity, R.anim.guide_fade))
        }
        // 一覧更新
        adapter.let {
            // Section adapters refresh their section table first, then get the usual data-set
            // notification.
            if (it is SectionAdapter) {
                // セクションの一覧更新
                it.notifySectionsChanged()
                it.notifyDataSetChanged()
            } else {
                // 一覧更新
                it.notifyDataSetChanged()
            }
        }
        //ボタン非活性
        if (hasLargeSelection) {
            // Overrides the enable state set above: with a selection limit and more than 100
            // selected, the button is greyed out.
            actionButton.isEnabled = false // 大量の場合、グレーアウト
        }
    }

    /**
     * ページが追加された際に呼ばれる
     */
    override fun onAttached() {
        // ビューアーアニメーション用の画像が存在するか
        flyingImage?.let {
            (it.parent as ViewGroup).removeView(flyingImage)
            // Clearing the field lets animateToViewer start again.
            flyingImage = null
        }

        // サムネイル取得キューが存在しない場合
        if (thumbnailExecutor == null) {
            // Created again after onPrepareTransition has shut the old pool down and nulled it,
            // because bindImageItem throws if it is handed a shut-down pool.
            thumbnailExecutor = CallbackAdapter(23)
        }

        // 全項目が選択済みのセクションを記録
        dateGroups?.let { sections ->
            selectedGroups.clear()
            // A section is recorded only if every image in it is selected. The labelled return
            // moves on to the next section at the first unselected handle, and an empty section
            // counts as fully selected.
            sections.forEach section@{ section ->
                section.forEach {
                    if (!AppState.selectedHandles.contains(it.handle.toString())) {
                        return@section
                    }
                }
                selectedGroups.add(sections.indexOf(section))
            }
            // The toolbar is only refreshed here when dateGroups is set.
            updateToolbar()
        }

        setBarType(5)
        // 画像種別ステータスアイコン更新
        updateStatusIcons()
        AnalyticsTracker.sendScreen(27)
    }

    override fun dismiss() {
        // Back first leaves select mode and only leaves the page when select mode is off.
        if (AppState.isSelectMode) {
            // キャンセル処理
            exitSelectionMode()
            // ツールバーを戻す
            setBarType(5)
            return
        }
        goBack()
    }

    /**
     * ボタンクリック時に呼ばれる
     *
     * @param view 該当View
     */
    override fun onClick(view: View) {
        val viewId = view.id

        if (viewId == R.id.actionBar) {
            // With a selection, the button clears it (both sets under one lock) and posts action
            // 5. With nothing selected, it queues action 6.
            if (AppState.selectedHandles.size > 0) {
                // 選択を解除 / Deselect selected.
                synchronized(AppState.selectedHandles) {
                    AppState.selectedHandles.clear()
                    selectedGroups.clear()
                }
                AppState.post(ListAction(this, 5))
            } else {
                AppState.processing = false
                AppState.enqueue(ListAction(this, 6))
            }

            // 選択ボタン押下
        } else if (viewId == R.id.selectAction) {
            // キャンセルか選択処理
            if (AppState.isSelectMode) {
                exitSelectionMode()
            } else {
                enterSelectionMode()
            }
            setBarType(5)
        } else if (viewId == R.id.actionButton) {
            AppState.processing = false
            // Action 4 is queued with the processing flag reset, like action 6 above.
            AppState.enqueue(ListAction(this, 4))

            // フィルタボタン押下
        } else if (viewId == R.id.filterButton) {
            // フィルタ設定へ遷移
            val activity: Activity = AppState.activity
            // Request code 2000 identifies the filter screen's result when it comes back to the
            // activity.
            activity.startActivityForResult(Intent(activity, FilterActivity::class.java), 2000)
            activity.overridePendingTransition(R.anim.lift_scale, R.anim.push_fade_out)
        }
    }

    override fun onPrepareTransition() {
        // Stops any running image query. A RemoteException here is ignored.
        AppState.cameraServiceHolder.service?.let {
            try {
                it.cancelFindCameraImages()
            } catch (e1: RemoteException) {
            }
        }
        thumbnailExecutor?.let {
            (it.target as TaskExecutor).shutdownNow()
            thumbnailExecutor = null
        }
        AppState.setViewVisible(footerView, false)
        getScrollPosition()
    }

    /**
     * 選択モードに入る
     */
    fun enterSelectionMode() {
        // 選択モードON
        AppState.isSelectMode = true
        // updateToolbar runs after the flag is set, so it shows the selection count instead of
        // clearing the selection.
        updateToolbar()
        selectionBar.visibility = View.VISIBLE
        AppState.processing = false
        val animator = ValueAnimator.ofFloat(1f)
        animator.duration = 300L
        animator.interpolator = AppState.easeInterpolator
        // Mode 1 here and mode 0 in exitSelectionMode tell the update listener whether select mode
        // is being entered or left, with 300 ms animations.
        animator.addUpdateListener(AnimationUpdateListener(this, 1))
        animator.start()
    }

    /**
     * 選択モードを抜ける
     */
    fun exitSelectionMode() {
        // Section marks are cleared before updateToolbar, which, with the flag now off, also
        // empties selectedHandles and redraws the list.
        selectedGroups.clear()
        // 選択モードOFF
        AppState.isSelectMode = false
        updateToolbar()
        AppState.processing = false
        val animator = ValueAnimator.ofFloat(1f)
        animator.duration = 300L
        animator.interpolator = AppState.accelerateInterpolator
        animator.addUpdateListener(AnimationUpdateListener(this, 0))
        animator.start()
    }

    /**
     * 画像種別の一覧を更新
     */
    fun updateImageTypes(list: ArrayList<CameraImageSummary>, con: Boolean) {
        // An empty list leaves the previously recorded types in place.
        if (list.size == 0) {
            return
        }
        imageTypes.clear()

        // con records VIDEO for every item. Otherwise only VIDEO and STILL_RAW items add an entry,
        // so JPEG and HEIF items add nothing and the result can be shorter than the input.
        list.forEach { item: CameraImageSummary ->
            if (con) {
                imageTypes.add(AnalyticsTracker.TrackedButton.VIDEO)
            } else if (item.imageType === CameraImageType.VIDEO) {
                imageTypes.add(AnalyticsTracker.TrackedButton.VIDEO)
            } else if (item.imageType === CameraImageType.STILL_RAW) {
                imageTypes.add(AnalyticsTracker.TrackedButton.RAW)
            }
        }
    }

    /**
     * フラット位置の取得
     *
     * @param section セクション
     * @param position インデックス
     * @return 全体でのインデックス
     */
    fun toFlatPosition(section: Int, position: Int): Int {
        // Section -1 means the flat grid, where the position is already global. Example: groups of
        // sizes 5, 3 and 7, with section 2 and position 4, give 5 + 3 + 4 = 12. dateGroups must be
        // set and hold at least section groups.
        if (section == -1) {
            // セクションが存在しない場合
            return position
        } else {
            var sum = 0
            for (i in 0 until section) {
                sum += dateGroups!![i].size
            }
            return sum + position
        }
    }

    private fun showProgressDialog(connect: Boolean) {
        // This call is not on the main thread, so a task is posted to the main thread instead.
        if (!AppState.isMainThread()) {
            AppState.post(ViewVisibilityTask(1, this, connect))
            return
        }

        // メッセージを指定
        val message = AppState.activity.getString(
            if (connect) R.string.loading_list
            else R.string.cancel_loading)

        // With connect true the dialog shows the loading text and can be cancelled. With false, as
        // the constructor passes, it shows the cancel text and cannot be cancelled.
        val dialog = ProgressDialogFragment()
        val args = Bundle()
        args.putString("text", message)
        args.putBoolean("cancelable", connect)
        dialog.X(args)
        // Kept in the field so the error paths can close it. It is added with
        // commitAllowingStateLoss, so an add after the activity saved its state does not throw,
        // but the dialog is then not restored with the activity.
        progressDialog = dialog
        dialog.bindActivity(AppState.activity)
        // ダイアログを追加
        AppState.activity.supportFragmentManager
            .beginTransaction()
            .add(progressDialog!!, "progress")
            .commitAllowingStateLoss()
    }

    /**
     * Sectioned adapter with one section per dateGroups entry. Each header shows the date of the
     * section's first item. dateGroups must be non-null whenever the adapter is asked for counts
     * or bindings.
     */
    inner class SectionAdapter() : SectionGridAdapter() {

        override fun getSectionCount(): Int {
            return dateGroups!!.size
        }

        override fun getItemCount(section: Int): Int {
            return dateGroups!![section].size
        }

        override fun bindHeader(holder: SectionGridAdapter.HeaderViewHolder, section: Int) {
            val header = holder as SectionHeaderHolder

            // 日付テキスト設定
            val date = dateGroups!![section][0].lastUpdateAt
            // A null date leaves the previous text in a recycled header.
            date?.let {
                header.dateText.text = dayFormat.format(it)
            }
            // 選択モード中か？
            if (AppState.isSelectMode) {
                // 選択アイコン表示
                header.selectIcon.visibility = View.VISIBLE
            } else {
                // 選択アイコン非表示
                header.selectIcon.visibility = View.GONE
            }
            // 選択状態判定
            header.selectIcon.isSelected = selectedGroups.contains(section)

            // タッチリスナ
            header.selectIcon.setOnClickListener(
                SectionClickListener(
                    this,
                    section,
                    0
                )
            )
        }

        /**
         * Items share one binding routine with the flat grid, passing the real section index.
         */
        override fun bindItem(holder: SectionGridAdapter.ItemViewHolder, section: Int, position: Int) {
            bindImageItem(this@ImageBrowserPage, holder as ImageItemHolder, section, position)
        }

        override fun createHeaderHolder(parent: ViewGroup): SectionHeaderHolder {
            // セクションヘッダーのレイアウト生成
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.grid_section_header, parent, false)
            val holder = SectionHeaderHolder(view)
            // 参照設定
            holder.dateText = view.findViewById(R.id.dateText)
            holder.selectIcon = view.findViewById(R.id.selectIcon)
            return holder
        }

        override fun createItemHolder(parent: ViewGroup): ImageItemHolder {
            // 項目のレイアウト生成
            return ImageItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.grid_item, parent, false)
            )
        }

        inner class SectionHeaderHolder(view: View) : SectionGridAdapter.HeaderViewHolder(view) {
            lateinit var dateText: TextView
            lateinit var selectIcon: ImageView
        }
    }

    /**
     * Flat adapter over AppState.imageList. It passes section -1 so bindImageItem reads the global
     * list, and an unset list counts as zero items.
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            val list = AppState.imageList
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ImageItemHolder
            bindImageItem(this@ImageBrowserPage, itemHolder, -1, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ImageItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.grid_item, parent, false)
            )
        }
    }

    inner class GridSpacingDecoration() : RecyclerView.ItemDecoration() {

        /**
         * Half the spacing on each side makes a full gap between neighbours, with a full gap below
         * each row.
         */
        override fun f(rect: Rect, view: View, parent: RecyclerView) {
            val resources = parent.resources
            rect.left = resources.getDimensionPixelSize(R.dimen.grid_spacing) / 2
            rect.right = resources.getDimensionPixelSize(R.dimen.grid_spacing) / 2
            rect.bottom = resources.getDimensionPixelSize(R.dimen.grid_spacing)
        }
    }

    /**
     * 一覧内の位置の逆順で比較する
     */
    class ReverseIndexComparator : Comparator<CameraImageSummary> {
        /**
         * Orders items by descending position in AppState.imageList, with two linear scans per
         * comparison. An item missing from the list gets -1 and so sorts after every listed item.
         */
        override fun compare(first: CameraImageSummary, second: CameraImageSummary): Int {
            val posA = AppState.imageList.indexOf(first)
            return Integer.compare(AppState.imageList.indexOf(second), posA)
        }
    }

    /**
     * 画像項目のViewのホルダー
     *
     * @param view 項目View
     */
    inner class ImageItemHolder(view: View) : SectionGridAdapter.ItemViewHolder(view) {

        /** サムネイル表示領域 */
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)

        /** 選択アイコン */
        val selectIcon: ImageView = view.findViewById(R.id.selectIcon)

        /** 画像種別アイコン */
        val typeIcon: ImageView = view.findViewById(R.id.imageTypeIcon)

    }

    /**
     * サムネイル取得タスク
     */
    inner class ThumbnailLoadTask(
        val summary: CameraImageSummary, val positionPair: Pair<Int, Int>
    ) : ResultTask() {

        /**
         * 取得結果を受け取るキュー
         */
        val resultQueue = LinkedBlockingQueue<Boolean>()

        /**
         * スレッド動作開始時に呼ばれる
         *
         * @return 処理実行結果
         */
        override fun call(): Any? {
            // Returns true without a request when the thumbnail is cached or the position is far
            // from view. Otherwise it asks the service and waits up to 10 s for a value on
            // resultQueue; poll returns null on timeout.
            try {
                // 既に取得ずみか
                if (AppState.thumbnailCache[summary.handle.toString()] != null) {
                    return true
                }
                val startPosition: Int =
                    if (positionPair.first != -1) {
                        // ヘッダーが存在する場合
                        (layoutManager as StickyHeaderGridLayoutManager).O0()
                    } else {
                        // ヘッダーが存在しない場合
                        (layoutManager as GridLayoutManager).T0()
                    }

                val position = toFlatPosition(positionPair.first, positionPair.second)
                val lastPosition = lastLoadedPosition
                // 表示範囲から離れている場合は取得しない
                if (position > lastPosition && position < startPosition - columnNum * 3) {
                    lastLoadedPosition = position
                    return true
                }
                // Moving backward while more than nine rows past the start: the item is skipped.
                // Example: 4 columns and start 100, position 150 after last 160 is beyond 136.
                if (position < lastPosition && position > columnNum * 9 + startPosition) {
                    lastLoadedPosition = position
                    return true
                }
                lastLoadedPosition = position

                // 画像を取得
                val listener = ThumbnailListener(this, summary, positionPair)
                val service = AppState.cameraServiceHolder.service
                if (service != null) {
                    try {
                        service.getCameraThumbnail(summary, listener)
                    } catch (e1: RemoteException) {
                    }
                }
            } catch (e: Exception) {
                // 例外時もサムネイルを要求する
                val listener = ThumbnailListener(this, summary, positionPair)
                val service = AppState.cameraServiceHolder.service
                if (service != null) {
                    try {
                        service.getCameraThumbnail(summary, listener)
                    } catch (e1: RemoteException) {
                    }
                }
            }
            // タイムアウト待ち（10秒）
            return resultQueue.poll(10000L, TimeUnit.MILLISECONDS)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * ボトム領域設定
         *
         * @param view 対象View
         * @param value 基準値
         */
        fun setBottomMargin(view: View, value: Float) {
            // The view must sit in a RelativeLayout. The bottom margin is value * gridSpacing, for
            // example 1.5 * 8 = 12 px, and the other margins are reset to 0.
            val params: ViewGroup.MarginLayoutParams = view.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, (value * AppState.gridSpacing).toInt())

            // Viewの情報を更新
            view.layoutParams = params
        }

        /**
         * 画像項目の描画
         *
         * @param holder 該当ViewHolder
         * @param section 該当セクション
         * @param position 該当インデックス
         */
        fun bindImageItem(
            parent: ImageBrowserPage,
            holder: ImageItemHolder,
            section: Int,
            position: Int
        ) {
            // インデックスから該当画像概要を取得
            val summary: CameraImageSummary
            // The summary is read under the lock of its source list. Section -1 means the flat
            // AppState.imageList.
            if (section != -1) {
                synchronized(parent.dateGroups!!) {
                    summary = parent.dateGroups!![section][position]
                }
            } else {
                synchronized(AppState.imageList) {
                    summary = AppState.imageList[position]
                }
            }

            // サムネイル取得中か？
            if (parent.pendingHandles.contains(summary.handle)) {
                // 読み込み中画像を表示
                holder.thumbnail.scaleType = ImageView.ScaleType.CENTER
                // Pending items show a centred placeholder, get click mode 0 and lose the
                // long-press handler.
                holder.thumbnail.setImageResource(R.drawable.loading_thumbnail)
                // タッチリスナ
                holder.itemView.setOnClickListener(ImageClickListener(parent, holder, section, position, 0))
                holder.itemView.setOnLongClickListener(null)
                holder.selectIcon.setOnClickListener(SelectToggleListener(parent, summary, section, 0))
            } else {
                val image = AppState.thumbnailCache[summary.handle.toString()]
                val executor = parent.thumbnailExecutor
                // A missing thumbnail with an executor present queues a load and turns off
                // selection gestures on the cell. With no executor, the cell is bound as if
                // loaded, with a null bitmap.
                if (image == null && executor != null) {
                    // サムネイルを要求
                    val loadTask = app.photoviewer.ThumbnailLoadTask(summary, Pair.create(section, position))
                    val pool: ThreadPoolExecutor = executor.target as TaskExecutor
                    if (pool.isShutdown) {
                        // A pool that onPrepareTransition shut down and onAttached has not yet
                        // replaced makes binding throw.
                        throw IllegalStateException("already shutdown")
                    }
                    pool.submit(PrioritizedFuture(loadTask))
                    holder.itemView.setOnLongClickListener(null)
                    holder.selectIcon.setOnClickListener(null)
                } else {
                    // 長押し選択
                    holder.itemView.setOnLongClickListener(SelectLongClickListener(0, parent, summary))
                    // アイコンをクリック
                    holder.selectIcon.setOnClickListener(SelectToggleListener(parent, summary, section, 1))
                }
                // 画像を表示
                holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                // image is null while a load is queued, which leaves the thumbnail empty.
                holder.thumbnail.setImageBitmap(image)
                // タッチリスナ
                holder.itemView.setOnClickListener(ImageClickListener(parent, holder, section, position, 1))
            }

            // 選択モード中か？
            if (AppState.isSelectMode) {
                // 選択表示
                holder.selectIcon.visibility = View.VISIBLE
            } else {
                // 選択非表示
                holder.selectIcon.visibility = View.GONE
            }
            // 選択状態の判定
            holder.selectIcon.isSelected = AppState.selectedHandles
                .contains(summary.handle.toString())

            // 画像概要から画像種別の判定
            when (summary.imageType) {
                // Only VIDEO and STILL_RAW get a badge, and JPEG and HEIF hide it. Any other type
                // leaves the icon as a recycled holder last set it.
                CameraImageType.VIDEO -> {
                    // 動画アイコン表示
                    holder.typeIcon.setImageResource(R.drawable.video)
                    holder.typeIcon.visibility = View.VISIBLE
                }

                CameraImageType.STILL_JPEG, CameraImageType.STILL_HEIF -> holder.typeIcon.visibility =
                    View.GONE

                CameraImageType.STILL_RAW -> {
                    // Rawアイコン表示
                    holder.typeIcon.setImageResource(R.drawable.thumbnail_raw)
                    holder.typeIcon.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        /**
         * ハンドルから画像概要を検索
         *
         * @param handle 画像ハンドル
         * @return 該当画像概要（存在しない場合はnull）
         */
        fun findSummaryByHandle(handle: Int): CameraImageSummary? {
            // Linear scan under the list's lock that returns the first summary with a matching
            // handle.
            synchronized(AppState.imageList) {
                for (summary in AppState.imageList) {
                    if (summary.handle == handle) {
                        return summary
                    }
                }
                return null
            }
        }

        /**
         * 日付ヘッダー付きで表示するか
         */
        val isStickyHeaderEnabled: Boolean
            get() = (AppState.activity.application as SolreZaApplication).displaySetting.dateFilter != FilterSetting.DateFilter.NONE

        /**
         * 最大選択枚数を超える場合を判定
         *
         * @return true: 最大選択枚数を超える場合
         */
        val hasLargeSelection: Boolean
            get() = AppState.hasSelectionLimit() &&
                    AppState.selectedHandles.size > 100
    }
}
