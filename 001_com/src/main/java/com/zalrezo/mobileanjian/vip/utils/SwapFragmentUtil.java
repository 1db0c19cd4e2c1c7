/*
 * Switches which fragment is visible in one container, finding fragments by tag, where the tag is
 * also the fully qualified class name used to create a missing fragment by reflection. Each
 * swapFragment overload begins a transaction and returns early if the target is already visible.
 * Otherwise it hides the previous fragment found by preTagName, then shows the target if it was
 * already added or adds it under its tag, and commits allowing state loss. The overloads differ in
 * back-stack control through isShowPre and in how a missing fragment is built.
 * hideFragmentForException shows each fragment whose class name matches and hides every other one.
 */
package com.zalrezo.mobileanjian.vip.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

public class SwapFragmentUtil {
    public SwapFragmentUtil() {
    }

    /**
     * tagName must name a loadable Fragment class with a public no-arg constructor; reflection
     * failures are thrown to the caller.
     */
    public static void swapFragment(String tagName, String preTagName, FragmentManager fragmentManager, int containerId) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = fragmentManager.findFragmentByTag(tagName);
        if(current == null) {
            // The new instance is added under tagName, so the next call finds it by tag instead of
            // building another.
            current = (Fragment)Class.forName(tagName).newInstance();
        } else {
            // Already on screen, so the transaction begun above is left uncommitted and nothing
            // changes.
            if(current.isVisible()) {
                return;
            }
        }

        Fragment pre = null;
        // A null or empty preTagName hides nothing; the target is added, or shown if it already was.
        if(preTagName != null && !preTagName.equals("")) {
            pre = fragmentManager.findFragmentByTag(preTagName);
        }

        if(pre != null) {
            transaction.hide(pre);
            if(current.isAdded()) {
                transaction.show(current);
            } else {
                // The back-stack entry is pushed only when a previous fragment exists and the
                // target is added for the first time, so popping it undoes both the hide and the
                // add.
                if(preTagName != null) {
                    transaction.addToBackStack(preTagName);
                }

                transaction.add(containerId, current, tagName);
            }
        } else if(current.isAdded()) {
            transaction.show(current);
        } else {
            transaction.add(containerId, current, tagName);
        }

        // Allows the swap after the host's state is saved; such a change can be lost if that state
        // is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as the four-argument overload, but it also returns when preTagName equals tagName,
     * and it pushes to the back stack only when isShowPre is true.
     */
    public static void swapFragment(String tagName, String preTagName, FragmentManager fragmentManager, int containerId, boolean isShowPre) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = fragmentManager.findFragmentByTag(tagName);
        if(current == null) {
            current = (Fragment)Class.forName(tagName).newInstance();
        } else {
            if(current.isVisible()) {
                return;
            }
        }

        Fragment pre = null;
        if(preTagName != null && !preTagName.equals("")) {
            if(preTagName.equals(tagName)) {
                return;
            }

            pre = fragmentManager.findFragmentByTag(preTagName);
        }

        if(pre != null) {
            transaction.hide(pre);
            if(current.isAdded()) {
                transaction.show(current);
            } else {
                if(preTagName != null && isShowPre) {
                    transaction.addToBackStack(preTagName);
                }

                transaction.add(containerId, current, tagName);
            }
        } else if(current.isAdded()) {
            transaction.show(current);
        } else {
            transaction.add(containerId, current, tagName);
        }

        transaction.commitAllowingStateLoss();
    }

    public static void swapFragment(String tagName, String preTagName, FragmentManager fragmentManager, int containerId, boolean isShowPre, Object data) throws InstantiationException, IllegalAccessException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = fragmentManager.findFragmentByTag(tagName);
        if(current == null) {
            // The class must declare its own static newInstance(Object); it is invoked with a null
            // receiver and receives data.
            current = (Fragment)Class.forName(tagName).getDeclaredMethod("newInstance", new Class[]{Object.class}).invoke((Object)null, new Object[]{data});
        } else {
            if(current.isVisible()) {
                return;
            }
        }

        Fragment pre = null;
        if(preTagName != null && !preTagName.equals("")) {
            if(preTagName.equals(tagName)) {
                return;
            }

            pre = fragmentManager.findFragmentByTag(preTagName);
        }

        if(pre != null) {
            transaction.hide(pre);
            if(current.isAdded()) {
                transaction.show(current);
            } else {
                if(preTagName != null && isShowPre) {
                    transaction.addToBackStack(preTagName);
                }

                transaction.add(containerId, current, tagName);
            }
        } else if(!current.isAdded() && pre == null) {
            transaction.add(containerId, current, tagName);
        } else if(current.isAdded()) {
            transaction.show(current);
        }

        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is already added or shown when this method
        // returns.
        fragmentManager.executePendingTransactions();
    }

    public static void hideFragmentForException(FragmentManager fragmentManager, String showFragmentName) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if(fragmentList != null && !fragmentList.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Iterator<Fragment> iterator = fragmentList.iterator();

            while(iterator.hasNext()) {
                Fragment fragment = iterator.next();
                if(fragment != null && fragment.getClass() != null) {
                    if(fragment.getClass().getName().equals(showFragmentName)) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                } else {
                    // Null entries are dropped from the list rather than given to the transaction.
                    iterator.remove();
                }
            }

            // A plain commit, unlike the swap methods, so calling it after the host's state is
            // saved throws IllegalStateException.
            transaction.commit();
        }

    }
}
