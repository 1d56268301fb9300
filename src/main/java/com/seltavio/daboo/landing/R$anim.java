/*
 * Maps the app's animation resource names to int IDs with type byte 0x04, the kind of ID that
 * Android animation loading calls such as AnimationUtils.loadAnimation take.
 */
package com.seltavio.daboo.landing;

public final class R$anim {
    /**
     * Entries run from 0x00 to 0x0A without a gap, and loading_progressbar_anim is entry 0.
     */
    public static final int loading_progressbar_anim = 0x7F040000;
    public static final int loading_progressbar_anim2 = 0x7F040001;
    public static final int main_popup_enter = 0x7F040002;
    public static final int main_popup_exit = 0x7F040003;
    public static final int push_top_in = 0x7F040004;
    public static final int push_top_out = 0x7F040005;
    public static final int umeng_fb_audio_play_anim = 0x7F040006;
    public static final int umeng_fb_dialog_enter_anim = 0x7F040007;
    public static final int umeng_fb_dialog_exit_anim = 0x7F040008;
    public static final int update_loading_progressbar_anim = 0x7F040009;
    public static final int voice_anim_gif = 0x7F04000A;

    public R$anim() {
    }
}
