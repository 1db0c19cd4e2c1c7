package com.zalrezo.mobileanjian.vip.fragment.user;

import com.zalrezo.mobileanjian.vip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide to writing a script on the phone, the second step of "how to write a script": the
 * computer guide's pager with its own title and images.
 */
public class PhoneGuidanceFragment extends ComputerGuidanceFragment {

    @Override
    public void initTitle() {
        setResultCode(R.string.on_phone);
    }

    @Override
    public void finishViewSetup() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.bg_phone_guide_1);
        list.add(R.drawable.bg_phone_guide_2);
        list.add(R.drawable.bg_phone_guide_3);
        tabView.setData(list);
    }
}
