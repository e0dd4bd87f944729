package com.talvonex.hry.ui.member;

import android.app.Activity;

/**
 * The member centre: a titled screen, its title the manifest's label.
 */
public class UpgradeMemberActivity extends Activity {
}
