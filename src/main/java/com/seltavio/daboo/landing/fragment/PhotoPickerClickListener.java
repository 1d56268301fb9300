/*
 * Handles the two buttons of the photo dialog. It closes the dialog, then starts either a camera
 * capture into a new file (request code 1) or a gallery pick (request code 0). Both results arrive
 * in ChargeCashFragment.onActivityResult.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.FileUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.Date;

class PhotoPickerClickListener implements OnClickListener {

	final ChargeCashFragment chargeFragment;

	PhotoPickerClickListener(ChargeCashFragment fragment) {
		this.chargeFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		chargeFragment.dismissPicDialog();
		Intent intent = null;
		switch (view.getId()) {
		case R.id.photo_camera:
			try {
				// Camera capture needs external storage; without it, a message is shown and
				// nothing starts.
				if (!NetworkUtils.isSdCardUnavailable()) {
					chargeFragment.photoTimeStamp = chargeFragment.dateFormat.format(new Date());
					// The file name is business followed by a 14-digit yyyyMMddHHmmss timestamp
					// and .jpg, in the folder from getSavePath.
					chargeFragment.photoFile = FileUtils.createFile("business" + chargeFragment.photoTimeStamp
							+ ".jpg", chargeFragment.getSavePath(chargeFragment.getActivity()));
					chargeFragment.photoTimeStamp = chargeFragment.dateFormat.format(new Date());
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// EXTRA_OUTPUT makes the camera app write the full photo to photoFile, which
					// onActivityResult checks for existence.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(chargeFragment.photoFile));
					chargeFragment.startActivityForResult(intent, 1);
				} else {
					chargeFragment.toast(R.string.msg_sdcard_error);
				}
			} catch (Exception e) {
				// A failure creating the file or starting the camera is only logged.
				e.printStackTrace();
			}
			break;
		case R.id.photo_picker:
			intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			// Picks from images in shared external storage; onActivityResult turns the returned
			// URI into a file path.
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			chargeFragment.startActivityForResult(intent, 0);
			break;

		}
	}
}
