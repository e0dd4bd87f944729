package com.talvonex.hry.ui.blockcoin.v2;

import android.app.Activity;

/**
 * The member levels: a titled screen, its title the manifest's label.
 */
public class NewVipLiftLevelActivity extends Activity {
}
