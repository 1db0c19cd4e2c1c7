/*
 * Base for presenters that send requests. Each constructor creates a VolleyRequester that uses
 * this object as both its data parser and its response callback, so a subclass supplies getData
 * and the ui callbacks. The three flag checks look up a named field on BuildFlags by reflection.
 * Each returns true only when that field is declared, whatever its value.
 */
package app.find.ad.presenter;

import app.BuildFlags;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.ui.state.StatefulView;

public abstract class BaseRequestPresenter  implements DataParser, ResponseCallback {

    /**
     * Created in both constructors, so subclasses can send requests as soon as construction ends.
     */
    public VolleyRequester executor;
    /**
     * Stays null when the no-argument constructor is used; only presenters built with a host may
     * call its methods.
     */
    public StatefulView host;

    public BaseRequestPresenter(StatefulView host) {
        executor = new VolleyRequester(this, this);
        this.host = host;
    }

    public BaseRequestPresenter() {
        executor = new VolleyRequester(this, this);
    }

    /**
     * Returns true if the HIDE_FIND_PAGE_GAME_ITEM_TO_FENGWO flag field exists
     */

    public boolean isFengwoGameHidden(){

        boolean isHide;

        Class clazz = null;
        try {
            clazz = Class.forName(BuildFlags.class.getName());
            // Only the field's presence is tested and its value is never read, so a field declared
            // as false still reports hidden.
            clazz.getDeclaredField("HIDE_FIND_PAGE_GAME_ITEM_TO_FENGWO");
            isHide = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isHide = false;
        } catch (Exception e) {
            // A missing field throws NoSuchFieldException, which lands here and means not hidden.
            isHide = false;
        }

        return isHide;
    }

    /**
     * Returns true if the HIDE_FIND_PAGE_GAME_ITEM_TO_GAME flag field exists
     */

    public boolean isGameHidden(){

        boolean isHide;

        Class clazz = null;
        try {
            clazz = Class.forName(BuildFlags.class.getName());
            clazz.getDeclaredField("HIDE_FIND_PAGE_GAME_ITEM_TO_GAME");
            isHide = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isHide = false;
        } catch (Exception e) {
            isHide = false;
        }

        return isHide;
    }

    /**
     * Returns true if the HIDE_TENGXUN_GAME flag field exists
     */

    public boolean isTengxunGameHidden(){

        boolean isHide;

        Class clazz = null;
        try {
            clazz = Class.forName(BuildFlags.class.getName());
            clazz.getDeclaredField("HIDE_TENGXUN_GAME");
            isHide = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isHide = false;
        } catch (Exception e) {
            isHide = false;
        }

        return isHide;
    }
}
