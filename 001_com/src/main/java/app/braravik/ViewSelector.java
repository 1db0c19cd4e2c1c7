/*
 * Marks one view in a list as selected: every view is deselected and the one at position is
 * selected; an out-of-range position leaves none selected.
 */
package app.braravik;

import android.view.View;

import app.callback.RefreshCallback;

import java.util.List;

public class ViewSelector {
    public RefreshCallback host;

    public ViewSelector(RefreshCallback host) {
        this.host = host;
    }

    public void selectItem(List<View> views, int position) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(false);
            if (i == position) {
                views.get(i).setSelected(true);
            }
        }
    }
}
