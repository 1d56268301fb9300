/*
 * Shows nearby Bluetooth devices found by a printer service and lets the user connect to or
 * disconnect from the printer. attachService supplies the service and a handler and must run
 * before onActivityCreated, because startScan uses printerService at once. bindListAdapter turns
 * the static devices list into list rows. A StatusPollThread posts a StatusUpdateRunnable every
 * 300 ms, and that runnable sets the status text and rebinds the list according to the service
 * state. The running flag and the pollThread field stop the poller when the fragment is hidden or
 * destroyed.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.zkc.helper.printer.Device;
import com.zkc.helper.printer.bt.BtService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterScanFragment extends BaseFragment
  implements View.OnClickListener
{
  /**
   * The list is static, so all instances share it. startScan clears it before each scan, and
   * toDeviceMaps reads it on every rebind.
   */
  public static List<Device> devices = new ArrayList();
  private GlobalContext appContext = null;
  ListView deviceList;
  BtService printerService = null;
  private ArrayAdapter<String> listAdapter = null;
  BluetoothDevice selectedDevice = null;
  private Handler handler = null;
  /**
   * This is the current poller. A StatusPollThread keeps looping only while it is still the value
   * of this field.
   */
  Thread pollThread = null;
  /**
   * Cleared on hide and on destroy to end the polling loop at its next check.
   */
  boolean running = true;
  private Button scanButton;
  private LinearLayout scanningLayout;
  TextView statusText = null;

  /**
   * Builds one map per device with title (name) and description (address), the keys
   * PrinterItemClickListener reads back. The string argument is not used, and a null devices list
   * gives an empty result.
   */
  private List<Map<String, String>> toDeviceMaps(String paramString)
  {
    ArrayList localArrayList = new ArrayList();

    if (devices == null) {
      return localArrayList;
    }

    for (int i = 0; i < devices.size(); i++) {
      HashMap localHashMap = new HashMap();

      localHashMap.put("title", devices.get(i).deviceName);
      localHashMap.put("description", devices.get(i).deviceAddress);
      localArrayList.add(localHashMap);
    }

    return localArrayList;
  }

  final void showConnectedDialog(String paramString)
  {
    // show() comes first so that the custom layout set on the window afterwards replaces the
    // dialog's default content.
    AlertDialog localAlertDialog = new AlertDialog.Builder(getActivity()).create();
    localAlertDialog.show();
    Window localWindow = localAlertDialog.getWindow();
    localWindow.setContentView(R.layout.dialog_confirm_message);
    localWindow.setGravity(Gravity.CENTER_VERTICAL);
    // Width is the screen width minus 12 dp.
    localWindow.setLayout(this.appContext.getScreenWidth() - NetworkUtils.dpToPx(getActivity(), 12.0F), WindowManager.LayoutParams.WRAP_CONTENT);

    TextView localTextView = (TextView)localWindow.findViewById(R.id.dialogMessage);
    localTextView.setText("您已连接打印机：" + paramString + "，是否断开？");

    // Cancel only closes the dialog. The commit button, relabelled for disconnecting, closes it
    // and then disconnects.
    Button cancelButton = (Button)localWindow.findViewById(R.id.cancelBtn);
    cancelButton.setText(getActivity().getString(R.string.dialog_cancel));
    cancelButton.setOnClickListener(new DismissDialogListener(this, localAlertDialog));

    Button disconnectButton = (Button)localWindow.findViewById(R.id.commitBtn);
    disconnectButton.setText("断开");
    disconnectButton.setOnClickListener(new DisconnectListener(this, localAlertDialog));
  }

  /**
   * Clears the old results, opens the service if it is not open yet, starts a scan and rebinds the
   * list, which is now empty.
   */
  private void startScan()
  {
    if (devices != null) {
      devices.clear();
    }
    if (!this.printerService.IsOpen()) {
      this.printerService.open(getActivity());
    }
    this.listAdapter.clear();
    this.printerService.scan();
    bindListAdapter();
  }

  public void bindListAdapter()
  {
    // A new adapter is built on every call, so the rows always match the current contents of
    // devices. The poller calls this on each tick while the service reports state 7 or 8.
    SimpleAdapter localSimpleAdapter = new SimpleAdapter(getActivity(), toDeviceMaps("simple-list-item-2"), R.layout.item_bluetooth_device, new String[] { "title", "description" }, new int[] { R.id.bluetoothName, R.id.bluetoothAdrr });

    this.deviceList.setAdapter(localSimpleAdapter);
  }

  public void setSelectedDevice(BluetoothDevice paramBluetoothDevice)
  {
    this.selectedDevice = paramBluetoothDevice;
  }
  public void attachService(BtService paramBtService, Handler paramHandler) {
    this.printerService = paramBtService;
    this.handler = paramHandler;
  }

  public void showScanning()
  {
    this.scanningLayout.setVisibility(View.VISIBLE);
    this.scanButton.setVisibility(View.GONE);
  }

  public void showIdle()
  {
    this.scanningLayout.setVisibility(View.GONE);
    this.scanButton.setVisibility(View.VISIBLE);
  }

  public void onActivityCreated(Bundle paramBundle) {
    super.onActivityCreated(paramBundle);
    showIdle();
    this.listAdapter = new ArrayAdapter(getActivity(), R.drawable.device_name);
    this.deviceList.setOnItemClickListener(new PrinterItemClickListener(this));

    // Scanning starts as soon as the activity exists, so printerService must already be set
    // through attachService.
    startScan();

    // Polling starts after the first scan, so the status text begins following the service state
    // right away.
    this.pollThread = new StatusPollThread(this);
    this.pollThread.start();
  }
  public void onClick(View paramView) {
    switch (paramView.getId()) {
    case R.id.scanBtn:
      startScan();
      break;
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The application context is cast to GlobalContext, which showConnectedDialog uses for the
    // screen width.
    this.appContext = ((GlobalContext)getActivity().getApplicationContext());
    View localView = paramLayoutInflater.inflate(R.layout.fragment_printer_scan, null);
    this.deviceList = ((ListView)localView.findViewById(R.id.lv_device));

    this.statusText = ((TextView)localView.findViewById(R.id.noticeText));
    this.scanButton = ((Button)localView.findViewById(R.id.scanBtn));
    this.scanButton.setOnClickListener(this);
    this.scanningLayout = ((LinearLayout)localView.findViewById(R.id.blueToothRefreshingLin));

    return localView;
  }

  public void onDestroy()
  {
    super.onDestroy();
    this.running = false;
    if (this.printerService != null) {
      // Pending StatusUpdateRunnable posts check printerService for null, so they do nothing after
      // this point.
      this.printerService = null;
    }
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException localInterruptedException) {
      localInterruptedException.printStackTrace();
    }
  }

  public void onHiddenChanged(boolean paramBoolean) {
    super.onHiddenChanged(paramBoolean);
    // Hiding stops polling. Showing again starts a fresh thread, since a finished Thread cannot be
    // restarted; an older poller stops once it is no longer pollThread.
    if (paramBoolean) {
      this.running = false;
    } else {
      this.running = true;
      this.pollThread = new StatusPollThread(this);
      this.pollThread.start();
    }
  }

  public void onStop()
  {
    super.onStop();
  }
}
