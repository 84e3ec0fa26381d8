/*
 * Dialog-styled screen that checks three password fields locally and, if they pass, sends the old
 * and new passwords through ChangePasswordApi. A failed check opens DialogCustomAlertMsg with a
 * message and finishes this screen, so the typed text is lost. Success shows a toast and finishes;
 * an error shows the Volley message and keeps the screen open. Touch handlers on three eye views
 * show a field's text only while it is pressed.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ChangePasswordApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.ChangePasswordApiResponse;
import com.zenderia.infinity.utils.AppUtils;

/**
 * 
 * This activity will provide facility to change the password.
 *
 */

public class ChangePasswordActivity extends Activity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {
	private EditText oldPasswordEdit, newPasswordEdit, retypePasswordEdit;
	private ImageView cancelImage;
	private TextView saveButton, cancelButton;
	private ProgressDialog progressDialog;
	private View eyeButton1, eyeButton2, eyeButton3;
    
	
	/**
	 * Keeps the soft keyboard hidden when the screen opens.
	 */
	private void setListeners(){
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		eyeButton1.setOnTouchListener(this);
		eyeButton2.setOnTouchListener(this);
		eyeButton3.setOnTouchListener(this);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
		
		oldPasswordEdit.setOnFocusChangeListener(this);
		newPasswordEdit.setOnFocusChangeListener(this);
		retypePasswordEdit.setOnFocusChangeListener(this);
	}
	
	/**
	 * progressDialog must already exist, which initProgressDialog ensures in onCreate.
	 * onRestResponse casts the reply to ChangePasswordApiResponse and passes it to onSuccess, so a
	 * reply of another type throws ClassCastException.
	 */
	private void changePassword(){
		progressDialog.show();
		ChangePasswordApi.changePassword(getOldPassword(),
				getNewPassword(),
				new ResponseCallback() {
			
				public void onSuccess(ChangePasswordApiResponse changePasswordResponse) {
					progressDialog.dismiss();
					Toast.makeText(ChangePasswordActivity.this, "Password changed successfully.", Toast.LENGTH_SHORT).show();
					finish();
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					if((!isFinishing()) &&(progressDialog!=null)&&(progressDialog.isShowing()))
						progressDialog.dismiss();
					Toast.makeText(ChangePasswordActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onRestResponse(Object response) {
					onSuccess((ChangePasswordApiResponse)response);				
				}
			});
	}
	/**
	 * Finishing after starting the alert means the user comes back to a fresh form.
	 */
	private void showAlert(String message) {
		Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
	    intent.putExtra("type", "PopUp");
	    intent.putExtra("msg", message);
	    startActivity(intent);
	    finish();
	}
	
	private void bindViews(){
		oldPasswordEdit = (EditText)findViewById(R.id.curr_pw_et);
		newPasswordEdit = (EditText)findViewById(R.id.new_pw_et);
		retypePasswordEdit = (EditText)findViewById(R.id.retype_pw_et);
		saveButton = (TextView)findViewById(R.id.save_btn);
		cancelButton = (TextView)findViewById(R.id.cancel_btn);
		cancelImage = (ImageView)findViewById(R.id.cancel_imageView);
		eyeButton1 = findViewById(R.id.password_imageBtn1);
		eyeButton2 = findViewById(R.id.password_imageBtn2);
		eyeButton3 = findViewById(R.id.password_imageBtn3);
	}
	private void initProgressDialog() {
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();
	}

	public String getOldPassword(){
		return oldPasswordEdit.getText().toString();
	}
	public String getRetypedPassword(){
		return retypePasswordEdit.getText().toString();
	}
	public String getNewPassword(){
		return newPasswordEdit.getText().toString();
	}

	
	@Override
	public void onClick(View view) {
		if(view.getId() == saveButton.getId()){
			// Checks run in order and only the first failure is shown; for example, old, new and
			// retyped all equal to abc pass the first two checks and fail the third.
			if(getOldPassword().isEmpty() || getNewPassword().isEmpty() || getRetypedPassword().isEmpty()){
				showAlert("Passwords cannot be empty!");
			} else if (!(getNewPassword().equals(getRetypedPassword()))) {
				showAlert("Password Mismatch!");
			} else if(getOldPassword().equals(getNewPassword())){
				showAlert("Password cannot be same as old password!");
			} else {
				changePassword();
			}
		} else if(cancelImage.getId() == view.getId()){
			finish();
		} else if (cancelButton.getId() == view.getId()){
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.NewDialog);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_password);
		bindViews();
		setListeners();
		initProgressDialog();
	}

	
	/**
	 * ACTION_DOWN switches the matching field to plain text, and ACTION_UP sets input type 129
	 * again. The cursor is moved to the end after each change. Returning true consumes every touch
	 * on these views.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == eyeButton1.getId())
	    {
	      switch (event.getAction()) {
	      case MotionEvent.ACTION_DOWN:
	        oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
	        oldPasswordEdit.setSelection(oldPasswordEdit.getText().length());
	        break;
	      case MotionEvent.ACTION_UP:
	        oldPasswordEdit.setInputType(129);
	        oldPasswordEdit.setSelection(oldPasswordEdit.getText().length());
	      }
	    }

	    if (v.getId() == eyeButton2.getId())
	    {
	      switch (event.getAction()) {
	      case MotionEvent.ACTION_DOWN:
	        newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
	        newPasswordEdit.setSelection(newPasswordEdit.getText().length());
	        break;
	      case MotionEvent.ACTION_UP:
	        newPasswordEdit.setInputType(129);
	        newPasswordEdit.setSelection(newPasswordEdit.getText().length());
	      }
	    }
	    if (v.getId() == eyeButton3.getId())
	    {
	      switch (event.getAction()) {
	      case MotionEvent.ACTION_DOWN:
	        retypePasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
	        retypePasswordEdit.setSelection(retypePasswordEdit.getText().length());
	        break;
	      case MotionEvent.ACTION_UP:
	        retypePasswordEdit.setInputType(129);
	        retypePasswordEdit.setSelection(retypePasswordEdit.getText().length());
	      }
	    }
	    return true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

}
