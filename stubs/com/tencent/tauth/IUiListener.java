// Stand-in for the unserved QQ Connect SDK (QQ sign-in is not rebuilt): receives the outcome of a
// login or a user-info request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
