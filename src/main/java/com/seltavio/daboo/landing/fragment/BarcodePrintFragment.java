/*
 * Turns content into a 2D code bitmap, shows it, and sends either that bitmap or a fixed raw
 * command to a Bluetooth printer through a BtService. setPrintData must run before
 * onActivityCreated so the bitmap is built from content. setDevice writes to statusItem, so it
 * works only after onCreateView. Clicks on either print button while the service is not in state 3
 * send the user to listener.showPrinterList() instead of printing, and the status row always does.
 */
package com.seltavio.daboo.landing.fragment;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.WeiXinCallback;
import com.seltavio.daboo.landing.widgets.MsgItems;
import com.zkc.helper.printer.BarcodeCreater;
import com.zkc.helper.printer.bt.BtService;

import java.io.UnsupportedEncodingException;

/**
 * Fragment Layout View
 *
 */
public class BarcodePrintFragment extends BaseFragment implements View.OnClickListener {

	private Button printImageButton;
	private ImageView qrImage;
	private Button printCommandButton;
	private MsgItems statusItem;
	private TextView titleText;
	
	private Bitmap qrBitmap = null;
	/**
	 * hexToBytes reads this as space-separated groups of two hex digits.
	 */
	private String hexCommand = "0C";//打印-换页符
	private BluetoothDevice device;
	public static BarcodeFormat format = BarcodeFormat.CODE_128;
	private WeiXinCallback listener;
	private BtService printService = null;
	private String content = "";
	/**
	 * statusItem is assigned in onCreateView, so calling this earlier throws a
	 * NullPointerException; the device name is shown as the row's right text.
	 */
	public void setDevice(BluetoothDevice device){
		this.device = device;
		statusItem.setRightText(device.getName());
	}
	public void setListener(WeiXinCallback listener){
		this.listener = listener;
	}
	
	/**
	 * Neither value is used right away: content is encoded in onActivityCreated, and printService
	 * is checked on each print click.
	 */
	public void setPrintData(String content,BtService printService){
		this.content = content;
		this.printService = printService;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 生成二维码或条形码
		if(content.length()>0){
			try {
				content = new String(content.getBytes("utf8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The click path passes 300 rather than 360 as the third argument, but it only runs
			// when no bitmap was made here, so an existing bitmap is the one printed.
			qrBitmap = BarcodeCreater.encode2dAsBitmap(content, 384, 360, 2);
		}
		
		qrImage.setImageBitmap(qrBitmap);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.barcode_status:
			listener.showPrinterList();
			break;
		case R.id.bt_print_image:
			// Any state other than 3 is treated as not connected: a toast is shown and the printer
			// list is opened.
			if (printService.getState() != 3) {
				toast(getActivity().getResources().getString(R.string.not_connected));
				listener.showPrinterList();
			}else {
				// Reached only when content was empty at onActivityCreated; the new bitmap is
				// stored so later clicks reuse it.
				if (qrBitmap == null) {
					qrBitmap = BarcodeCreater.encode2dAsBitmap(content, 384, 300, 2);
				}
				printService.printImage(qrBitmap);
			}
			break;
		case R.id.bt_print_command:
			if (printService.getState() != 3) {
				toast(getActivity().getResources().getString(R.string.not_connected));
				listener.showPrinterList();
			}else {
				byte[] cmdData = BarcodePrintFragment.hexToBytes(hexCommand);
				printService.write(cmdData);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns a digit's position in the lowercase digit string, so 'c' gives 12; a character not
	 * in the string gives -1 cast to byte.
	 */
	private static byte hexCharValue(char hexChar) {
		  return (byte) "0123456789abcdef".indexOf(hexChar);
	}
	/**
	 * Splits on single spaces and packs the first two characters of each group into one byte, high
	 * nibble first: "0C" lowercases to "0c", and 0 << 4 | 12 gives 12. A group shorter than two
	 * characters throws, and any extra characters are ignored.
	 */
	public static byte[] hexToBytes(String src) {
		  byte[] buffer = null;
		  String input = src.toLowerCase();
		  String[] parts = input.split(" ");
		  buffer = new byte[parts.length];
		  for (int i = 0; i < parts.length;i ++ ){
		   char[] hexChars = parts[i].toCharArray();
		   buffer[i]  = (byte) (hexCharValue(hexChars[0]) << 4 | hexCharValue(hexChars[1]));
		  }
		  return buffer;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_barcode_print, null);
		statusItem = (MsgItems) view.findViewById(R.id.barcode_status);
		statusItem.setOnClickListener(this);
		printImageButton = (Button) view.findViewById(R.id.bt_print_image);
		printImageButton.setOnClickListener(this);
		titleText = (TextView) view.findViewById(R.id.title_txt);
		qrImage = (ImageView) view.findViewById(R.id.qr_image);
		printCommandButton = (Button) view.findViewById(R.id.bt_print_command);
		printCommandButton.setOnClickListener(this);
		return view;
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
