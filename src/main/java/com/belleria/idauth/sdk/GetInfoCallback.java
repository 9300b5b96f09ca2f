package com.belleria.idauth.sdk;

import com.belleria.idauth.NotProguard;

/**
 * 证件信息查询回调（DetectEngine 只保存它，查询功能未提供）。
 * The info lookup callback type; DetectEngine only holds it.
 */
@NotProguard
public interface GetInfoCallback {
}
