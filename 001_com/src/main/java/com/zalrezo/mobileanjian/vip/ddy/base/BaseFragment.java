/*
 * Base fragment that sets up the Logger under the ELFIN tag in each onCreate, with full output
 * when ServerConfig reports debug and none otherwise. It inflates whatever layout the subclass
 * returns from getLayoutId.
 */
package com.zalrezo.mobileanjian.vip.ddy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import app.cloud.api.ServerConfig;

public abstract class BaseFragment extends Fragment {


    public static final String LOG_TAG = "ELFIN";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ServerConfig.isDebug()) {
            Logger.init(LOG_TAG)
                    .setLogLevel(LogLevel.FULL);
        }
        else {
            Logger.init(LOG_TAG)
                    .setLogLevel(LogLevel.NONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(this.getLayoutId(),container,false);
    }

    public abstract int getLayoutId();
}
