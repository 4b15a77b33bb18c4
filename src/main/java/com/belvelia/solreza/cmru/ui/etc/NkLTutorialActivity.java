/*
 * Runs a five-page swipeable tutorial with Previous and Next buttons and a row of five
 * page-indicator images. onCreate reads the first-open flag from the launching intent, attaches
 * NkLTutorialFragmentStatePagerAdapter and registers this activity as both page-change and click
 * listener. Button clicks move the pager one page at a time, and when a scroll settles,
 * onPageScrollStateChanged restyles the buttons, the Next label and the indicators for the current
 * page. On the last page, Next either starts ConnectionTopActivity on first open or finishes.
 * NkLTutorialFinishFragment reads the same flag through getIsFirstOpen.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;

public class NkLTutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager pager;
    private Button prevButton;
    private Button nextButton;

    private LinearLayout buttonLayout;
    private LinearLayout baseMarginLayout;

    private ImageView[] pageIndicators;

    /**
     * Set from the intent extra in onCreate and left false when there is no intent. It picks the
     * last page's button label and what Next does there, and the finish page fragment reads it.
     */
    private Boolean isFirstOpen = false;

    /**
     * Despite the parameter name, true gives the button row WRAP_CONTENT width and false gives
     * MATCH_PARENT. It is called with true only for page 0, where Prev is hidden.
     */
    private void updateButtonLayoutWidth(Boolean isMaxWidth) {
        ViewGroup.LayoutParams llp;
        llp = buttonLayout.getLayoutParams();
        if (isMaxWidth.booleanValue()) {
            llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        this.buttonLayout.setLayoutParams(llp);
    }

    public Boolean getIsFirstOpen() {
        return this.isFirstOpen;
    }

    /**
     * Both buttons share this handler and are told apart by view id. The bounds 0 and 4 match the
     * adapter's five pages, so Prev does nothing on page 0 and Next on page 4 leaves the tutorial.
     */
    public void onClick(View v) {
        int page = this.pager.getCurrentItem();
        switch (v.getId()) {
            case R.id.button_tutorialPrev:
                if (page > 0) {
                    this.pager.setCurrentItem(page - 1);
                }
                break;
            case R.id.button_tutorialNext:
                if (page < 4) {
                    this.pager.setCurrentItem(page + 1);
                } else if (page == 4) {
                    if (this.isFirstOpen) {
                        Intent sIntent = new Intent(this.getApplication(), ConnectionTopActivity.class);
                        // An existing ConnectionTopActivity instance in the task is reused and the
                        // activities above it are cleared.
                        sIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Marks ConnectionTopActivity as reached from the first-boot flow. Unlike
                        // the other branch, this one does not call finish itself.
                        sIntent.putExtra("FirstBootFlag", true);
                        this.startActivity(sIntent);
                    } else {
                        this.finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tutorial);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        Intent sIntent = this.getIntent();
        if (sIntent != null) {
            // The finish page fragment later reads this value through getIsFirstOpen.
            this.isFirstOpen = sIntent.getBooleanExtra("nkl_key_is_first_open", false);
        }
        this.pager = (ViewPager)this.findViewById(R.id.pager);
        this.pager.setAdapter((new NkLTutorialFragmentStatePagerAdapter(this.getSupportFragmentManager())));
        this.pager.addOnPageChangeListener(this);
        this.buttonLayout = (LinearLayout)this.findViewById(R.id.linerLayout_buttonLayout);
        this.baseMarginLayout = (LinearLayout)this.findViewById(R.id.linearLayout_tutorialBaseMargin);
        this.prevButton = (Button)this.findViewById(R.id.button_tutorialPrev);
        this.nextButton = (Button)this.findViewById(R.id.button_tutorialNext);
        // Indices 0 to 4 mirror pager positions, and onPageScrollStateChanged relies on this to
        // highlight one indicator.
        this.pageIndicators = new ImageView[5];
        this.pageIndicators[0] = (ImageView)this.findViewById(R.id.imageView_tutorial_page1);
        this.pageIndicators[1] = (ImageView)this.findViewById(R.id.imageView_tutorial_page2);
        this.pageIndicators[2] = (ImageView)this.findViewById(R.id.imageView_tutorial_page3);
        this.pageIndicators[3] = (ImageView)this.findViewById(R.id.imageView_tutorial_page4);
        this.pageIndicators[4] = (ImageView)this.findViewById(R.id.imageView_tutorial_page5);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // Matches the width that onPageScrollStateChanged gives page 0, because that callback does
        // not run until the first scroll settles.
        this.updateButtonLayoutWidth(Boolean.valueOf(true));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The single fixed item id handled here finishes the activity. Every other item goes to the
     * base class.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        if (item.getItemId() == 16908332) {
            this.finish();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * The UI updates only when a scroll comes to rest, so onPageScrolled and onPageSelected stay
     * empty. For example, settling on page 2 sets the row to MATCH_PARENT, shows Prev and the
     * margin, labels Next with IDS_COMMON_NEXT, gives indicator 2 tu1_9 and gives the other four
     * tu1_10.
     */
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentPage = this.pager.getCurrentItem();
            Boolean layoutWidthState = Boolean.valueOf(currentPage == 0);
            this.updateButtonLayoutWidth(layoutWidthState);
            // Pages 1 to 4 restore the Prev button and margin that page 0 hides below. Visibility
            // is changed only when it differs.
            if (currentPage != 0) {
                if (this.prevButton.getVisibility() != View.VISIBLE) {
                    this.prevButton.setVisibility(View.VISIBLE);
                }
                if (this.baseMarginLayout.getVisibility() != View.VISIBLE) {
                    this.baseMarginLayout.setVisibility(View.VISIBLE);
                }
            }
            switch (currentPage) {
                case 0:
                    this.prevButton.setVisibility(View.GONE);
                    this.baseMarginLayout.setVisibility(View.GONE);
                    this.nextButton.setText(this.getResources().getString(R.string.IDS_COMMON_NEXT));
                    break;
                case 1:
                    this.nextButton.setText(this.getResources().getString(R.string.IDS_COMMON_NEXT));
                    break;
                case 2:
                    this.nextButton.setText(this.getResources().getString(R.string.IDS_COMMON_NEXT));
                    break;
                case 3:
                    this.nextButton.setText(this.getResources().getString(R.string.IDS_COMMON_NEXT));
                    break;
                case 4:
                    // The label here matches the two exits that onClick takes on the last page.
                    if (this.isFirstOpen) {
                        this.nextButton.setText(this.getResources().getString(R.string.IDS_UI_TU5_LETS_BEGIN));
                    } else {
                        this.nextButton.setText(this.getResources().getString(R.string.IDS_COMMON_OK));
                    }
                    break;
                default:
                    break;
            }

            // Only the indicator at the current page gets tu1_9, and the rest get tu1_10.
            for (int columnNumber = 0; columnNumber < 5; ++columnNumber) {
                if (columnNumber == currentPage) {
                    this.pageIndicators[columnNumber].setImageResource(R.drawable.tu1_9);
                } else {
                    this.pageIndicators[columnNumber].setImageResource(R.drawable.tu1_10);
                }
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    protected void onResume() {
        super.onResume();
    }
}
