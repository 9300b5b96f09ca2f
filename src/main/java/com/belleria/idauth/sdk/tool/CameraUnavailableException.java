package com.belleria.idauth.sdk.tool;

/**
 * 摄像头不可用（查询摄像头时出错）。Thrown when the camera service cannot be queried.
 */
public class CameraUnavailableException extends RuntimeException {

    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
