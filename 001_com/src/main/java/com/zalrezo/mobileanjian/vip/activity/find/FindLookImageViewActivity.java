/*
 * Shows a swipeable set of images. A list of image URL strings and a start index are read from
 * intent extras, and the nested adapter creates one detail fragment per URL. The pager field holds
 * the view found by R.id.pager, cast to FindLookImageViewAdapter, and it takes the adapter and the
 * current item.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindLookImageViewAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindLookImageDetailFragment;

import java.util.ArrayList;

public class FindLookImageViewActivity extends FragmentActivity {
    public FindLookImageViewAdapter viewPager;
    public ArrayList<String> imageList;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_find_lookimageview);
        // If this extra is absent the list is null, and the adapter then reports zero pages.
        imageList = getIntent().getStringArrayListExtra(
                "key_find_look_imgeview");
        // With no position extra the pager opens on the first image (index 0).
        int position = getIntent().getIntExtra(
                "key_find_look_imgeview_position", 0);
        viewPager = (FindLookImageViewAdapter)findViewById(R.id.pager);
        ImagePagerAdapter2 adapter = new ImagePagerAdapter2(
                getSupportFragmentManager(), imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state for pages that leave the screen, so a long
     * image list does not hold every fragment.
     */
    public class ImagePagerAdapter2 extends FragmentStatePagerAdapter {
        public ArrayList<String> images;

        /**
         * The list is stored by reference, not copied, so getCount and getItem read whatever the
         * caller's list holds.
         */
        public ImagePagerAdapter2(FragmentManager fm, ArrayList<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so images is non-null whenever
            // this runs.
            String url = images.get(position);
            return FindLookImageDetailFragment.newInstance(url);
        }
    }
}
