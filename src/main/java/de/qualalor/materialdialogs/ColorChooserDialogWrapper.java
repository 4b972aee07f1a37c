package de.qualalor.materialdialogs;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.color.ColorChooserDialog;

/** The ColorChooserDialog that raised a MaterialDialogsManager event, handed to the event sub. */
@BA.ShortName("ColorChooserDialog")
public class ColorChooserDialogWrapper {
	private ColorChooserDialog mDialog;
	private BA mBa;

	public ColorChooserDialogWrapper(ColorChooserDialog Dialog, BA Ba) {
		mDialog = Dialog;
		mBa = Ba;
	}

	public ColorChooserDialogWrapper() {
	}

	public void Dismiss() {
		mDialog.dismiss();
	}
}
