/*
 * Holds integer resource IDs for the app's style resources as constants, one per style name, so
 * code can refer to a style by field rather than by raw number.
 */
package com.seltavio.daboo.landing;

public final class R$style
{
  public static final int AppBaseTheme = 2131427328;
  public static final int AppTheme = 2131427329;
  public static final int Animations_Bottom_to_top = 2131427330;
  public static final int ListDialogStyle = 2131427334;
  public static final int MyDialogStyle = 2131427333;
  public static final int PopupAnimation = 2131427331;
  public static final int umeng_fb_image_dialog_anim = 2131427336;
  public static final int umeng_fb_speech_dialog_style = 2131427335;
  public static final int voicedialog = 2131427332;
}
