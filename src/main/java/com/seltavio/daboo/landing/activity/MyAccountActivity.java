/*
 * Read-only account screen that fills four non-clickable items from session preferences. When
 * userType is "1" the data comes from a ProxyUser JSON and the role reads as agent. Otherwise it
 * comes from a UserInfo JSON under "user", and the role is chosen from the employee level.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.User.UserInfo;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.widgets.MsgItems;

/**
 * 我的账户界面
 */
@SuppressLint("NewApi")
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    private MsgItems itemAccount, itemName, itemAddress, itemRole;
    /**
     * Assigned in onCreate before fillInfo runs, since fillInfo reads every value from it.
     */
    private SharedPreferences preferences;

    private void fillInfo() {
        itemAccount = (MsgItems) findViewById(R.id.msgitem_account);
        itemAccount.setClickable(false);
        itemName = (MsgItems) findViewById(R.id.msgitem_name);
        itemName.setClickable(false);
        itemAddress = (MsgItems) findViewById(R.id.msgitem_address);
        itemAddress.setClickable(false);
        itemRole = (MsgItems) findViewById(R.id.msgitem_role);
        itemRole.setClickable(false);
        // A missing userType defaults to "", which takes the employee branch.
        if (preferences.getString("userType", "").equals("1")) {
            ProxyUser proxyUser = JsonParser.parseObject(preferences.getString("", ""), ProxyUser.class);
            // When parsing yields null, the items keep whatever their layout shows.
            if (proxyUser != null) {
                itemAccount.setRightText(proxyUser.getUsername());
                itemName.setRightText(proxyUser.getTruename());
                itemAddress.setRightText(proxyUser.getAddress());
                itemRole.setRightText("代理商");
            }
        } else {
            UserInfo user = JsonParser.parseObject(
                    preferences.getString("user", ""), UserInfo.class);
            if (user != null) {
                itemAccount.setRightText(user.getMobilePhone());
                itemName.setRightText(user.getEmpName());
                // Levels "1", "2" and "3" map to head, manager and the nihil string; any other
                // level leaves the role item unset.
                if (user.getEmpLevel().equals("1")) {
                    itemRole.setRightText("负责人");
                } else if (user.getEmpLevel().equals("2")) {
                    itemRole.setRightText(getResources().getString(
                            R.string.manager));
                } else if (user.getEmpLevel().equals("3")) {
                    itemRole.setRightText(getResources().getString(
                            R.string.nihil));
                }
                itemAddress.setRightText(user.getEmpAddress());
            }
        }
    }

    private void initTitle() {
        TitleView title = getTitleView();
        title.setTitle(getResources().getString(R.string.account_manage));
        title.setOnIconClicked(new MyAccountCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // The preferences must be set before fillInfo, and the title is set up before the items
        // are filled.
        preferences = application.getSessionPrefs();
        initTitle();
        fillInfo();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
