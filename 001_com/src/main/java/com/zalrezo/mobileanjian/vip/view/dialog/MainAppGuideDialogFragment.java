/*
 * Base for full-screen guide dialogs. createView inflates the guide layout, binds the image and
 * the know button, and then lets the subclass fill in the image. Pressing the button lets the
 * subclass record that the guide was shown, posts an empty StubEvents event on the default
 * EventBus and dismisses the dialog. The back key is passed to the hosting activity rather than
 * handled by the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;

import app.event.StubEvents;

import de.greenrobot.event.EventBus;

public abstract class MainAppGuideDialogFragment extends
        BasicDialogFragment {

    public Button knowButton;
    public ImageView guideImage;

    @Override
    public void initData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_main_guide,
                container, false);
        knowButton = (Button) view.findViewById(R.id.dfmg_know);
        guideImage = (ImageView) view.findViewById(R.id.dfmg_iv);
        // Runs only after guideImage is bound, so subclasses can use it directly.
        setGuideImage();
        return view;
    }

    public abstract void setGuideImage();

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown flag is saved before the event is posted, so anything reacting to the
                // event already sees it stored.
                saveGuideShown();
                EventBus.getDefault().post(new StubEvents.EmptyGammaEvent());
                // Allowing state loss keeps the dismiss from throwing when the activity's state
                // has already been saved.
                dismissAllowingStateLoss();
            }
        });

        // 监听back事件
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Only the release of the back key is consumed and forwarded to the activity's
                // onBackPressed; the press and all other keys return false and get the dialog's
                // normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    public abstract void saveGuideShown();

    @Override
    public void adjustWindow(DisplayMetrics displayMetrics) {
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        // Full screen width and full height, so the guide image covers the screen.
        attr.width = displayMetrics.widthPixels;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attr);
    }
}
