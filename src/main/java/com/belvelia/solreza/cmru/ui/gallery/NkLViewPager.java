/*
 * ViewPager that keeps its own typed adapter and will not intercept touches, and so will not start
 * a swipe, until that adapter reports reading complete; without a typed adapter it acts as a plain
 * ViewPager.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NkLViewPager
  extends ViewPager
{
  private NkLPagerAdapter adapter;
  
  public NkLViewPager(Context paramContext)
  {
    super(paramContext);
  }
  
  public NkLViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Throws NullPointerException if called before the typed setAdapter.
   */
  public boolean isCompletedRead()
  {
    return this.adapter.isCompleteRead();
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    boolean bool = false;
    if (this.adapter != null)
    {
      new StringBuilder("createdFragmentCount is ").append(this.adapter.getCreatedItemCount());
      if (this.adapter.isCompleteRead()) {
        bool = super.onInterceptTouchEvent(ev);
      }
    }
    else
    {
      bool = super.onInterceptTouchEvent(ev);
    }
    return bool;
  }
  
  /**
   * An overload, not an override: a call through a plain PagerAdapter reference reaches
   * ViewPager.setAdapter and leaves the field null.
   */
  public void setAdapter(NkLPagerAdapter paramNkLPagerAdapter)
  {
    this.adapter = paramNkLPagerAdapter;
    super.setAdapter(paramNkLPagerAdapter);
  }
}
