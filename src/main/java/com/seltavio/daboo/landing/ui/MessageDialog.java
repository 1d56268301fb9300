/*
 * Shows one message in a dialog. The constructor stores the text, and onCreate puts it into the
 * text view after inflating the layout.
 */
package com.seltavio.daboo.landing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

public class MessageDialog extends Dialog {
    private String message = "";
    private TextView messageView;
    private Context context;
    public MessageDialog(Context context, int theme,String msg) {
        super(context, theme);
        this.context = context;
        this.message = msg;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.message_dialog);
        messageView = (TextView) findViewById(R.id.message_text);
        // An empty message leaves in place whatever text the layout itself gives the view.
        if (!"".equals(message)) {
            messageView.setText(message);
        }
    }

}
