/*
 * Registration screen view for RegActivity: it inflates the reg layout into itself, finds the four
 * input fields and the register button, and wires the button to RegSubmitListener. It also sets
 * the activity's header title to the registration description.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.RegActivity;

public final class RegisterView extends RelativeLayout {
    final RegActivity activity;
    
    public RegisterView(RegActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // Inflation must come before the findViewById calls below, which search this view's
        // children.
        inflate(context, R.layout.reg, this);
        
        EditText userNameEditText = (EditText)findViewById(R.id.RegUserName);
        EditText passwordEditText = (EditText)findViewById(R.id.RegPassord);
        EditText phoneEditText = (EditText)findViewById(R.id.RegPhone);
        EditText emailEditText = (EditText)findViewById(R.id.RegEmail);
        
        TextView regTextView = (TextView)findViewById(R.id.RegButton);
        // The listener keeps this view so RegisterTask can reach the activity later.
        regTextView.setOnClickListener(
        		new RegSubmitListener(
        				this,
            			activity,
            			userNameEditText,
            			passwordEditText,
            			phoneEditText,
            			emailEditText));
        activity.setHeaderTitle(
        		this.getResources().getString(R.string.reg_desc),
        		null);
    }
}
