package com.zalrezo.mobileaj.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * Holds the category list and the detail pane of the course screen. The pane slides in over the
 * list from the right and slides back out; the listener is told when the slide-out ends.
 */
public class AnimationSildingLayout extends RelativeLayout {

	private static final long DURATION = 300;

	private ListView mLeftView;
	private View mRightView;
	private OnSildingFinishListener mListener;

	public interface OnSildingFinishListener {
		void onSildingFinish();
	}

	public AnimationSildingLayout(Context context) {
		super(context);
	}

	public AnimationSildingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The pane starts hidden.
	 */
	public void initLayout(ListView leftView, View rightView) {
		mLeftView = leftView;
		mRightView = rightView;
		mRightView.setVisibility(View.GONE);
	}

	public void setOnSildingFinishListener(OnSildingFinishListener listener) {
		mListener = listener;
	}

	/**
	 * Slides the pane in for the tapped category; the list stays scrolled to it.
	 */
	public void startSildingInAnimation(int position) {
		mLeftView.setSelection(position);
		mRightView.setVisibility(View.VISIBLE);
		mRightView.setTranslationX(getWidth());
		mRightView.animate().translationX(0).setDuration(DURATION).setListener(null).start();
	}

	public void endSildingInAnimation() {
		mRightView.animate().translationX(getWidth()).setDuration(DURATION)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						mRightView.setVisibility(View.GONE);
						if (mListener != null) {
							mListener.onSildingFinish();
						}
					}
				}).start();
	}
}
