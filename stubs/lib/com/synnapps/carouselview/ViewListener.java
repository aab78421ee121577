// Stand-in for CarouselView's com.synnapps.carouselview.ViewListener (CarouselView is not served).
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
