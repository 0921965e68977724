/* Stand-in for the short-drama SDK (see DJXSdk): the fragment of a player, a plain view. */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class DJXPlayerFragment extends Fragment {
    DJXPlayerWidget widget;
    TextView label;
    FrameLayout overlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // The video surface: a plain view, which takes all the room its container gives, as a player's surface does.
        View surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        root.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = new FrameLayout(context);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        widget.bind(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        widget.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        widget.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        label = null;
        overlay = null;
    }

    /** Replaces the app's view laid over the player. */
    void setOverlay(View view) {
        overlay.removeAllViews();
        if (view != null) overlay.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
