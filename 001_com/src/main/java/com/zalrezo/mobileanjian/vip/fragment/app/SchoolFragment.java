/*
 * Shows a school page loaded through SchoolPresenter and switches among loading, data and error
 * layouts. getData shows the loading layout and asks the presenter to load. The presenter answers
 * through onSchoolLoaded or onSchoolError. Errors retry on their own until five failures have
 * built up, and then the error layout with its retry button appears. Loaded data becomes one mixed
 * list for SchoolIndextdapter: the banner first, then the study categories, then an optional
 * guess-you-like block.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.adapter.SchoolIndextdapter;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.model.response.BannerInfo;
import com.zalrezo.mobileanjian.vip.model.response.LikeListInfo;
import com.zalrezo.mobileanjian.vip.model.response.SchoolResultInfo;
import com.zalrezo.mobileanjian.vip.model.response.StudyList;

import app.callback.SchoolDataListener;
import app.braravik.SchoolPresenter;

import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends BasicFragment implements SchoolDataListener {

    public RecyclerView recyclerView;
    public List<String> items = new ArrayList<>();
    public SchoolPresenter presenter;
    public LinearLayout loadingLayout;
    public LinearLayout dataLayout;
    public RelativeLayout errorLayout;
    public TextView retryButton;
    /**
     * Counts failed loads. No code in this class resets it, so after the fifth failure each later
     * error shows the error layout at once. For example, failures one to four each retry
     * automatically, and the fifth stops.
     */
    public int retryCount = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.school_indext, container, false);
        recyclerView = root.findViewById(R.id.index_rycycle);
        dataLayout = root.findViewById(R.id.data_lay);
        loadingLayout = root.findViewById(R.id.loading_view_include);
        errorLayout = root.findViewById(R.id.erray_lay);
        retryButton = root.findViewById(R.id.load_again);
        // A manual retry reuses getData and does not touch retryCount.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        return root;
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void finishViewSetup() {
        // The presenter must exist before getData, which does nothing while it is null.
        presenter = new SchoolPresenter(this);
        getData();
    }

    @Override
    public void onSchoolError(String msg) {
        // The count goes up before the check, so getData retries on counts 1 to 4 and the error
        // layout shows when it reaches 5.
        retryCount++;

        if (retryCount < 5) {
            getData();
            return;
        }

        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // Before finishViewSetup creates the presenter this does nothing, including a press of the retry
        // button.
        if (presenter != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            presenter.loadSchools();
        }
    }

    @Override
    public void onSchoolLoaded(SchoolResultInfo info) {
        // The list is a raw List because it mixes BannerInfo, category entries and LikeListInfo.
        // The adapter relies on this order, with the banner at position 0.
        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        List list = new ArrayList<>();
        BannerInfo infos = new BannerInfo();
        infos.BannerAdList = info.BannerAdList;
        list.add(infos);
        list.addAll(info.StudyInfo.StudyCategoryList);
        List<StudyList> guessYouLikeList = info.StudyInfo.GuessYouLikeList;
        // The guess-you-like block is added only when that list is non-null and non-empty. The
        // category list is added without any check.
        if (guessYouLikeList != null && guessYouLikeList.size() > 0) {
            LikeListInfo likeListInfo = new LikeListInfo();
            likeListInfo.GuessYouLikeList = info.StudyInfo.GuessYouLikeList;
            list.add(likeListInfo);
        }
        // Each successful load sets a new layout manager and a new adapter. A tapped item is
        // passed to presenter.loadStatistics.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SchoolIndextdapter(getContext(), list, (item) -> presenter.loadStatistics(item)));
    }

}
