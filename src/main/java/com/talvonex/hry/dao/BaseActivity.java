/*
 * Gives every screen one start-up path, with mActivity and an MQuery on this activity ready before
 * any subclass hook runs.
 */
package com.talvonex.hry.dao;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvonex.hry.network.MQuery;

/**
 * The app's screens: onCreate runs createActivity, initView and initData in that order.
 */
public abstract class BaseActivity extends Activity {
    protected Activity mActivity;
    protected MQuery mQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mQuery = new MQuery(this);
        // createActivity must set the layout, since mQuery's lookups by id in initView find
        // nothing before one exists.
        createActivity(savedInstanceState);
        initView();
        initData();
    }

    public abstract void createActivity(@Nullable Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();
}
