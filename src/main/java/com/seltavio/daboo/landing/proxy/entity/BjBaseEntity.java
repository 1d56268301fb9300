/*
 * Adds no fields to SaveSuccessEntity; it only supplies its own Parcelable CREATOR, built by
 * BaseBean.Creator for this class.
 */
package com.seltavio.daboo.landing.proxy.entity;

import android.os.Parcelable;

import com.seltavio.daboo.landing.entity.BaseBean;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;

/**
 * 返回：status.code 为 "1" 时成功，data 为数据（对象或数组时为其 JSON 文本）；与 SaveSuccessEntity 同形
 */
public class BjBaseEntity extends SaveSuccessEntity {
	public static final Parcelable.Creator<BjBaseEntity> CREATOR = new BaseBean.Creator<BjBaseEntity>(BjBaseEntity.class);
}
