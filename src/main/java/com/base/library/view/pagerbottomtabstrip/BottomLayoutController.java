/*
 * Package-private contract: bind a bottom bar to a ViewPager, then hide or show it.
 */
package com.base.library.view.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

interface BottomLayoutController {
    void setupWithViewPager(ViewPager vp);

    void hideBottomLayout();

    void showBottomLayout();
}
