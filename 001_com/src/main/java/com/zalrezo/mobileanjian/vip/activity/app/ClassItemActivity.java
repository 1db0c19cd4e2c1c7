/*
 * Shows a titled vertical list of StudyList items handed in by the caller, with a back image that
 * closes the screen. start packs the list and title into the Intent under the keys "studylist" and
 * "title", and onCreate reads them back under the same keys before binding the views, so both
 * sides must keep those keys in step.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.adapter.GuessAdpter;
import com.zalrezo.mobileanjian.vip.model.response.StudyList;

import java.io.Serializable;
import java.util.List;

public class ClassItemActivity extends Activity {

    public RecyclerView recyclerView ;
    public List<StudyList> studyList;
    public String title;
    public TextView titleView;
    public ImageView backImage;

    /**
     * The list is cast to Serializable for putExtra, so callers must pass a List implementation
     * that is serializable; any other list makes the cast throw ClassCastException.
     */
    public static void start(Context context, List<StudyList> studyLists,String titles){
        Intent intent = new Intent(context, ClassItemActivity.class);
        intent.putExtra("studylist", (Serializable) studyLists);
        intent.putExtra("title",titles);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; the same list object is later handed to GuessAdpter
        // without change.
        studyList  = (List<StudyList>) getIntent().getSerializableExtra("studylist");
        title = getIntent().getStringExtra("title");

        setContentView(R.layout.classiten_activity);

        recyclerView = findViewById(R.id.item_rycycle);
        titleView = findViewById(R.id.title_name);
        backImage = findViewById(R.id.back_img);

        titleView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(new GuessAdpter(this, studyList));


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    public void onPreInit() {
    }


    public void onDataReady() {
    }


    public void onLayoutReady() {
    }

    public void onViewBound() {
    }


    public void onEventsBound() {
    }

}
