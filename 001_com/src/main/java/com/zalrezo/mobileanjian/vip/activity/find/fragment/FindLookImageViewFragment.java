/*
 * A Fragment with no view or state of its own; creation only passes through to the base class.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FindLookImageViewFragment extends Fragment
{

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// AndroidX Fragment requires this super call and throws SuperNotCalledException if
		// onCreate skips it.
		super.onCreate(savedInstanceState);
	}

}
