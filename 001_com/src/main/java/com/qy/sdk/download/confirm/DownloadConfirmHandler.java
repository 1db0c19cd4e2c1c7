/*
 * Bridges the ad SDK's download-confirmation callback, whose interface is loaded by name at
 * runtime, into this SDK's event flow. The constructor builds a dynamic proxy for that interface.
 * registerListener hands the proxy to an ad object through a setter found by reflection. When the
 * SDK calls onDownloadConfirm, the proxy passes the method and arguments to the Callback2; in the
 * interstitial adapter that callback calls showConfirm, which raises an AdEvent whose cancel and
 * confirm actions go back to the SDK's own callback argument. The constructor must succeed before
 * registerListener is useful, since the proxy field is set only there.
 */
package com.qy.sdk.download.confirm;

import android.app.Activity;

import com.qy.sdk.ads.compliance.QYDownloadConfirmCallBack;
import com.qy.sdk.core.model.AdEvent;
import com.qy.sdk.core.model.AdEventListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DownloadConfirmHandler {

  /**
   * Stays null if the listener interface class can't be loaded, because the constructor only
   * prints that exception.
   */
  public Object proxy;
  public Callback2 callback;

  public DownloadConfirmHandler(Callback2 callback) {
    this.callback = callback;
    try {
      proxy = Proxy.newProxyInstance(DownloadUrlDecoder.class.getClassLoader(), new Class[]{
              Class.forName("com.qq.e.comm.compliance.DownloadConfirmListener")
      }, new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
          // Only onDownloadConfirm calls with at least four arguments reach the callback, because
          // showConfirm reads args[0] and args[3]. Every call, forwarded or not, returns null.
          boolean flag = method != null
                  && "onDownloadConfirm".equals(method.getName())
                  && args != null
                  && args.length >= 4;
          if (flag) {
            if (DownloadConfirmHandler.this.callback != null) {
              DownloadConfirmHandler.this.callback.handle(method, args);
            }
          }
          return null;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Walks from the object's own class up through its superclasses and returns the first declared
   * match, so a method declared only on a parent is still found. Returns null if nothing matches
   * before Object.
   */
  private Method findMethod(Object value, String methodName, Class[] args) {
    for (Class clz = value.getClass(); clz != Object.class; clz = clz.getSuperclass()) {
      try {
        return clz.getDeclaredMethod(methodName, args);
      } catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * args[0] must be the Activity and args[3] the SDK's callback object. The event's cancel and
   * confirm actions call that object's onCancel and onConfirm reflectively. A bad cast or a short
   * array is caught and printed, and then no event is sent.
   */
  public void showConfirm(AdEventListener eventListener, Object[] args) {
    try {
      eventListener.onAdEvent(new AdEvent.AdEventBuilder().setActivity((Activity) args[0])
              .setDownloadConfirmCallBack(new QYDownloadConfirmCallBack() {

                @Override
                public void onCancel() {
                  try {
                    // getDeclaredMethod searches only args[3]'s runtime class, not its parents.
                    args[3].getClass().getDeclaredMethod("onCancel").invoke(args[3]);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                @Override
                public void onConfirm() {
                  try {
                    args[3].getClass().getDeclaredMethod("onConfirm").invoke(args[3]);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }).build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void registerListener(Object target, String methodName) {
    Method method = null;
    try {
      Class clz = target.getClass();
      method = clz.getDeclaredMethod(methodName, Class.forName("com.qq.e.comm.compliance.DownloadConfirmListener"));
      // If the setter is found but invoke throws, method is already non-null, so the superclass
      // search below is skipped.
      method.invoke(target, proxy);
    } catch (Exception e) {
    }
    // The setter may be declared on a superclass of the target.
    if (null == method) {
      try {
        findMethod(target, methodName,
                new Class[]{Class.forName("com.qq.e.comm.compliance.DownloadConfirmListener")}).invoke(target, proxy);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public interface Callback2 {
    void handle(Method method, Object[] args);
  }

  public interface InvokeCallback extends Callback2 {
  }
}
