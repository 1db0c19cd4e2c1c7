/*
 * Builds one quick-guide item: a custom LinearLayout that reads its texts, drawables and an assist
 * flag from XML attributes in the constructor, then inflates its child layout and pushes those
 * values into the child views. The attribute loop must finish before initView runs, because
 * initView reads the fields that the loop fills. After inflation, setExpand switches the item
 * between a weighted state that shows the slogan area and a collapsed state that hides it.
 * isExpand reports the last value passed to setExpand.
 */
package com.zalrezo.mobileanjian.vip.fragment.quickguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.R;

/**
 * Description:快速引导子项Layout
 */
public class QuickGuideItemLayout extends LinearLayout {
    public CharSequence buttonText;
    public CharSequence titleText;
    public boolean assistVisible;
    public CharSequence explainText;
    /**
     * Each of these stays null when its attribute is not given, and setText or setImageDrawable
     * then shows nothing for it.
     */
    public Drawable iconDrawable, sloganDrawable, backgroundDrawable;
    public TextView buttonView, titleView, titleExplainView;
    public ImageView iconView, sloganImageView;
    public LinearLayout sloganBackgroundLayout,assistImageLayout;
    /**
     * Tracks only the last value passed to setExpand; the constructor does not set the weight or
     * the slogan visibility to match this initial false.
     */
    public boolean expanded = false;
    public QuickGuideItemLayout(Context context) {
        this(context,null);
    }

    public QuickGuideItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QuickGuideItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.QuickGuideItemLayout);
        // getIndexCount counts only the attributes actually given, so unset ones are skipped and
        // their fields keep the Java defaults, null or false.
        int indexCount =  t.getIndexCount();
        for (int i=0;i<indexCount;i++){
            int attr = t.getIndex(i);
            // attribute indices within R.styleable.QuickGuideItemLayout
            switch (attr){
                case 0:
                    buttonText = t.getText(attr);
                    break;
                case 6:
                    titleText = t.getText(attr);
                    break;
                case 5:
                    explainText = t.getText(attr);
                    break;
                case 1:
                    iconDrawable = t.getDrawable(attr);
                    break;
                case 2:
                    assistVisible = t.getBoolean(attr,false);
                    break;
                case 4:
                    sloganDrawable = t.getDrawable(attr);
                    break;
                case 3:
                    backgroundDrawable = t.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }
        // Recycled only after every value has been read into fields, and before initView, which
        // reads those fields rather than the array.
        t.recycle();

        initView(context);

    }

    public void initView(Context context){
        // Passing this as root attaches the inflated children to this layout and returns this
        // layout itself, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_guide,this);
        buttonView = view.findViewById(R.id.btn);
        titleView = view.findViewById(R.id.title);
        titleExplainView = view.findViewById(R.id.title_explain);
        iconView = view.findViewById(R.id.icon);
        sloganImageView = view.findViewById(R.id.slogon_image);
        sloganBackgroundLayout = view.findViewById(R.id.slogon_background);
        assistImageLayout = view.findViewById(R.id.assist_imagetv);

        buttonView.setText(buttonText);
        titleView.setText(titleText);
        titleExplainView.setText(explainText);
        iconView.setImageDrawable(iconDrawable);
        sloganImageView.setImageDrawable(sloganDrawable);
        sloganBackgroundLayout.setBackground(backgroundDrawable);

        // Exactly one of the explanation text and the assist image row is shown: a true
        // assistVisible hides the text and shows the row.
        if (assistVisible){
            titleExplainView.setVisibility(GONE);
            assistImageLayout.setVisibility(VISIBLE);
        }else {
            titleExplainView.setVisibility(VISIBLE);
            assistImageLayout.setVisibility(GONE);
        }

    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpand(boolean expand) {
        // The cast resolves to LinearLayout.LayoutParams, so the item must already be attached to
        // a LinearLayout parent; before attachment getLayoutParams returns null.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // Weight 1 lets the expanded item take the parent's spare space, while weight 0 leaves it
        // at its measured size.
        layoutParams.weight = expand ? 1 : 0;
        setLayoutParams(layoutParams);

        sloganBackgroundLayout.setVisibility(expand ? VISIBLE : GONE);
        expanded = expand;
    }


    public void setButtonVisible(boolean visible){
        // INVISIBLE rather than GONE keeps the button's space, so the item's layout does not shift
        // when the button is hidden.
        buttonView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }
}
