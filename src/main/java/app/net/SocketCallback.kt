package app.net

/**
 * Subclasses must handle login success and both token failures; the message and socket hooks do
 * nothing by default, so override only those needed.
 */
abstract class SocketCallback {
    /**
     * 登录返回
     * @param result String
     */
    abstract fun onLoginSuccess(result: String)


    /**
     * token 不存在
     */
    abstract fun onTokenIncorrect()

    /**
     * token 不合法
     */
    abstract fun onTokenInvalid()

    /**
     * 消息，包含 请求、通知
     * @param json String
     */
    open fun messageNotStatement(json: String) {
    }

    /**
     * socket 连接成功
     */
    open fun onSocketConnected() {

    }

    /**
     * 连接服务器失败，回调
     */
    open fun onSocketConnectionFailed(exception: Exception) {

    }

    /**
     * socket 启动重连
     */
    open fun onSocketStartReconnect() {

    }

    /**
     * socket 断开连接
     */
    open fun onSocketDisConnected(exception: Exception) {

    }
}
