/*
 * Carries the List<RounterBean> type so fastjson can parse the result array into beans; the
 * callback is only stored.
 */
package com.seltavio.daboo.landing.fragment;

import com.alibaba.fastjson.TypeReference;
import com.seltavio.daboo.landing.entity.RounterBean;

import java.util.List;

class RouterListTypeReference extends TypeReference<List<RounterBean>> {
    final RouterListCallback callback;

    RouterListTypeReference(RouterListCallback callback) {
        this.callback = callback;
    }
}
