/*
 * Lets a user bind a router by its MAC address, either typed in or read from a QR scan. Typed
 * input is lowercased, given colons if it has twelve characters and none of them are colons,
 * checked against a six-pair hex pattern and passed to the BindCallback set through setCallback.
 * Scanned data instead goes to ApiClient.saveRouter with the stored Authorization value, the agent
 * ID and the device ID. BindHandler receives that reply and closes the progress dialog.
 * BindLayoutListener calls the scroll helper after each layout change.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seltavio.daboo.landing.activity.CaptureActivity;
import com.seltavio.daboo.landing.callback.BindCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.fragment.BaseFragment;
import com.seltavio.daboo.landing.utils.NetworkUtils;

public class MacBindFragment extends BaseFragment
  implements View.OnClickListener
{
  private EditText macInput;
  LinearLayout contentLayout;
  ScrollView scrollView;
  private Button scanQrButton;
  private Button submitButton;
  private AlertDialog progressDialog;
  private BindCallback callback = null;
  /**
   * Created together with the fragment, so it exists before any saveRouter reply arrives. It calls
   * dismissProgress and toast on this fragment.
   */
  private Handler handler = new BindHandler(this);

  // Inserts a colon after every two characters of the (optionally "key=value") input
  private String formatMac(String paramString)
  {
    // When an '=' appears after the first character, only the text after the first '=' is kept,
    // then lowercased and trimmed. For example, "mac=AABBCCDDEEFF" becomes "aabbccddeeff".
    if (paramString.indexOf("=") > 0) {
      paramString = paramString.substring(paramString.indexOf("=") + 1).toLowerCase().trim();
    }
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 1; i <= paramString.length(); i++) {
      localStringBuilder.append(paramString.charAt(i - 1));
      if (i % 2 == 0) {
        localStringBuilder.append(":");
      }
    }
    // With the 12 characters the only caller passes, the loop ends on a colon, which this
    // substring removes: "aabbccddeeff" gives "aa:bb:cc:dd:ee:ff".
    return localStringBuilder.substring(0, localStringBuilder.length() - 1).toString();
  }

  final void dismissProgress()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
  }

  private boolean isValidMac(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    // Requires exactly six colon-separated pairs of hex digits in either case, such as
    // "aa:bb:cc:dd:ee:ff". The {2}+ quantifiers are possessive and match the same as {2} here.
    return paramString.matches("^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$");
  }

  private void showProgress(String paramString)
  {
    // The dialog is created once and reused. If it is already showing, the new message is not
    // applied.
    if (this.progressDialog == null)
      this.progressDialog = new AlertDialog.Builder(getActivity()).create();
    if (!this.progressDialog.isShowing()) {
      this.progressDialog.show();
      this.progressDialog.setCancelable(true);
      this.progressDialog.setCanceledOnTouchOutside(false);
      Window localWindow = this.progressDialog.getWindow();
      localWindow.setContentView(R.layout.dialog_loading_info);
      localWindow.setGravity(Gravity.CENTER_VERTICAL);
      localWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      TextView localTextView = (TextView)localWindow.findViewById(R.id.show_info);
      localTextView.setText(paramString);
    }
  }

  public void setCallback(BindCallback paramBindCallback) {
    this.callback = paramBindCallback;
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Request code 0 matches the scan started in onClick.
    if ((paramInt2 == Activity.RESULT_OK) && 
      (paramInt1 == 0)) {
      // The scanned text goes to the server unchanged; only typed input is formatted and checked.
      String str = paramIntent.getStringExtra("data");

      showProgress(getResources().getString(R.string.binding_progress));
      // The progress dialog shown first is closed by BindHandler for every reply code.
      ApiClient.saveRouter(this.handler, str, this.application.getSessionPrefs().getString("Authorization", ""), this.application.getUserInfo().getAgentID(), NetworkUtils.getDeviceId(getActivity()));
    }
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId()) {
    case R.id.scanBindBtn:
      Intent localIntent = new Intent(getActivity(), CaptureActivity.class);
      localIntent.putExtra("type", "checkMac");
      // Request code 0 is the value onActivityResult checks for.
      startActivityForResult(localIntent, 0);
      break;
    case R.id.textBindBtn:
      // Network availability is checked before any validation, so an offline user gets this
      // message even for empty input.
      if (!NetworkUtils.isNetworkAvailable(getActivity())) {
        toast(R.string.network_not_connected);
        return;
      }
      // Lowercasing here means both formatted and colon-separated input reach the callback in
      // lower case. For example, "AABBCCDDEEFF" becomes "aa:bb:cc:dd:ee:ff".
      String str = this.macInput.getText().toString().trim().toLowerCase();
      if (!TextUtils.isEmpty(str)) {
        // Input without colons must be exactly 12 characters and is then formatted. Either way,
        // the result must then match isValidMac.
        if (str.indexOf(":") < 0)
        {
          if (str.length() == 12) {
            str = formatMac(str);
          } else {
            toast("请输入正确的Mac地址");
            return;
          }
        }
        if (!isValidMac(str)) {
          toast("请输入正确的Mac地址");
          return;
        }

        // The keyboard is hidden only after validation passes.
        this.application.hideKeyboard(this.submitButton);

        // callback must have been set through setCallback before this button is used.
        this.callback.bindRouter(str);
      } else {
        toast("请输入Mac地址");
      }
      break;
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_mac_bind, null);
    this.contentLayout = ((LinearLayout)localView.findViewById(R.id.unbindLin));

    this.scanQrButton = ((Button)localView.findViewById(R.id.scanBindBtn));

    this.scanQrButton.setOnClickListener(this);
    this.submitButton = ((Button)localView.findViewById(R.id.textBindBtn));

    this.submitButton.setOnClickListener(this);
    this.macInput = ((EditText)localView.findViewById(R.id.bindEditText));

    this.scrollView = ((ScrollView)localView.findViewById(R.id.unbindScrollView));
    // The listener is not removed in this class, so it runs after every layout pass while the view
    // exists.
    this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BindLayoutListener(this));

    return localView;
  }

  public void onHiddenChanged(boolean paramBoolean) {
    super.onHiddenChanged(paramBoolean);
  }

  public void onStop()
  {
    super.onStop();
  }
}
