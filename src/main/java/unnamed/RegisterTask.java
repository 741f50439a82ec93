package unnamed;

import android.content.SharedPreferences;

import com.weitao.eva.client1547758.RegActivity;

import java.net.URLEncoder;

final class RegisterTask 
implements Runnable {
    private RegSubmitListener parent;
    
	private String userName;
	private String password;
	private String phone;
	private String email;
	
	RegisterTask(RegSubmitListener parent, String userName,
	        String password, String phone, String email) {
	    this.parent = parent;
	    this.userName = userName;
        this.password = password;
        this.phone = phone;
        this.email = email;
    }
	
    public final void run() {
        try {
        	RegActivity activity = parent.parent.activity;
        	String userName = this.userName;
        	String password = this.password;
        	String phone = this.phone;
        	String email = this.email;
            
            StringBuilder url = new StringBuilder(
            		ApiConstants.getBaseUrl(activity, ""))
            .append("/passport/UserReg.").append(ApiConstants.extension).append("?UserName=")
            .append(URLEncoder.encode(userName))
            .append("&PassWord=").append(URLEncoder.encode(password))
            .append(ApiConstants.getCommonParams(activity));
            if (phone != null && !phone.equals("")) {
                url.append("&UserPhone=").append(URLEncoder.encode(phone));
            }
            if (email != null && !email.equals("")) {
                url.append("&UserEmail=").append(URLEncoder.encode(email));
            }
            
            String apiUrl = url.toString();
            byte[] result = HttpClient.request(activity, apiUrl, 0, false, true);
            LoginResponse response = new LoginResponse(result);
            
            if (response.status.success) {
                ApiConstants.token = response.loginStr;
                SharedPreferences prefs = 
                		parent.parent.activity.getSharedPreferences("login", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("loginstr", response.loginStr);
                editor.putString("username", userName);
                editor.putString("password", "");
                editor.commit();
                parent.parent.activity.setResult(-1);
                parent.parent.activity.finish();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
