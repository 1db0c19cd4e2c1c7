/*
 * Custom title bar. The constructor inflates a layout into this FrameLayout and registers the view
 * itself as the click listener of both buttons. onClick then sends each click on to the left or
 * right callback stored in a field. Setting a button's text also makes the button visible. The
 * remove methods clear the text and callback as well, while hide and show change only visibility.
 * INVISIBLE keeps each hidden button's layout space.
 */
package com.zalrezo.mobileanjian.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

/**
 * 标题栏布局
 * 
 */
public class TitleView extends FrameLayout implements View.OnClickListener {

	public void setLeftButtonText(String text) {
		mLeftBtn.setText(text);
		mLeftBtn.setVisibility(View.VISIBLE);
	}

	public void setLeftButtonText(int stringID) {
		mLeftBtn.setText(stringID);
		mLeftBtn.setVisibility(View.VISIBLE);
	}

	public void setLeftButtonOnClickListener(
			OnLeftButtonClickListener onLeftButtonClickListener) {
		this.mOnLeftButtonClickListener = onLeftButtonClickListener;
	}

	public void setLeftButtonOnClickListener(View.OnClickListener onClickListener) {
		// The method reference adapts a plain View.OnClickListener to the left-button interface.
		// Null stays null, so clicks are then ignored.
		this.mOnLeftButtonClickListener = onClickListener == null ? null : onClickListener::onClick;
	}

	/**
	 * Unlike hiddenLeftButton, this also drops the text and callback, so a later showLeftButton
	 * shows an empty button that does nothing.
	 */
	public void removeLeftButton() {
		mLeftBtn.setText("");
		mLeftBtn.setVisibility(View.INVISIBLE);
		this.mOnLeftButtonClickListener = null;
	}

	/**
	 * 隐藏左边的按钮
	 */
	public void hiddenLeftButton() {
		mLeftBtn.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示左边的按钮
	 */
	public void showLeftButton() {
		mLeftBtn.setVisibility(View.VISIBLE);
	}

	public void setRightButtonText(String text) {
		mRightBtn.setText(text);
		mRightBtn.setVisibility(View.VISIBLE);
	}

	public void setRightButtonText(int stringID) {
		mRightBtn.setText(stringID);
		mRightBtn.setVisibility(View.VISIBLE);
	}

	public void setRightButtonOnClickListener(
			OnRightButtonClickListener onRightButtonClickListener) {
		this.mOnRightButtonClickListener = onRightButtonClickListener;
	}

	/**
	 * Clears text, hides the button and drops the callback. hiddenRightButton only hides the
	 * button.
	 */
	public void removeRightButton() {
		mRightBtn.setText("");
		mRightBtn.setVisibility(View.INVISIBLE);
		this.mOnRightButtonClickListener = null;
	}
	
	/**
	 * 隐藏右边的按钮
	 */
	public void hiddenRightButton(){
		mRightBtn.setVisibility(View.INVISIBLE);
	}
	/**
	 * 显示右边按钮
	 */
	public void showRightButton(){
		mRightBtn.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置左边按钮背景图片
	 */
	public void setLeftBtnbg(int ID){
		mLeftBtn.setBackgroundResource(ID);
	}
	
	/**
	 * 设置右边按钮背景图片
	 */
	public void setRightbtnbg(int ID){
		mRightBtn.setBackgroundResource(ID);
	}

	/**
	 * Set once in the constructor from the inflated layout. The listener fields stay null until a
	 * setter is called.
	 */
	private Button mLeftBtn;
	private Button mRightBtn;
	private TextView mTitle;
	private OnLeftButtonClickListener mOnLeftButtonClickListener;
	private OnRightButtonClickListener mOnRightButtonClickListener;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's views as children of this view, which is why
		// findViewById on this finds the buttons and title below.
		mLayoutInflater.inflate(R.layout.view_customtitle, this, true);
		mLeftBtn = (Button) findViewById(R.id.btn_customview_left);
		mLeftBtn.setOnClickListener(this);
		mRightBtn = (Button) findViewById(R.id.btn_customview_right);
		mRightBtn.setOnClickListener(this);
		mTitle=(TextView) findViewById(R.id.tv_customview_title);
	}
	
	/**
	 * The title is made visible whenever text is set, in case the layout starts with it hidden.
	 */
	public void setTitle(String text){
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(text);
	}
	
	public void setTitle(int stringID){
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(stringID);
	}

	@Override
	public void onClick(View v) {
		// Routes by view id. A button with no callback set, or any other id, is a no-op.
		switch (v.getId()) {
		case R.id.btn_customview_left:
			if (mOnLeftButtonClickListener != null)
				mOnLeftButtonClickListener.onClick(v);
			break;
		case R.id.btn_customview_right:
			if (mOnRightButtonClickListener != null)
				mOnRightButtonClickListener.onClick(v);
			break;
		default:
			break;
		}
	}
	public interface OnLeftButtonClickListener {
		public void onClick(View v);
	}

	public interface OnRightButtonClickListener {
		public void onClick(View v);
	}

}
