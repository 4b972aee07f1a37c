package de.qualalor.materialdialogs;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;

/** The FolderChooserDialog that raised a MaterialDialogsManager event, handed to the event sub. */
@BA.ShortName("FolderChooserDialog")
public class FolderChooserDialogWrapper {
	private FolderChooserDialog mDialog;
	private BA mBa;

	public FolderChooserDialogWrapper(FolderChooserDialog Dialog, BA Ba) {
		mDialog = Dialog;
		mBa = Ba;
	}

	public FolderChooserDialogWrapper() {
	}

	public void Dismiss() {
		mDialog.dismiss();
	}
}
