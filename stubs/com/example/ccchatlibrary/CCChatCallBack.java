// Stand-in for the CC classroom SDK's chat callback.
package com.example.ccchatlibrary;

public interface CCChatCallBack<T> {
    void onSuccess(T data);

    void onFailure(String message);
}
