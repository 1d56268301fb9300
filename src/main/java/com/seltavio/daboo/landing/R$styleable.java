/*
 * Maps each styleable group to an array of attribute IDs plus index constants, where a constant
 * named Group_attr is the position of that attribute's ID inside the Group array. The array fields
 * are final and are filled once by the static initializer when the class loads. Each array's
 * length matches its index range; for example, PullToRefresh has 19 entries for indices 0 to 18.
 */
package com.seltavio.daboo.landing;

public final class R$styleable
{
  /**
   * Four entries: icon is slot 0, color slot 1, text slot 2 and text_size slot 3.
   */
  public static final int[] ChangeColorIconView;
  public static final int ChangeColorIconView_color = 1;
  public static final int ChangeColorIconView_icon = 0;
  public static final int ChangeColorIconView_text = 2;
  public static final int ChangeColorIconView_text_size = 3;
  /**
   * Three entries: editLeftText at slot 0, editTextHint at 1 and editDrawRight at 2.
   */
  public static final int[] MsgEditItems;
  public static final int MsgEditItems_editDrawRight = 2;
  public static final int MsgEditItems_editLeftText = 0;
  public static final int MsgEditItems_editTextHint = 1;
  /**
   * Eight entries, and the index constants below cover slots 0 through 7 with no gaps or repeats.
   */
  public static final int[] MsgItems;
  public static final int MsgItems_bottomLine = 7;
  public static final int MsgItems_imgResource = 3;
  public static final int MsgItems_leftText = 0;
  public static final int MsgItems_rightArrowImage = 2;
  public static final int MsgItems_rightGravity = 4;
  public static final int MsgItems_rightHint = 5;
  public static final int MsgItems_rightText = 1;
  public static final int MsgItems_topLine = 6;
  /**
   * PreferenceView_titleText is 3 here while TitleView_titleText is 4, yet both slots hold the
   * same ID 2130771978. An index constant is therefore only valid with its own group's array.
   */
  public static final int[] PreferenceView;
  public static final int PreferenceView_android_drawable = 0;
  public static final int PreferenceView_prefDirectionOfParent = 2;
  public static final int PreferenceView_prefTextMiddleWhenOnlyText = 1;
  public static final int PreferenceView_rightLayout = 5;
  public static final int PreferenceView_summaryText = 4;
  public static final int PreferenceView_titleText = 3;
  public static final int[] PullToRefresh;
  public static final int PullToRefresh_ptrAdapterViewBackground = 16;
  public static final int PullToRefresh_ptrAnimationStyle = 12;
  public static final int PullToRefresh_ptrDrawable = 6;
  public static final int PullToRefresh_ptrDrawableBottom = 18;
  public static final int PullToRefresh_ptrDrawableEnd = 8;
  public static final int PullToRefresh_ptrDrawableStart = 7;
  public static final int PullToRefresh_ptrDrawableTop = 17;
  public static final int PullToRefresh_ptrHeaderBackground = 1;
  public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
  public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
  public static final int PullToRefresh_ptrHeaderTextColor = 2;
  public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
  public static final int PullToRefresh_ptrMode = 4;
  public static final int PullToRefresh_ptrOverScroll = 9;
  public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
  public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
  public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
  public static final int PullToRefresh_ptrShowIndicator = 5;
  public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
  /**
   * TabLayout and TitleView start with the same two IDs, so their textSize and textColor constants
   * are 0 and 1 in both groups.
   */
  public static final int[] TabLayout;
  public static final int TabLayout_android_textColor = 1;
  public static final int TabLayout_android_textSize = 0;
  public static final int TabLayout_divider = 4;
  public static final int TabLayout_dividerPadding = 3;
  public static final int TabLayout_itemBackground = 5;
  public static final int TabLayout_showDividers = 2;
  public static final int[] TitleView;
  public static final int TitleView_android_textColor = 1;
  public static final int TitleView_android_textSize = 0;
  public static final int TitleView_iconDrawable = 3;
  public static final int TitleView_rightLayout = 6;
  public static final int TitleView_summaryText = 5;
  public static final int TitleView_textMode = 2;
  public static final int TitleView_titleText = 4;
  /**
   * Two entries: state_current at slot 0 and state_free at slot 1.
   */
  public static final int[] WifiEncryptionState;
  public static final int WifiEncryptionState_state_current = 0;
  public static final int WifiEncryptionState_state_free = 1;

