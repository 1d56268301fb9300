/*
 * Holds a title view, a value view and an icon view for one message row, plus the
 * CheckablePlacesAdapter that owns it.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 消息项UI模板
 * 
 */
class MessageHolder {
   MessageHolder(CheckablePlacesAdapter owner) {
      this.owner = owner;
   }
    
    final CheckablePlacesAdapter owner;

    TextView titleText;
    TextView valueText;
    ImageView iconView;
    
}
