package com.talvonex.hry.ui.upgrade;

import android.app.Activity;

/**
 * Renewal management: a titled screen, its title the manifest's label.
 */
public class RenewalManagementActivity extends Activity {
}
