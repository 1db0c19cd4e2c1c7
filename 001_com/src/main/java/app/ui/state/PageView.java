/*
 * Declares the steps a page implements to build its view, load data, fill and wire it, and finish
 * setup.
 */
package app.ui.state;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PageView {

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    void loadData();

    void initViewData();

    void setupListeners();

    void finishViewSetup();
}
