/*
 * Switches fragments inside one container, using each fragment's class name both as its tag and as
 * the name to instantiate it from. The three show methods share one flow: find the target by tag
 * or build it by reflection, return early if it is already visible, hide the current fragment,
 * then show the target if it is added or add it to the container, and commit allowing state loss.
 * They differ in the back-stack rule and in how the target is built. showOnlyFragment instead
 * walks every fragment in the manager and shows one class while hiding the rest.
 */
package app.util2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public
/**
 * Fragment切换工具
 *
 * 1. showFragment(String name, String currFragName, FragmentManager fmgr, int containerId)
 * 这个方法支持简单的两两切换，即当前fragment和传入的目标fragment。
 * 目标fragment尚未添加时，此次事务会以当前fragment的名称加入返回栈
 *
 * 2. showFragmentWithBackStack(String name, String currFragName, FragmentManager fmgr, int containerId, boolean addToBackStack)
 *  这个方法与上面那个方法类似，只是多了一个*addToBackStack*形参
 *  这个参数的作用是决定此次事务要不要加入返回栈
 *  true代表要加入，false代表不用加入
 *
 * 3. showFragmentWithArgs(String name, String currFragName, FragmentManager fmgr, int containerId, boolean addToBackStack, Object args)
 *  当你想传参数进去时你大概会需要这个方法
 *  目标fragment通过其类中的静态方法newInstance(Object)创建，并在提交后立即执行事务
 *
 * 4. showOnlyFragment(FragmentManager fmgr, String fragName)
 * 只显示指定的fragment，隐藏其他fragment
 */
class FragmentNavigator {


