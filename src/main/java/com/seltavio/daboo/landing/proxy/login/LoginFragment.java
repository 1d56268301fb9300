/*
 * Login screen. It checks the typed account and password, sends the login request through
 * ApiClient with this fragment's Handler, and on success stores the user in the application and
 * preferences before starting a content fetch. The static deliverLoginResult and applyLoginEnabled
 * let other classes in the package invoke handleLoginResult and setLoginEnabled. The login button
 * starts unclickable, and setLoginEnabled switches its background and clickability together.
 * onActivityCreated relies on the views that onCreateView looks up.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.seltavio.daboo.landing.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seltavio.daboo.landing.activity.MainActivityNew;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.User;
import com.seltavio.daboo.landing.fragment.BaseFragment;
import com.seltavio.daboo.landing.task.ContentFetchTask;
import com.seltavio.daboo.landing.utils.NetworkUtils;

@SuppressLint("ValidFragment")
@TargetApi(9)
public class LoginFragment extends BaseFragment
  implements View.OnClickListener
{
  private Button loginButton;
  private AlertDialog loadingDialog;
  private SharedPreferences prefs;
  private TextView errorText;
  ImageButton clearAllButton;
  ImageButton clearPasswordButton;
  EditText userNameInput;
  EditText passwordInput;
  LinearLayout inputLayout;
  ScrollView scrollView;
  /**
   * Receives the login reply and, later, the ContentFetchTask messages; both requests post back to
   * this same handler.
   */
  Handler handler = new LoginHandler(this);

  /**
   * Each input field gets a focus listener and a text watcher, all given this fragment as their
   * owner.
   */
  private void bindListeners()
  {
    this.userNameInput.setOnFocusChangeListener(new AccountFocusListener(this));
    this.userNameInput.addTextChangedListener(new AccountTextWatcher(this));
    this.passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
  }

  /**
   * Parses the user JSON carried in msg.obj and stores the auth code and user in the application.
   * It then persists the raw JSON and the session fields; commit writes synchronously, so they are
   * saved before the content fetch starts.
   */
  void handleLoginResult(Message paramMessage)
  {
    User.UserInfo localUserInfo = JsonParser.parseObject((String)paramMessage.obj, User.UserInfo.class);
    this.application.setAuthCode(localUserInfo.getAuthCode());
    this.application.setUserInfo(localUserInfo);
    SharedPreferences.Editor localEditor = this.application.getPreferences().edit();
    localEditor.putBoolean("isLogined", true);
    localEditor.putString("user", (String)paramMessage.obj);
    // userType "1" is the value onActivityCreated checks to refill the user name on the next
    // visit.
    localEditor.putString("userType", "1");
    // Login time in milliseconds since the epoch.
    localEditor.putLong("lastLoginTime", System.currentTimeMillis());
    localEditor.putString("sessionUserName", this.userNameInput.getText().toString());
    localEditor.putString("sessionPassword", this.passwordInput.getText().toString());
    localEditor.commit();
    new ContentFetchTask(this.handler, this.application).execute(new String[0]);
  }

  static void deliverLoginResult(LoginFragment paramLoginFragment, Message paramMessage)
  {
    paramLoginFragment.handleLoginResult(paramMessage);
  }

  static void applyLoginEnabled(LoginFragment paramLoginFragment, boolean paramBoolean)
  {
    paramLoginFragment.setLoginEnabled(paramBoolean);
  }

  /**
   * Reuses one dialog instance. If the dialog is already showing, the call returns early and the
   * message text is not updated.
   */
  private void showLoadingDialog(String paramString)
  {
    if (this.loadingDialog == null)
      this.loadingDialog = new AlertDialog.Builder(getActivity()).create();
    if (this.loadingDialog.isShowing())
      return;
    // The window content is replaced after show(), since AlertDialog builds its own layout when
    // first shown and would otherwise replace this one.
    this.loadingDialog.show();
    this.loadingDialog.setCancelable(true);
    this.loadingDialog.setCanceledOnTouchOutside(false);
    Window localWindow = this.loadingDialog.getWindow();
    localWindow.setContentView(R.layout.dialog_loading_info);
    localWindow.setGravity(Gravity.CENTER_VERTICAL);
    localWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    ((TextView)localWindow.findViewById(R.id.show_info)).setText(paramString);
  }

  void setLoginEnabled(boolean paramBoolean)
  {
    // Disabled means a grey background and no clicks; enabled uses the green selector and accepts
    // clicks.
    if (!paramBoolean)
    {
      this.loginButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.grey_bg));
      this.loginButton.setClickable(false);
      return;
    }
    this.loginButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_green_but));
    this.loginButton.setClickable(true);
  }

  final void dismissLoadingDialog()
  {
    // The null check covers the case where no loading dialog was ever created.
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
  }

  /**
   * Finishes the host activity after starting the main one, so pressing back does not return to
   * this screen.
   */
  final void goToMain()
  {
    startActivity(new Intent(getActivity(), MainActivityNew.class));
    getActivity().finish();
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    this.prefs = this.application.getPreferences();
    bindListeners();
    // Restores the last user name only when the saved userType is "1", as written by
    // handleLoginResult. The cursor goes to the trimmed length, so with "abc " it lands at 3,
    // before the trailing space.
    String str = this.prefs.getString("sessionUserName", "");
    if (this.prefs.getString("userType", "").equals("1"))
    {
      this.userNameInput.setText(str);
      this.userNameInput.setSelection(this.userNameInput.getText().toString().trim().length());
    }
    this.loginButton.setOnClickListener(this);
    // Starts unclickable until something calls setLoginEnabled(true).
    this.loginButton.setClickable(false);
    this.clearAllButton.setOnClickListener(this);
    this.clearPasswordButton.setOnClickListener(this);
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.user_name_delete:
      this.userNameInput.setText("");
      this.passwordInput.setText("");
      break;
    case R.id.pwd_delete:
      this.passwordInput.setText("");
      break;
    case R.id.but_login:
      String userName = this.userNameInput.getText().toString();
      String password = this.passwordInput.getText().toString();
      // Checks run in the order network, account, password. The first one that fails shows its
      // message, and no request is sent.
      if (!NetworkUtils.isNetworkAvailable(getActivity()))
        toast(getActivity().getResources().getString(R.string.network_not_connected));
      else if (TextUtils.isEmpty(userName))
        toast(getActivity().getResources().getString(R.string.login_account_empty));
      else if (TextUtils.isEmpty(password))
        toast(getActivity().getResources().getString(R.string.login_password_empty));
      else {
        InputMethodManager localInputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the loading dialog appears.
        localInputMethodManager.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
        showLoadingDialog(getActivity().getResources().getString(R.string.login_progress));
        // The result arrives asynchronously on handler; the last argument is passed as an empty
        // string.
        ApiClient.login(this.handler, userName, password, "");
      }
      break;
    default:
      break;
    }
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_proxy_login, paramViewGroup, false);
    this.userNameInput = ((EditText)localView.findViewById(R.id.edit_user_name));
    this.passwordInput = ((EditText)localView.findViewById(R.id.edit_pass_word));
    this.errorText = ((TextView)localView.findViewById(R.id.forgot_password));
    this.errorText.setVisibility(View.GONE);
    this.loginButton = ((Button)localView.findViewById(R.id.but_login));
    this.clearAllButton = ((ImageButton)localView.findViewById(R.id.user_name_delete));
    this.clearPasswordButton = ((ImageButton)localView.findViewById(R.id.pwd_delete));
    this.inputLayout = ((LinearLayout)localView.findViewById(R.id.loginLin));
    this.scrollView = ((ScrollView)localView.findViewById(R.id.loginScrollView));
    // Layout listener on the input block, given this fragment as owner; it runs on every global
    // layout pass of that block.
    this.inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(this));
    return localView;
  }
}
