/*
 * A dialog with a spinning listening icon, shown while a SpeechRecognizer listens. Touching
 * outside does not close it, and dismissing it stops that recognizer. setRecognizer must be called
 * before dismiss, because dismiss calls stopListening on the stored field directly.
 */
package com.seltavio.daboo.landing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.iflytek.cloud.SpeechRecognizer;
import com.seltavio.daboo.landing.R;

public class VoiceListenDialog extends Dialog{

	private Context context;
	private ImageView listeningIcon;
	private SpeechRecognizer recognizer;
	
	public void setRecognizer(SpeechRecognizer recognizer){
		this.recognizer = recognizer;
	}
	public VoiceListenDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	@Override
	public void dismiss(){
		recognizer.stopListening();
		super.dismiss();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_listening_voice);
		listeningIcon = (ImageView) findViewById(R.id.listening_iv);
		setCanceledOnTouchOutside(false);
	
	}
	@Override
	public void show(){
		super.show();
		// super.show() runs first because it triggers onCreate, which sets listeningIcon. The
		// rotation is made linear so it spins at constant speed.
		Animation operatingAnim = AnimationUtils.loadAnimation(context, R.xml.rotate_anim);
		operatingAnim.setInterpolator(new LinearInterpolator());
		listeningIcon.startAnimation(operatingAnim);
	}
}
