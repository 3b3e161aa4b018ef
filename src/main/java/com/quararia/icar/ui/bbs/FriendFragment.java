/*
 * A plain page fragment that only inflates the fragment_friend layout against the given container
 * without attaching it, leaving the attachment to the pager that hosts it.
 */
package com.quararia.icar.ui.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararia.icar.R;

public class FriendFragment extends Fragment {


    public FriendFragment() {}


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }
}
