/*
 * Handles the register button: it reads and trims the four form fields, requires a non-empty user
 * name and password, and starts RegisterTask on a new thread so the request runs off the UI
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.weitao.eva.client1547758.RegActivity;

final class RegSubmitListener 
implements View.OnClickListener {
    /**
     * Kept so RegisterTask can reach the activity through parent.parent.activity.
     */
    final RegisterView parent;
    
    private EditText userNameView;
    private EditText passwordView;
    private EditText emailView;
    private EditText phoneView;
    
    /**
     * The activity argument is not stored.
     */
    RegSubmitListener(RegisterView parent, RegActivity activity,
    		EditText userNameView, EditText passwordView,
    		EditText phoneView, EditText emailView) {
    	this.parent = parent;
    	this.userNameView = userNameView;
    	this.passwordView = passwordView;
    	this.phoneView = phoneView;
    	this.emailView = emailView;
    }
    
    public final void onClick(View v) {
        String userName = userNameView.getText().toString().trim();
        String password = passwordView.getText().toString().trim();
        String phone = phoneView.getText().toString().trim();
        String email = emailView.getText().toString().trim();
        
        // An empty user name or password ends the click with no feedback; phone and email may stay
        // empty.
        if (userName == null || password == null || userName.equals("") || password.equals("")) return;
        
        new Thread(new RegisterTask(this, userName, password, phone, email)).start();
    }
}
