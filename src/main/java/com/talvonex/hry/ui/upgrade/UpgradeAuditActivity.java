/*
 * Shows one padded text view holding the intent's "msg" string.
 */
package com.talvonex.hry.ui.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The pending audit: shows the message it is given.
 */
public class UpgradeAuditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        // Padding is raw pixels, not scaled for density.
        message.setPadding(48, 48, 48, 48);
        // A missing extra is null, which shows an empty text.
        message.setText(getIntent().getStringExtra("msg"));
        setContentView(message);
    }
}
