/*
 * Inflates one layout that holds both a gesture-record view and a path-display view, and exposes
 * them as recordView and pathView. Every constructor calls initViews, so both fields are filled in
 * whether the view is built in code or from XML.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.R;

public class MotionLocusView extends FrameLayout {
    public MotionPathView pathView;
    public MotionRecordView recordView;

    public MotionLocusView(@NonNull Context context) {
        super(context);
        initViews();
    }


    /**
     * The IDs are looked up under this frame after inflation. The fields are null if the layout
     * does not contain them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_motion_locus, this);
        recordView = findViewById(R.id.view_motion_record);
        pathView = findViewById(R.id.view_motion_path);
    }

    public MotionLocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MotionLocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
