/*
 * Wires the buttons of two bottom action-bar layouts to one ActionBarListener, and swaps a layout
 * into a container. Each click handler forwards a fixed ActionBarOperaEnum value, so the listener
 * learns which operation was chosen but never which view was tapped. inflateInto replaces whatever
 * the container held with a freshly inflated layout.
 */
package app.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRDLayout;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;

import app.callback.ActionBarListener;

public class ActionBarListeners {
    /**
     * Both handlers capture l and call it on every later click, so a null l fails only when a
     * button is tapped, not here.
     */
    public void bindRdLayout(ActionBarBottomRDLayout layout, ActionBarListener l) {
        layout.renameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        layout.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
    }

    /**
     * Same mapping as bindRdLayout, plus a move button that forwards MOVE.
     */
    public void bindRmdLayout(ActionBarBottomRMDLayout layout, ActionBarListener l) {
        layout.renameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        layout.moveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onOperate(ActionBarOperaEnum.MOVE);
            }
        });
        layout.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
    }

    public void inflateInto(Context context, LinearLayout container, int layoutResource) {
        // Clearing first keeps a single bar in the container; without it, repeated calls would
        // stack layouts.
        container.removeAllViews();
        // Inflating with a null root ignores the root layout params in the layout file, which is
        // why addView below supplies MATCH_PARENT for both dimensions.
        View view = LayoutInflater.from(context).inflate(layoutResource, null);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
