package d.h.g.c.f.callback;

public interface ResultCallback<T> {

    /**
     * 当接口调用成功时回调该方法
     *
     * @param data 服务端返回的数据
     */
    void onSuccess(T data);

    /**
     * 当接口调用失败时回调该方法
     *
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    void onFail(int errorCode, String errorMsg);
}
