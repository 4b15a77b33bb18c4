/*
 * Full-screen image pager opened from the grid, which passes in the animator it started.
 * Construction registers this page with the pager and pulls the pager up by the top inset. Outside
 * select mode it shows the action button, and inside it the info button. When hidden without
 * recycling, it cancels the animation if the grid's flying image still exists.
 */
package app.photoviewer

import app.camera.control.AppState

import android.animation.AnimatorSet
import android.graphics.Point
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.belvelia.solreza.cmru.frontend.ui.NklCameraPhotoPager

/**
 * 画像表示ページ
 */
class PhotoViewPage(private val parent: ImageBrowserPage, val animator: AnimatorSet) : ImageListItem(R.layout.photo_view_page) {
    init {
        //onClickListenerの設定
        listener = ImageListItem.ItemListener(this)
        // ツールバータイトル空文字
        setBarTitle("")
        setBarType(6)
        val topInset = AppState.topInset()
        startPosition = topInset
        infoArea = true
        infoExpanded = true
        val screenSize: Point = AppState.screenSize
        // Orientation is read once from the screen size, at construction.
        isVertical = screenSize.x < screenSize.y
        size = 0
        thumbnail = null
        // ViewPagerを参照
        val pager = findViewById<NklCameraPhotoPager>(R.id.photoPager)
        imageCollection = pager
        pager.setListener(this)
        // A negative top margin draws the pager under the top inset that startPosition records.
        val layout = pager.layoutParams as RelativeLayout.LayoutParams
        // マージン再設定
        layout.setMargins(0, -topInset, 0, 0)
        photoInfoLayout = findViewById<Group>(R.id.bottomLayout)
        val actionButton: Button = findButton(R.id.actionButton)
        actionBar = actionButton
        val infoButton: ImageButton = findImageButton(R.id.infoButton)
        infoBar = infoButton
        if (!AppState.isSelectMode) {
            actionButton.visibility = View.VISIBLE
            infoButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.GONE
            infoButton.visibility = View.VISIBLE
        }
        val title = findViewById<TextView>(R.id.titleText)
        titleText = title
        title.visibility = View.GONE
    }

    override fun onHidden(recycle: Boolean) {
        super.onHidden(recycle)
        // アニメーション中の画像が残っている場合はアニメーションを中止
        if (!recycle && parent.flyingImage != null) {
            animator.cancel()
        }
    }
}
