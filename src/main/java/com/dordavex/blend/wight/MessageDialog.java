package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceHelper;

/**
 * The plain dialog the user centre's dialogs share: a message line and two buttons, btn_cancel and
 * btn_accept, whose clicks go to onClick.
 */
abstract class MessageDialog extends Dialog implements View.OnClickListener {
    private final String message;

    MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    int id(String name) {
        return ResourceHelper.getResourceId(getContext(), name, "id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResourceId(getContext(), "sjdialog_message", "layout"));
        ((TextView) findViewById(id("tv_message"))).setText(message);
        findViewById(id("btn_cancel")).setOnClickListener(this);
        findViewById(id("btn_accept")).setOnClickListener(this);
    }
}
