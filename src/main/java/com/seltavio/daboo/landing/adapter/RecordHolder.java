/*
 * Caches two text views, an image button and a container layout for one row of a
 * RouterDetailAdapter, and keeps a reference to that adapter.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

//路由历史收益记录风格模板
class RecordHolder {
   RecordHolder(RouterDetailAdapter owner) {
      this.owner = owner;
   }
    
    final RouterDetailAdapter owner;

    TextView firstText;
    TextView secondText;
    ImageButton actionButton;
    LinearLayout container;
    
}
