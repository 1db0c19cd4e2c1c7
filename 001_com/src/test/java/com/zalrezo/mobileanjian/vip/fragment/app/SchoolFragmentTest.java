package com.zalrezo.mobileanjian.vip.fragment.app;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.response.SchoolResultInfo;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import app.braravik.SchoolPresenter;
import app.callback.SchoolDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The school tab asks the school server for its articles and lists them under the banner. The
 * server is not here: the test answers where its (already decoded) answer comes back, and lays
 * the rows out so that each binds.
 */
@RunWith(AppTestRunner.class)
public class SchoolFragmentTest {

    @Test
    public void schoolTabListsTheServersAnswer_serverNotHere() {
        MainActivity main = QuickGuideFragmentTest.openMainScreen();
        main.gameButton.performClick();
        ShadowLooper.idleMainLooper();
        SchoolFragment school = QuickGuideFragmentTest.find(main, SchoolFragment.class);
        assertEquals(View.VISIBLE, school.loadingLayout.getVisibility());

        school.presenter.request.onResponse("{\"Code\":200,\"Data\":{\"BannerAdList\":[{\"ImageUrl\":\"a.png\"}],"
                + "\"StudyInfo\":{\"StudyCategoryList\":[{\"CategoryName\":\"Basics\",\"StudyList\":[{\"Title\":\"First script\"}]},{\"StudyList\":[]}],"
                + "\"GuessYouLikeList\":[{\"Title\":\"Loops\"}]}}}");
        assertEquals(View.VISIBLE, school.dataLayout.getVisibility());
        assertEquals(View.GONE, school.loadingLayout.getVisibility());
        // Banner row, two categories, the guess-you-like block.
        assertEquals(4, school.recyclerView.getAdapter().getItemCount());

        // Each row binds: the banner, a category with its course strip, the guess-you-like list.
        RecyclerView rows = school.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(4, rows.getChildCount());
        RecyclerView courses = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_recyview);
        TextView course = courses.getChildAt(0).findViewById(R.id.tvName);
        assertEquals("First script", course.getText().toString());
        RecyclerView guesses = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_recyview);
        assertEquals(1, guesses.getChildCount());
    }

    @Test
    public void aFailedLoadShowsTheLoadingViewWhileItRetries_serverNotHere() {
        MainActivity main = QuickGuideFragmentTest.openMainScreen();
        main.gameButton.performClick();
        ShadowLooper.idleMainLooper();
        SchoolFragment school = QuickGuideFragmentTest.find(main, SchoolFragment.class);

        // The first failure asks again at once; the screen waits on that answer.
        school.presenter.request.onErrorResponse(new VolleyError("timeout"));
        assertEquals(View.VISIBLE, school.loadingLayout.getVisibility());
        assertEquals(View.GONE, school.errorLayout.getVisibility());
    }

    @Test
    public void theSchoolAnswerGoesThroughABundle_serverNotHere() {
        List<SchoolResultInfo> loaded = new ArrayList<>();
        SchoolPresenter presenter = new SchoolPresenter(new SchoolDataListener() {
            @Override
            public void onSchoolLoaded(SchoolResultInfo info) {
                loaded.add(info);
            }

            @Override
            public void onSchoolError(String msg) {
            }

            @Override
            public void getData() {
            }
        });
        presenter.request.onResponse("{\"Code\":200,\"Data\":{\"BannerAdList\":[{\"ImageUrl\":\"a.png\"}],"
                + "\"StudyInfo\":{\"StudyCategoryList\":[{\"CategoryName\":\"Basics\",\"StudyList\":[{\"Title\":\"First script\"}]}],"
                + "\"GuessYouLikeList\":[{\"Title\":\"Loops\"}]}}}");

        Bundle extras = new Bundle();
        extras.putSerializable("school", loaded.get(0));
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(SchoolResultInfo.class.getClassLoader());
        parcel.recycle();
        SchoolResultInfo info = (SchoolResultInfo) read.getSerializable("school");

        assertEquals("First script", info.StudyInfo.StudyCategoryList.get(0).StudyList.get(0).Title);
        assertEquals("a.png", info.BannerAdList.get(0).ImageUrl);
    }
}
