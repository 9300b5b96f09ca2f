/*
 * Extends the JPush JCommonService without adding anything, so all behavior is inherited.
 */
package com.torvatro.cobank.exception;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
