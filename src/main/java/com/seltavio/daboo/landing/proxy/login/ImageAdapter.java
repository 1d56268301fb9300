/*
 * Feeds the owner's image grid from the shared BitmapUtils.imageEntities list. While the list
 * holds fewer than 15 entries, a trailing add-image cell is added. Each cell view is inflated once
 * and then reused through a ViewHolder stored as its tag, and the cell size comes from the owner's
 * itemLayoutParams. ImageItemClickListener uses the same position rule, so a position equal to the
 * list size means the add cell.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltavio.daboo.landing.utils.BitmapUtils;

@SuppressLint({"HandlerLeak"})
public class ImageAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private int selected = -1;
  final BusinessEditFragment owner;

  public ImageAdapter(BusinessEditFragment paramBusinessEditFragment, Context paramContext)
  {
    this.owner = paramBusinessEditFragment;
    this.inflater = LayoutInflater.from(paramContext);
  }

  public int getCount()
  {
    // one extra cell for adding an image while fewer than 15 are shown
    if (BitmapUtils.imageEntities.size() < 15)
      return 1 + BitmapUtils.imageEntities.size();
    // At 15 entries the count stays 15, so there is no add cell and getView never receives
    // position 15.
    return BitmapUtils.imageEntities.size();
  }

  public Object getItem(int paramInt)
  {
    // Items are not served through this method; getView reads the shared list directly by
    // position.
    return null;
  }

  public long getItemId(int paramInt)
  {
    return 0L;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder localViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.item_grid_image, paramViewGroup, false);
      localViewHolder = new ViewHolder(this.owner);
      localViewHolder.image = ((ImageView)paramView.findViewById(R.id.item_grida_image));
      localViewHolder.badge = ((ImageView)paramView.findViewById(R.id.deleteImgView));
      localViewHolder.container = ((RelativeLayout)paramView.findViewById(R.id.imgRel));
      localViewHolder.container.setLayoutParams(this.owner.itemLayoutParams);
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
    }
    // The position equal to the list size is the add cell. For example, with 3 images position 3
    // shows the add icon and hides the delete badge.
    if (paramInt == BitmapUtils.imageEntities.size())
    {
      localViewHolder.image.setImageBitmap(BitmapFactory.decodeResource(this.owner.getResources(), R.drawable.image_add));
      localViewHolder.badge.setVisibility(View.GONE);
    }
    else
    {
      localViewHolder.image.setImageBitmap(BitmapUtils.imageEntities.get(paramInt).getBitmap());
      // The URL is re-tagged on every bind because a recycled view still carries the tag from its
      // previous position.
      localViewHolder.image.setTag(BitmapUtils.imageEntities.get(paramInt).getUrl());
      localViewHolder.badge.setVisibility(View.VISIBLE);
    }
    return paramView;
  }
}
