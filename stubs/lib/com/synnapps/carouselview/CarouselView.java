// Stand-in for CarouselView's com.synnapps.carouselview.CarouselView (not served): a FrameLayout
// holding a ViewPager whose pages come from the ViewListener; setPageCount and setViewListener only.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends FrameLayout {
    private final ViewPager pager;
    private int pageCount;
    private ViewListener viewListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's CarouselView, no page indicator is added, pages never advance on a
     * timer, and its own attributes such as the slide interval are ignored.
     */
    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        refresh();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        refresh();
    }

    private void refresh() {
        pager.setAdapter(viewListener == null ? null : new Pages());
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = viewListener.setViewForPosition(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(View view, Object page) {
            return view == page;
        }
    }
}
