/*
 * Inherits all share-callback handling from Umeng's WBShareCallBackActivity unchanged.
 */
package com.torvatro.cobank.ui;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
