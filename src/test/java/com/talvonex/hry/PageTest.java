/*
 * Base class for the page tests. Before each test it starts a fresh UpgradeServer from the data
 * file on a free port and puts its address in hry.server; after the test it tears down the open
 * page and stops the server. A test edits server.getData() and then calls open, which rebuilds
 * VersionUpgradeMainActivity and waits for its two requests. The finders look inside the topmost
 * popup when one is showing and in the page otherwise, so lookups follow what a user would see.
 */
package com.talvonex.hry;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.talvonex.hry.ui.upgrade.VersionUpgradeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.UpgradeServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets the stub server on a free port with the data file's state, and opens the page
 * as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    protected UpgradeServer server;
    protected ActivityController<VersionUpgradeMainActivity> controller;
    protected VersionUpgradeMainActivity page;

    @Before
    public void startServer() throws Exception {
        // The data file is reloaded for every test, so changes one test makes to the server's
        // state never reach the next test.
        server = new UpgradeServer(new File("stubs/data/upgrade.json"), 0);
        System.setProperty("hry.server", server.getBase());
    }

    @After
    public void stopAll() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the page and waits for both of its requests to be answered. */
    protected void open() {
        // Any earlier page is destroyed first, so only one page is alive and find always searches
        // the newest one.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The reset stops a toast left by the previous page from satisfying the waits below.
        ShadowToast.reset();
        controller = Robolectric.buildActivity(VersionUpgradeMainActivity.class).setup();
        page = controller.get();
        // Each wait ends when its request has filled the view or when any toast appears, which is
        // how a failed request shows itself.
        waitFor(() -> text(R.id.tv_bottom).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        waitFor(() -> list(R.id.rv_upgrade_main).getAdapter().getItemCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
    }

    protected void waitFor(BooleanSupplier done) {
        // Each round gives the looper 10 ms of virtual time and the thread 10 ms of real sleep, so
        // the server's answers can arrive. After 300 rounds, about 3 s of wall time, the final
        // assert fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The popup on top of the page's window, or null. */
    protected BasePopupView popup() {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // A popup adds itself as the last child of the decor view, so only the topmost child is
        // checked. A popup covered by a newer view is therefore not found.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof BasePopupView ? (BasePopupView) top : null;
    }

    protected View find(int id) {
        // While a popup shows, views that belong only to the page cannot be reached through find.
        return popup() != null ? popup().findViewById(id) : page.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    protected RecyclerView list(int id) {
        return (RecyclerView) find(id);
    }

    /** Taps the item at position, as a finger would. */
    protected View tap(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView create a holder for an item that is off screen;
        // without it, findViewHolderForAdapterPosition stays null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        return item;
    }

    /** Taps the bottom button with jumpType "0" and waits for the purchase sheet; answers its grade tiles. */
    protected RecyclerView openSheet() {
        find(R.id.ll_bottom).performClick();
        waitFor(() -> popup() != null);
        return list(R.id.tv_select_grade);
    }

    protected void submit() {
        find(R.id.tv_immediate_recharge).performClick();
    }

    protected Intent started() {
        // Pops the next started intent, so each call consumes one intent; it gives null when
        // nothing was started.
        return shadowOf(page).getNextStartedActivity();
    }
}
