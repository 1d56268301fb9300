/*
 * Asks for an account number. When the trimmed text is non-empty and passes
 * NetworkUtils.isMobileNumber, it asks a PageCallback to run its checkAccount request. The
 * callback comes from the constructor or, failing that, from the hosting activity if that activity
 * implements PageCallback. getAccount lets the callback read the trimmed input afterwards.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.fragment.BaseFragment;
import com.seltavio.daboo.landing.utils.NetworkUtils;

public class AccountCheckFragment extends BaseFragment
  implements View.OnClickListener
{
  private PageCallback callback;
  private Button checkButton;
  private EditText accountInput;

  /**
   * The no-argument constructor lets the system recreate the fragment. The callback is then taken
   * from the activity on the first valid click.
   */
  public AccountCheckFragment()
  {
  }

  public AccountCheckFragment(PageCallback paramPageCallback)
  {
    this.callback = paramPageCallback;
  }

  public String getAccount() {
    return this.accountInput.getText().toString().trim();
  }

  public void onActivityCreated(Bundle paramBundle) {
    super.onActivityCreated(paramBundle);
  }
  public void onClick(View paramView) {
    switch (paramView.getId()) {
    case R.id.businessAccountNextBtn:
      String str = this.accountInput.getText().toString();
      // Empty and whitespace-only input get the empty-account message; for example, " " fails
      // here. Any other input is then checked as a mobile number.
      if (TextUtils.isEmpty(str.trim())) {
        toast(R.string.account_check_empty);
      } else if (!NetworkUtils.isMobileNumber(str.trim())) {
        toast(R.string.account_check_invalid);
      } else {
        if (this.callback == null && getActivity() instanceof PageCallback) {
          this.callback = (PageCallback) getActivity();
        }
        // With no callback from either source, the click does nothing.
        if (this.callback != null) {
          this.callback.requestData("checkAccount");
        }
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
    View localView = paramLayoutInflater.inflate(R.layout.fragment_account_check, null);

    this.accountInput = ((EditText)localView.findViewById(R.id.businessAccountAdd));
    this.checkButton = ((Button)localView.findViewById(R.id.businessAccountNextBtn));
    this.checkButton.setOnClickListener(this);

    return localView;
  }

  public void onPause()
  {
    super.onPause();
  }
}
