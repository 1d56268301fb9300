/*
 * Gives the main activity's pager one page per entry in pageTitleIds; getItem asks the owner for
 * the fragment that matches the title id at that position, so that array's order sets the page
 * order.
 */
package com.seltavio.daboo.landing.activity;

import android.support.v4.app.Fragment;

class NMainActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

    final NMainActivity owner;
    NMainActivityPagerAdapter(NMainActivity owner,android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.owner=owner;
    }

    @Override
    public int getCount() {
        return owner.pageTitleIds.length;
    }


    @Override
    public Fragment getItem(int position) {
        return owner.getFragment(owner.pageTitleIds[position]);
    }

}
