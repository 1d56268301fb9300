/*
 * Handles a choice in the category dialog. It reads the chosen ItemEntity by the clicked index,
 * shows its name on the owner's category row and stores its id as that row's tag.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.content.DialogInterface;

import com.seltavio.daboo.landing.entity.ItemEntity;

import java.util.List;

class ItemChoiceListener
  implements DialogInterface.OnClickListener
{
  /**
   * Raw list in the same order as the dialog entries, so the clicked index maps straight onto it.
   */
  private final List items;
  final BusinessEditFragment owner;

  ItemChoiceListener(BusinessEditFragment paramBusinessEditFragment, List paramList)
  {
    this.owner = paramBusinessEditFragment;
    this.items = paramList;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ItemEntity localItemEntity = (ItemEntity)this.items.get(paramInt);
    this.owner.categoryItem.setRightText(localItemEntity.getItemName());
    this.owner.categoryItem.setTag(localItemEntity.getItemId());
  }
}
