package com.zalrezo.mobileanjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.TransparentActivity;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.service.FloatWindowService;

/**
 * First-run guide to the floating window, shown by TransparentActivity before a script is first
 * run from its detail page. Once read, it is not shown again and the floating window starts with
 * the script, as the detail page's showFloatView does.
 */
public class GuideFloatingFragment extends BaseFragment implements View.OnClickListener {

    private Script mScript;

    public static GuideFloatingFragment newInstance(Script script) {
        GuideFloatingFragment fragment = new GuideFloatingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Script.class.getCanonicalName(), script);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScript = getArguments().getParcelable(Script.class.getCanonicalName());
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_guide_floating;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.button_guide_floating).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mDefaultSharedPreferences.edit().putBoolean(TransparentActivity.class.getCanonicalName(), false).apply();
        Intent intent = new Intent(getActivity(), FloatWindowService.class);
        intent.putExtra(Script.class.getCanonicalName(), mScript);
        getActivity().startService(intent);
        getActivity().moveTaskToBack(true);
        getActivity().finish();
    }
}
