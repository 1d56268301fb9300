/*
 * Lets the user bind a router either by typing its MAC address or by scanning. A typed address is
 * trimmed, lower-cased, given colons if needed and validated, then passed to the bind listener.
 * The scan button opens CaptureActivity with the business ID read in onCreate and the router count
 * from the list fragment. Views are looked up in onCreateView, and a layout listener keeps the
 * scroll view in position as the layout changes.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.CaptureActivity;
import com.seltavio.daboo.landing.listener.BindListener;
import com.seltavio.daboo.landing.utils.NetworkUtils;

public class BindRouterFragment extends BaseFragment implements View.OnClickListener {
    private Button bindButton;
    /**
     * Starts empty and is replaced in onCreate by the activity intent's BusinessID extra, which is
     * null if that extra is absent; it is forwarded to the scan screen.
     */
    private String businessId = "";
    private BindListener bindListener;
    /**
     * Package-private so GlobalLayoutListener can read it, together with scrollView, on each
     * layout pass.
     */
    LinearLayout rootLayout;
    private EditText macInput;
    private Button submitButton;
    ScrollView scrollView;

    // Drops any "key=" prefix and puts a colon after every two characters.
    private String convertMac(String rawMac) {
        // Only an = after the first character triggers stripping; for example mac=AABBCCDDEEFF
        // becomes aabbccddeeff.
        if (rawMac.indexOf("=") > 0) {
            rawMac = rawMac.substring(rawMac.indexOf("=") + 1).toLowerCase().trim();
        }
        StringBuilder mac = new StringBuilder();
        // Counting from 1 makes i the number of characters copied so far, so a colon follows each
        // even count: aabbccddeeff builds aa:bb:cc:dd:ee:ff: before the final trim.
        for (int i = 1; i <= rawMac.length(); i++) {
            mac.append(rawMac.charAt(i - 1));
            if (i % 2 == 0) {
                mac.append(":");
            }
        }
        // Drops the colon appended after the final pair.
        return mac.substring(0, mac.length() - 1).toString();
    }

    private boolean isValidMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        // Accepts exactly six colon-separated pairs of hex digits in either case, such as
        // aa:bb:cc:dd:ee:ff; five pairs or dash separators fail.
        return mac.matches("^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$");
    }

    public void setBindListener(BindListener listener) {
        bindListener = listener;
    }

    public void handleScanResult(String path) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_mac_address:
                // Network is checked before any input is read, so without a connection only the
                // bad-network toast appears.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    String mac = macInput.getText().toString().trim().toLowerCase();
                    if (TextUtils.isEmpty(mac)) {
                        toast("请输入Mac地址");
                        break;
                    }
                    // Input without colons must be exactly 12 characters to be converted; input
                    // that already has colons skips conversion and goes straight to the format
                    // check, so aabb:ccddeeff is rejected there.
                    if (mac.indexOf(":") < 0) {
                        if (mac.length() != 12) {
                            toast("请输入正确的Mac地址");
                            break;
                        } else {
                            mac = convertMac(mac);
                        }
                    }
                    if (!isValidMac(mac)) {
                        toast("请输入正确的Mac地址");
                        break;
                    }
                    application.hideKeyboard(submitButton);
                    // bindListener is called without a null check, so setBindListener must have
                    // run before this click.
                    bindListener.bindRouter(mac);
                    break;
                } else {
                    toast(R.string.ok_bad_network);
                    break;
                }

            case R.id.button_scan:
                // Expects a BusinessRouterListFragment registered under this tag in the activity;
                // its router count goes to the scanner screen.
                int count = ((BusinessRouterListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("bindListFragment"))
                        .getRouterCount();
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                intent.putExtra("BusinessID", businessId);
                intent.putExtra("route_count", count);
                intent.putExtra("type", "addRouter");
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessId = getActivity().getIntent().getStringExtra("BusinessID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bind_router, null);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        bindButton = (Button) contentView.findViewById(R.id.button_scan);
        bindButton.setOnClickListener(this);
        submitButton = (Button) contentView.findViewById(R.id.submit_mac_address);
        submitButton.setOnClickListener(this);
        macInput = (EditText) contentView.findViewById(R.id.mac_address);
        scrollView = (ScrollView) contentView.findViewById(R.id.scroll_view);
        // Re-runs the scroll adjustment on every layout pass of the root layout.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
