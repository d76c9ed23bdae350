/*
 * Feeds a ViewPager2 from a fixed list of fragment instances, so the page count is the list size
 * and page n shows the nth stored fragment.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DownLoadAdapter : FragmentStateAdapter {
    val fragmentList: ArrayList<Fragment>

    constructor(fragment: FragmentActivity, fragmentList: ArrayList<Fragment>) : super(fragment) {
        this.fragmentList = fragmentList
    }
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
