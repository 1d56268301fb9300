/*
 * Lists the app's attribute resource IDs, whose type byte is 0x01. Layout XML and styled-attribute
 * reads identify a custom attribute by an int like these. The fields fill every entry from 0x00 to
 * 0x2F, and, as in the other resource classes, they are compile-time constants copied into the
 * code that references them.
 */
package com.seltavio.daboo.landing;

public final class R$attr {
    public static final int bottomLine = 0x7F010015;
    public static final int color = 0x7F01001A;
    public static final int divider = 0x7F010008;
    public static final int dividerPadding = 0x7F010007;
    public static final int editDrawRight = 0x7F010018;
    public static final int editLeftText = 0x7F010016;
    public static final int editTextHint = 0x7F010017;
    public static final int icon = 0x7F010019;
    public static final int iconDrawable = 0x7F010003;
    public static final int imgResource = 0x7F010011;
    public static final int itemBackground = 0x7F010009;
    public static final int leftText = 0x7F01000E;
    public static final int prefDirectionOfParent = 0x7F010005;
    public static final int prefTextMiddleWhenOnlyText = 0x7F010004;
    /**
     * The ptr-prefixed attributes hold entries 0x1D to 0x2F as one unbroken run, starting with
     * ptrRefreshableViewBackground. ptrAdapterViewBackground takes 0x2D, and ptrDrawableTop and
     * ptrDrawableBottom come last at 0x2E and 0x2F.
     */
    public static final int ptrAdapterViewBackground = 0x7F01002D;
    public static final int ptrAnimationStyle = 0x7F010029;
    public static final int ptrDrawable = 0x7F010023;
    public static final int ptrDrawableBottom = 0x7F01002F;
    public static final int ptrDrawableEnd = 0x7F010025;
    public static final int ptrDrawableStart = 0x7F010024;
    public static final int ptrDrawableTop = 0x7F01002E;
    public static final int ptrHeaderBackground = 0x7F01001E;
    public static final int ptrHeaderSubTextColor = 0x7F010020;
    public static final int ptrHeaderTextAppearance = 0x7F010027;
    public static final int ptrHeaderTextColor = 0x7F01001F;
    public static final int ptrListViewExtrasEnabled = 0x7F01002B;
    public static final int ptrMode = 0x7F010021;
    public static final int ptrOverScroll = 0x7F010026;
    public static final int ptrRefreshableViewBackground = 0x7F01001D;
    public static final int ptrRotateDrawableWhilePulling = 0x7F01002C;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7F01002A;
    public static final int ptrShowIndicator = 0x7F010022;
    public static final int ptrSubHeaderTextAppearance = 0x7F010028;
    public static final int rightArrowImage = 0x7F010010;
    public static final int rightGravity = 0x7F010012;
    public static final int rightHint = 0x7F010013;
    public static final int rightLayout = 0x7F01000D;
    public static final int rightText = 0x7F01000F;
    public static final int showDividers = 0x7F010006;
    /**
     * state_current and state_free take entries 0x00 and 0x01, the lowest attribute IDs in this
     * class.
     */
    public static final int state_current = 0x7F010000;
    public static final int state_free = 0x7F010001;
    public static final int summarySize = 0x7F01000C;
    public static final int summaryText = 0x7F01000B;
    public static final int text = 0x7F01001B;
    public static final int textMode = 0x7F010002;
    /**
     * text_size at 0x1C is a separate attribute from text at 0x1B and from summarySize at 0x0C. No
     * naming rule links their IDs, so each must be referenced by its own field.
     */
    public static final int text_size = 0x7F01001C;
    public static final int titleText = 0x7F01000A;
    public static final int topLine = 0x7F010014;

    public R$attr() {
    }
}
