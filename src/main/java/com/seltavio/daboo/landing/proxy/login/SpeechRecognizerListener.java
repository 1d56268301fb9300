/*
 * Feeds speech recognition results into one of the owner's text fields. Each partial result is
 * appended to the owner's shared voiceText. On the last result the voice dialog closes and the
 * text goes to the field chosen by target. The dialog opens when speech begins and closes on an
 * error.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.seltavio.daboo.landing.utils.SpeechResultParser;

class SpeechRecognizerListener
  implements RecognizerListener
{
  /**
   * Target field: 1 is the name, 2 the address and 3 the description; any other value writes
   * nothing.
   */
  private int target = 0;
  final BusinessEditFragment owner;

  public SpeechRecognizerListener(BusinessEditFragment paramBusinessEditFragment, int paramInt)
  {
    this.owner = paramBusinessEditFragment;
    this.target = paramInt;
  }

  public void onBeginOfSpeech()
  {
    this.owner.voiceDialog.show();
  }

  public void onEndOfSpeech()
  {
  }

  public void onError(SpeechError paramSpeechError)
  {
    this.owner.voiceDialog.dismiss();
  }

  public void onEvent(int paramInt1, int paramInt2, int paramInt3, Bundle paramBundle)
  {
  }

  public void onResult(RecognizerResult paramRecognizerResult, boolean paramBoolean)
  {
    String str = SpeechResultParser.parseSpeechResult(paramRecognizerResult.getResultString());
    // Results accumulate across calls; for example, "hel" then "lo" gives "hello" on the final
    // call unless the owner resets voiceText in between.
    this.owner.voiceText = this.owner.voiceText + str;
    if (paramBoolean)
    {
      this.owner.voiceDialog.dismiss();
      if (!TextUtils.isEmpty(this.owner.voiceText))
        switch (this.target)
        {
        default:
          break;
        case 1:
          // The name and address fields are replaced and the description is appended to; in each
          // case the cursor moves to the end.
          this.owner.nameEdit.setText(this.owner.voiceText);
          this.owner.nameEdit.setSelection(this.owner.nameEdit.getText().toString().length());
          break;
        case 2:
          this.owner.addressEdit.setText(this.owner.voiceText);
          this.owner.addressEdit.setSelection(this.owner.addressEdit.getText().toString().length());
          break;
        case 3:
          this.owner.descriptionInput.append(this.owner.voiceText);
          this.owner.descriptionInput.setSelection(this.owner.descriptionInput.getText().toString().length());
          break;
        }
    }
  }

  public void onVolumeChanged(int paramInt)
  {
  }
}
