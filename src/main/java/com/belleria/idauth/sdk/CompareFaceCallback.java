package com.belleria.idauth.sdk;

import com.belleria.idauth.NotProguard;

/**
 * 人脸比对结果回调（DetectEngine 只保存它，比对功能未提供）。
 * The face comparison callback type; DetectEngine only holds it.
 */
@NotProguard
public interface CompareFaceCallback {
}
