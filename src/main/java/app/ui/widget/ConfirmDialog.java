/*
 * Shows a modal dialog built from component_alert_dialog with a title, a message and two buttons
 * whose texts come from the constructor. The constructor only stores the strings and the action.
 * onCreate inflates the layout, binds the four views and wires the buttons, so the texts are
 * applied when the dialog is first created.
 */
package app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysazo.str.R;

public class ConfirmDialog extends Dialog {

    public String title, content, yesText, noText;

    public TextView titleTv, contentTv, yesBtn, noBtn;

    public Runnable yesAction;

    public Activity activity;
    /**
     * Points at this instance so the anonymous no-button listener can dismiss it.
     */
    public Dialog dialog;

    public ConfirmDialog(Activity a, String title, String content, String yes, String no, Runnable yesAction) {
        super(a);
        dialog = this;
        this.activity = a;
        this.title = title;
        this.content = content;
        this.yesText = yes;
        this.noText = no;
        this.yesAction = yesAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.component_alert_dialog);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);
        this.titleTv = findViewById(R.id.titleTv);
        this.contentTv = findViewById(R.id.contentTv);
        this.yesBtn = findViewById(R.id.yesBtn);
        this.noBtn = findViewById(R.id.noBtn);
        this.titleTv.setText(this.title);
        this.contentTv.setText(this.content);
        this.yesBtn.setText(this.yesText);
        this.noBtn.setText(this.noText);

        this.noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The yes button only runs yesAction and does not dismiss, so any closing has to be done
        // by the action itself.
        this.yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesAction.run();
            }
        });
    }
}
