/*
 * Wraps one MaterialDialog with the BA and event name it was created with, and passes show, hide,
 * progress, checkbox, list-item and action-button calls straight to that dialog. The item methods
 * edit the dialog's own item list in place. The Notify methods are the separate step that tells
 * the dialog to refresh after such edits. Lists read back are copied into new B4A Lists with every
 * entry turned into a String.
 */
package de.qualalor.materialdialogs;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

@BA.ShortName("MaterialDialog")
public class MaterialDialogWrapper {

	/**
	 * Set only by the three-argument constructor; an instance made with the empty constructor has
	 * no dialog, so its other methods rely on the three-argument constructor.
	 */
	private MaterialDialog mDialog;
	private BA mBa;
	private String mEventName;
	/**
	 * These hold the library's names for the three action buttons, so B4A code can pass one of
	 * these strings to EnableActionButton.
	 */
	public static String ACTION_POSITIVE = DialogAction.POSITIVE.toString();
	public static String ACTION_NEGATIVE = DialogAction.NEGATIVE.toString() ;
	public static String ACTION_NEUTRAL = DialogAction.NEUTRAL.toString() ;
	
	public MaterialDialogWrapper(MaterialDialog Dialog,BA Ba,String EventName){
		mDialog = Dialog;
		mBa = Ba;
		mEventName = EventName;
	}
	public MaterialDialogWrapper(){

	}
	public void Dismiss(){
		mDialog.dismiss();
	}
	public void Show(){
		mDialog.show();
	}
	public void Hide(){
		mDialog.hide();
	}
	public int getCurrentProgress(){
		return mDialog.getCurrentProgress();
	}
	public void setCurrentProgress(int Progress){
		mDialog.setProgress(Progress);
	}
	public void setMaxProgress(int Max){
		mDialog.setMaxProgress(Max);
	}
	public int getMaxProgress(){
		return mDialog.getMaxProgress();
	}
	public void IncrementProgress(int By){
		mDialog.incrementProgress(By);
	}
	public Object getTag(){
		return mDialog.getTag();
	}
	public void setPromptCheckBoxChecked(Boolean Checked){
		mDialog.setPromptCheckBoxChecked(Checked);
	}
	public Boolean getPromptCheckBoxChecked(){
		return mDialog.isPromptCheckBoxChecked();
	}
	public List getItems(){
		List ret = new List();
		ret.Initialize();
		// Each entry goes through String.valueOf, so styled text keeps only its characters and a
		// null item becomes "null".
		for (int i = 0;i<mDialog.getItems().size();i++){
			ret.Add(String.valueOf(mDialog.getItems().get(i)));
		}
		return ret;
	}
	public List getSelectedIndices(){
		List ret = new List();
		ret.Initialize();
		// The int indices are stored as strings; for example, indices {1, 3} produce a List
		// holding "1" and "3".
		for (int i = 0;i<mDialog.getSelectedIndices().length;i++){
			ret.Add(String.valueOf(mDialog.getSelectedIndices()[i]));
		}
		return ret;
	}
	public int getSelectedIndex(){
		return mDialog.getSelectedIndex();
	}
	public void RemoveItem(int Index){
		mDialog.getItems().remove(Index);
	}
	public void AddItemAt(int Index,CharSequence Item){
		mDialog.getItems().add(Index, Item);
	}
	public void AddItem(CharSequence Item){
		mDialog.getItems().add(Item);
	}
	public void NotifyItemsChanged(){
		mDialog.notifyItemsChanged();
	}
	public void NotifyItemChanged(int Index){
		mDialog.notifyItemChanged(Index);
	}
	public void NotifyItemInserted(int Index){
		mDialog.notifyItemInserted(Index);
	}
	public void ClearSelectedIndices(){
		mDialog.clearSelectedIndices();
	}
	public void ClearSelectedIndices2(Boolean SendCallBack){
		mDialog.clearSelectedIndices(SendCallBack);
	}
	public void setContent(CharSequence Content){
		mDialog.setContent(Content);
	}
	public boolean IsShowing(){
		return mDialog.isShowing();
	}

	public void EnableActionButton(String Button,Boolean Enable){
		// Starts as POSITIVE, so a Button string that matches none of the three constants enables
		// or disables the positive button.
		DialogAction da = DialogAction.POSITIVE;
		if(ACTION_POSITIVE.equals(Button)){
			da = DialogAction.POSITIVE;
		}
		if(ACTION_NEGATIVE.equals(Button)){
			da = DialogAction.NEGATIVE;
		}
		if(ACTION_NEUTRAL.equals(Button)){
			da = DialogAction.NEUTRAL;
		}
		mDialog.getActionButton(da).setEnabled(Enable);
	}
}