    /**
     * 启动新的fragment
     *
     * @param name                启动至新fragment的Java名称
     * @param currFragName       上一个fragment的java名称
     * @param fmgr                fragment管理器
     * @param containerId         容器id
     * @throws InstantiationException 初始化类异常
     * @throws IllegalAccessException 非法访问异常
     */
    public static void showFragment(String name, String currFragName, FragmentManager fmgr, int containerId)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // 开始管理事务
        FragmentTransaction fragmentTransaction = fmgr.beginTransaction();
        // The tag searched is the class name, which matches the tag given to add() below.
        Fragment toFragment = fmgr.findFragmentByTag(name);
        if(toFragment == null){
            // Needs a public no-argument constructor; the new instance is not yet added, so an add
            // branch below is taken.
            toFragment = (Fragment) Class.forName(name).newInstance();
        }else{
            if(toFragment.isVisible()){
                // Returning here leaves the opened transaction uncommitted, so nothing changes.
                return;
            }
        }
        Fragment currFragment = null;
        // A null or empty current name means there is nothing to hide.
        if (currFragName != null && !currFragName.equals("")) {
            currFragment = fmgr.findFragmentByTag(currFragName);
        }
        if (currFragment != null) {
            fragmentTransaction.hide(currFragment);
            if (toFragment.isAdded()){
                fragmentTransaction.show(toFragment);
            }else{
                if(currFragName != null){
                    // Only a newly added target creates a back-stack entry, named after the
                    // fragment being hidden; currFragName is non-null whenever currFragment is, so
                    // this test always passes.
                    fragmentTransaction.addToBackStack(currFragName);
                }
                fragmentTransaction.add(containerId, toFragment, name);
            }
        } else if (toFragment.isAdded()) {
            fragmentTransaction.show(toFragment);
        } else {
            fragmentTransaction.add(containerId, toFragment, name);
        }
        // commitAllowingStateLoss does not throw after the host has saved its state, at the cost
        // of this change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 启动新的fragment
     *
     * @param name                启动至新fragment的Java名称
     * @param currFragName       上一个fragment的java名称
     * @param fmgr                fragment管理器
     * @param containerId         容器id
     * @throws InstantiationException 初始化类异常
     * @throws IllegalAccessException 非法访问异常
     */
    public static void showFragmentWithBackStack(String name, String currFragName, FragmentManager fmgr, int containerId,
                                                 boolean addToBackStack)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // 开始管理事务
        FragmentTransaction fragmentTransaction = fmgr.beginTransaction();
        Fragment toFragment = fmgr.findFragmentByTag(name);
        if(toFragment == null){
            toFragment = (Fragment) Class.forName(name).newInstance();
        }else{
            if(toFragment.isVisible()){
                return;
            }
        }
        Fragment currFragment = null;
        if (currFragName != null && !currFragName.equals("")) {
            if (currFragName.equals(name)) {
                // Switching to the fragment that is already current is a no-op, which stops the
                // hide below from hiding the target itself.
                return;
            }
            currFragment = fmgr.findFragmentByTag(currFragName);
        }
        if (currFragment != null) {
            fragmentTransaction.hide(currFragment);
            if (toFragment.isAdded()){
                fragmentTransaction.show(toFragment);
            }else{
                // Unlike showFragment, recording the entry depends on the caller's addToBackStack
                // flag.
                if(currFragName != null && addToBackStack){
                    fragmentTransaction.addToBackStack(currFragName);
                }
                fragmentTransaction.add(containerId, toFragment, name);
            }
        } else if (toFragment.isAdded()) {
            fragmentTransaction.show(toFragment);
        } else {
            fragmentTransaction.add(containerId, toFragment, name);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 启动新的fragment
     *
     * @param name                启动至新fragment的Java名称
     * @param currFragName       上一个fragment的java名称
     * @param fmgr                fragment管理器
     * @param containerId         容器id
     * @throws InstantiationException 初始化类异常
     * @throws IllegalAccessException 非法访问异常
     */
    public static void showFragmentWithArgs(String name, String currFragName, FragmentManager fmgr, int containerId,
            boolean addToBackStack, Object args)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException
    {
        // 开始管理事务
        FragmentTransaction fragmentTransaction = fmgr.beginTransaction();
        Fragment toFragment = fmgr.findFragmentByTag(name);
        if(toFragment == null){
            // getDeclaredMethod looks only at the named class, so newInstance(Object) must be
            // declared there; it is invoked with a null receiver, so it must be static, and args
            // is passed through unchanged.
            Object object = Class.forName(name).getDeclaredMethod("newInstance", Object.class).invoke(null, args);
            toFragment = (Fragment) object;
        }else{
            if(toFragment.isVisible()){
                return;
            }
        }
        Fragment currFragment = null;
        if (currFragName != null && !currFragName.equals("")) {
            if (currFragName.equals(name)) {
                return;
            }
            currFragment = fmgr.findFragmentByTag(currFragName);
        }
        if (currFragment != null) {
            fragmentTransaction.hide(currFragment);
            if (toFragment.isAdded()){
                fragmentTransaction.show(toFragment);
            }else{
                if(currFragName != null && addToBackStack){
                    fragmentTransaction.addToBackStack(currFragName);
                }
                fragmentTransaction.add(containerId, toFragment, name);
            }
        } else {
            // In this branch currFragment is null, so the choice rests only on whether the target
            // is already added.
            if (!toFragment.isAdded() && currFragment == null){
                fragmentTransaction.add(containerId, toFragment, name);
            } else {
                fragmentTransaction.show(toFragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit at once, so the target is attached when this method returns.
        fmgr.executePendingTransactions();
    }

    /**
     * 显示指定的fragment，隐藏其他fragment
     * @param manager fragment管理器
     * @param name    要显示的fragment的Java类名
     */
    public static void showOnlyFragment(FragmentManager manager, String name){
        List<Fragment> fragmentList = manager.getFragments();
        // No fragments in the manager means there is no transaction to run.
        if(fragmentList == null || fragmentList.isEmpty()){//没有可用的fragment
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        //显示指定的fragment，隐藏其他fragment
        for(Fragment curr_fragment : fragmentList){
            if(curr_fragment == null || curr_fragment.getClass() == null){
                fragmentList.remove(curr_fragment);
                continue;
            }
            // Matches by class name, not by tag, so every fragment of that class is shown and all
            // others are hidden.
            if(curr_fragment.getClass().getName().equals(name)){
                transaction.show(curr_fragment);
            }else{
                transaction.hide(curr_fragment);
            }
        }
        // A plain commit throws IllegalStateException if called after the host has saved its
        // state, unlike the other methods here.
        transaction.commit();
    }
}
