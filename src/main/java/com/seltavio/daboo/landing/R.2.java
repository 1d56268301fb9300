package com.seltavio.daboo.landing;

/**
 * 自动生成的资源库
 */
public final class R {
}
