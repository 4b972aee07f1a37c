package de.qualalor.materialdialogs;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

/** The FileChooserDialog that raised a MaterialDialogsManager event, handed to the event sub. */
@BA.ShortName("FileChooserDialog")
public class FileChooserDialogWrapper {
	private FileChooserDialog mDialog;
	private BA mBa;

	public FileChooserDialogWrapper(FileChooserDialog Dialog, BA Ba) {
		mDialog = Dialog;
		mBa = Ba;
	}

	public FileChooserDialogWrapper() {
	}

	public void Dismiss() {
		mDialog.dismiss();
	}
}
