package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.weitao.eva.client1547758.main;

/**
 * Registers a device account in the background; on success it stores the login and releases the
 * startup latch.
 */
public final class RegisterTask extends AsyncTask {
	Context context;
	RegisterResult result;
	private String title;
	private boolean success = false;
	
	public RegisterTask(Context context){
		this.context=context;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		try{
			String url = AppConfig.getServerUrl(context, "") + "/passport/UserRegAuto." + AppConfig.pageSuffix + "?DevName=" + context.getString(2131165692) + AppConfig.getDeviceParams(context);
			result = new RegisterResult(NetworkRequest.fetchString(context, url, 0, false, true));
			success = result.status.success;
			title = result.status.message;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		// Any exception leaves success false; result is null only if the request or parsing threw.
		return success;
	}
	
	@Override
	protected final void onPostExecute(Object unused) {
		if(success){
			AppConfig.loginString = result.loginString;
			
			//注册成功，显示弹窗提示用户注册信息
			String hiddenPwd = result.password;
	        
			//未配置默认用户名时显示弹窗提示
			if(context.getString(2131165687).equals(""))
	        	new AlertDialog.Builder(context)
				.setIcon(2130837662)
				.setTitle(title)
				.setMessage(
	        			context.getString(2131165268)+"：\n\n"+
	        			context.getString(2131165256)+"："+result.userName+
	        			context.getString(2131165249)+"："+hiddenPwd+ "\n\n"+
	        			context.getString(2131165404))
				.show();
	        
			//保存用户登录信息到配置文件
			SharedPreferences.Editor prefsPrivate = context.getSharedPreferences("login", 0).edit();
			
			// Login string, user name and password are written together and committed
			// synchronously.
			prefsPrivate.putString("loginstr", result.loginString);
			prefsPrivate.putString("username", result.userName);
			prefsPrivate.putString("password", hiddenPwd);
			prefsPrivate.commit();
	        
			//标记为自动注册
			main.autoRegistered = true;
			
			FavoriteApi.debug("reg success");
			
			//注册成功后首先加载APP功能菜单
			main.loadAppMenu(context);
			// Counted down only on success; a failed registration does not release the latch here.
			main.getLatch().countDown();
			FavoriteApi.debugWithTag("ZhuiDebug", "latch.countDown()");
		}
		else{
			// The error dialog needs the server's status message, so it appears only when a result
			// was parsed.
			if(result != null){
				main.getHandler().post(new RegisterErrorDialog(this));
			}
		}
		
		super.onPostExecute(unused); 
	}
}
