/*
 * Declares four token outcomes: success with the token, an error code, or an incorrect or invalid
 * token.
 */
package com.dallavan.service.message;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

@ImplementedByAnnotation("com.dallavan.match.match.message.ZilyTokenCallbackImpl")
public interface ITokenCallback extends Serializable {
    void onSuccess(String token);

    void onError(AuthStatusCallback$ErrorCode errorCode);

    void onTokenIncorrect();

    void onTokenInvalid();
}