  /**
   * Runs once at class load and assigns every array field. The arrays are built in a different
   * order than the fields are declared, which has no effect because each field is set
   * independently.
   */
  static
  {
    // Within each array the IDs ascend. The slot order must stay in step with the index constants
    // above, because inserting an ID without renumbering them would shift every later lookup in
    // that group.
    int[] arrayOfInt1 = new int[2];
    arrayOfInt1[0] = 2130771968;
    arrayOfInt1[1] = 2130771969;
    WifiEncryptionState = arrayOfInt1;
    int[] arrayOfInt2 = new int[6];
    arrayOfInt2[0] = 16843161;
    arrayOfInt2[1] = 2130771972;
    arrayOfInt2[2] = 2130771973;
    arrayOfInt2[3] = 2130771978;
    arrayOfInt2[4] = 2130771979;
    arrayOfInt2[5] = 2130771981;
    PreferenceView = arrayOfInt2;
    int[] arrayOfInt3 = new int[3];
    arrayOfInt3[0] = 2130771990;
    arrayOfInt3[1] = 2130771991;
    arrayOfInt3[2] = 2130771992;
    MsgEditItems = arrayOfInt3;
    int[] arrayOfInt4 = new int[8];
    arrayOfInt4[0] = 2130771982;
    arrayOfInt4[1] = 2130771983;
    arrayOfInt4[2] = 2130771984;
    arrayOfInt4[3] = 2130771985;
    arrayOfInt4[4] = 2130771986;
    arrayOfInt4[5] = 2130771987;
    arrayOfInt4[6] = 2130771988;
    arrayOfInt4[7] = 2130771989;
    MsgItems = arrayOfInt4;
    // PullToRefresh slots do not follow declaration order; for example,
    // ptrRefreshableViewBackground is slot 0 and ptrHeaderBackground is slot 1. Look up the
    // constant's number rather than counting lines.
    int[] arrayOfInt5 = new int[19];
    arrayOfInt5[0] = 2130771997;
    arrayOfInt5[1] = 2130771998;
    arrayOfInt5[2] = 2130771999;
    arrayOfInt5[3] = 2130772000;
    arrayOfInt5[4] = 2130772001;
    arrayOfInt5[5] = 2130772002;
    arrayOfInt5[6] = 2130772003;
    arrayOfInt5[7] = 2130772004;
    arrayOfInt5[8] = 2130772005;
    arrayOfInt5[9] = 2130772006;
    arrayOfInt5[10] = 2130772007;
    arrayOfInt5[11] = 2130772008;
    arrayOfInt5[12] = 2130772009;
    arrayOfInt5[13] = 2130772010;
    arrayOfInt5[14] = 2130772011;
    arrayOfInt5[15] = 2130772012;
    arrayOfInt5[16] = 2130772013;
    arrayOfInt5[17] = 2130772014;
    arrayOfInt5[18] = 2130772015;
    PullToRefresh = arrayOfInt5;
    int[] arrayOfInt6 = new int[6];
    arrayOfInt6[0] = 16842901;
    arrayOfInt6[1] = 16842904;
    arrayOfInt6[2] = 2130771974;
    arrayOfInt6[3] = 2130771975;
    arrayOfInt6[4] = 2130771976;
    arrayOfInt6[5] = 2130771977;
    TabLayout = arrayOfInt6;
    // The last three IDs equal the last three in PreferenceView, covering titleText, summaryText
    // and rightLayout at slots 4 to 6 here versus 3 to 5 there.
    int[] arrayOfInt7 = new int[7];
    arrayOfInt7[0] = 16842901;
    arrayOfInt7[1] = 16842904;
    arrayOfInt7[2] = 2130771970;
    arrayOfInt7[3] = 2130771971;
    arrayOfInt7[4] = 2130771978;
    arrayOfInt7[5] = 2130771979;
    arrayOfInt7[6] = 2130771981;
    TitleView = arrayOfInt7;
    int[] arrayOfInt8 = new int[4];
    arrayOfInt8[0] = 2130771993;
    arrayOfInt8[1] = 2130771994;
    arrayOfInt8[2] = 2130771995;
    arrayOfInt8[3] = 2130771996;
    ChangeColorIconView = arrayOfInt8;
  }
}
