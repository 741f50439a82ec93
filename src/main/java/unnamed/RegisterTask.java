/*
 * Registers accounts in two independent modes: as a Runnable for the manual form and as an
 * AsyncTask for automatic device registration. Both build a GET URL from ApiConstants, call
 * HttpClient.request and, on success, set ApiConstants.loginString and store the login in the
 * "login" preferences. Failures end in a RegisterErrorDialog, which reads this task's context and
 * result fields, so those are set before it is posted. The manual path runs wholly on its own
 * thread and reaches the UI thread only for the error dialog, while the automatic path does its
 * storing and dialogs in onPostExecute on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.RegActivity;
import com.weitao.eva.client1547758.main;

import java.net.URLEncoder;

/**
 * Registers an account. Run on a thread (constructed from RegSubmitListener) it registers the
 * user's form entries and closes RegActivity; executed as an AsyncTask (constructed with a
 * Context) it registers a device account at startup, stores the login and releases the startup
 * latch.
 */
public final class RegisterTask extends AsyncTask
implements Runnable {
    /**
     * Set only by the form constructor; the AsyncTask path leaves it null, so run works only on
     * form-built instances.
     */
    private RegSubmitListener parent;
    
	private String userName;
	private String password;
	private String phone;
	private String email;
	
	/**
	 * Read by RegisterErrorDialog; the manual path sets it only just before posting an error.
	 */
	Context context;
	/**
	 * Parsed server reply, also read by RegisterErrorDialog; stays null if the automatic request
	 * throws.
	 */
	RegisterResult result;
	private String title;
	/**
	 * Set only in doInBackground; onPostExecute branches on it.
	 */
	private boolean success = false;
	
	RegisterTask(RegSubmitListener parent, String userName,
	        String password, String phone, String email) {
	    this.parent = parent;
	    this.userName = userName;
        this.password = password;
        this.phone = phone;
        this.email = email;
    }
	
	public RegisterTask(Context context){
		this.context=context;
	}
	
    public final void run() {
        try {
        	RegActivity activity = parent.parent.activity;
        	String userName = this.userName;
        	String password = this.password;
        	String phone = this.phone;
        	String email = this.email;
            
            // User name and password go through the one-argument URLEncoder.encode, which uses the
            // platform default charset.
            StringBuilder url = new StringBuilder(
            		ApiConstants.getBaseUrl(activity, ""))
            .append("/passport/UserReg.").append(ApiConstants.pageExtension).append("?UserName=")
            .append(URLEncoder.encode(userName))
            .append("&PassWord=").append(URLEncoder.encode(password))
            .append(ApiConstants.getCommonParams(activity));
            // Phone and email are appended only when non-empty, so the request omits them rather
            // than sending blanks.
            if (phone != null && !phone.equals("")) {
                url.append("&UserPhone=").append(URLEncoder.encode(phone));
            }
            if (email != null && !email.equals("")) {
                url.append("&UserEmail=").append(URLEncoder.encode(email));
            }
            
            String apiUrl = url.toString();
            // Blocking request on this worker thread.
            String result = HttpClient.request(activity, apiUrl, 0, false, true);
            LoginResponse response = new LoginResponse(result);
            
            // On success the activity returns RESULT_OK to its caller and closes; both calls are
            // made from this worker thread.
            if (response.status.success) {
                ApiConstants.loginString = response.loginString;
                SharedPreferences prefs = 
                		parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("loginstr", response.loginString);
                editor.putString("username", userName);
                editor.putString("password", "");
                editor.commit();
                parent.parent.activity.setResult(Activity.RESULT_OK);
                parent.parent.activity.finish();
            } else {
                // Both fields the dialog reads are filled before it is posted to the UI thread.
                context = activity;
                this.result = new RegisterResult(result);
                activity.runOnUiThread(new RegisterErrorDialog(this));
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            context = parent.parent.activity;
            // Exceptions are wrapped in a LoadResult built from their message so the same error
            // dialog can show them.
            this.result = new RegisterResult(new LoadResult(e.getMessage()));
            parent.parent.activity.runOnUiThread(new RegisterErrorDialog(this));
        }
    }
	
	@Override
	protected final Object doInBackground(Object... params) {
		try{
			// Automatic registration sends the device name from a string resource plus the common
			// parameters.
			String url = ApiConstants.getBaseUrl(context, "") + "/passport/UserRegAuto." + ApiConstants.pageExtension + "?DevName=" + context.getString(R.string.device_name) + ApiConstants.getCommonParams(context);
			result = new RegisterResult(HttpClient.request(context, url, 0, false, true));
			success = result.status.success;
			// title keeps the server's message for the success dialog.
			title = result.status.message;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		// Any exception leaves success false; result is null only if the request or parsing threw.
		return success;
	}
	
	/**
	 * Runs on the UI thread; the Boolean argument is ignored in favour of the success field.
	 */
	@Override
	protected final void onPostExecute(Object unused) {
		if(success){
			// The auto-registration login becomes the app-wide login string before anything else
			// uses it.
			ApiConstants.loginString = result.loginString;
			
			//注册成功，显示弹窗提示用户注册信息
			String hiddenPwd = result.password;
	        
			//未配置默认用户名时显示弹窗提示
			if(context.getString(R.string.default_user_name).equals(""))
	        	new AlertDialog.Builder(context)
				.setIcon(R.drawable.btn_star_big_on)
				.setTitle(title)
				.setMessage(
	        			context.getString(R.string.reg_auto_header)+"：\n\n"+
	        			context.getString(R.string.reg_auto_user_name)+"："+result.userName+
	        			context.getString(R.string.reg_auto_password)+"："+hiddenPwd+ "\n\n"+
	        			context.getString(R.string.reg_auto_footer))
				.show();
	        
			//保存用户登录信息到配置文件
			SharedPreferences.Editor prefsPrivate = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
			
			// Login string, user name and password are written together and committed
			// synchronously.
			prefsPrivate.putString("loginstr", result.loginString);
			prefsPrivate.putString("username", result.userName);
			// Unlike the form path, which stores an empty password, the server-issued password is
			// kept here.
			prefsPrivate.putString("password", hiddenPwd);
			prefsPrivate.commit();
	        
			//标记为自动注册
			main.autoRegistered = true;
			
			DialogFactory.debug("ZhuiDebug", "reg success");
			
			//注册成功后首先加载APP功能菜单
			main.loadAppMenu(context);
			// Counted down only on success; a failed registration does not release the latch here.
			main.getLatch().countDown();
			DialogFactory.debug("ZhuiDebug", "latch.countDown()");
		}
		else{
			// The error dialog needs the server's status message, so it appears only when a result
			// was parsed.
			if(result != null){
				main.getHandler().post(new RegisterErrorDialog(this));
			}
		}
		
		// The base implementation does nothing.
		super.onPostExecute(unused); 
	}
}
