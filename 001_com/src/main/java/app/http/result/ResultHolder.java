/*
 * Holds a parsed response envelope, set and read through plain accessors: a status code, a message
 * and description, the paging position and size, and a typed payload. code is an Integer, so it
 * stays null when unset, while pageIndex and pageSize default to 0.
 */
package app.http.result;

public class ResultHolder<T> {
    public Integer code;
    public String message;
    public String description;
    public int pageIndex;
    public int pageSize;
    public T data;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCode() {
        return code;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public T getData() {
        return data;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setData(T data) {
        this.data = data;
    }
}
