/*
 * ApiClient passes the reply String to onSuccess and the IOException to onFail.
 */
package com.common.sns.c;

/** Reply of an API request: the body on success, the error on failure, both on the main thread. */
public interface ApiCallback {
    void onSuccess(Object data);

    void onFail(Object data);
}
