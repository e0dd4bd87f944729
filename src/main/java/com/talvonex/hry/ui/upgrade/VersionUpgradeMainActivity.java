/*
 * Builds a membership upgrade screen from server JSON and runs the upgrade purchase through Alipay
 * or WeChat Pay. Three POST requests ("msg" for the page sections, "btm" for the bottom button,
 * "pop" for the purchase sheet) and a fourth ("buy_ren" for the order) all report back to
 * onAccessComplete, which branches on the request flag. The "msg" rows are tagged with item types
 * by judgeType and drawn by a multi-type adapter whose rows host nested adapters. A purchase goes
 * sheet → setBuyRenewal → payment SDK, and both payment paths meet in judgeJump, which reads the
 * fields the "buy_ren" response stored.
 */
package com.talvonex.hry.ui.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperButton;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseActivity;
import com.talvonex.hry.event.WXPayEvent;
import com.talvonex.hry.network.MQuery;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.ui.blockcoin.v2.NewVipLiftLevelActivity;
import com.talvonex.hry.ui.member.UpgradeMemberActivity;
import com.talvonex.hry.utils.ColorUtils;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.JumpMethod;
import com.talvonex.hry.utils.PayResult;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.ScreenUtil;
import com.talvonex.hry.utils.StatusBarUtils;
import com.talvonex.hry.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener and network listener. Every request passes this, so all four
 * responses arrive in the same onAccessComplete callback.
 */
public class VersionUpgradeMainActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {

    /**
     * Main vertical list of page sections; its scroll offset drives the title bar alpha in the
     * scroll listener.
     */
    private RecyclerView mRvUpGrade;
    /**
     * Kept as a field because the scroll listener and getScrollY both ask it for the first visible
     * position.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced wholesale when the "msg" response arrives; the adapter is then handed the new list
     * through setNewData.
     */
    private List<VersionUpgradeMainBean> mUpGradeList = new ArrayList<>();
    private UpGradeMainAdapter mUpGradeAdapter;
    /**
     * Fixed title bar that sits above the list; its background alpha fades in as the list scrolls
     * and its color comes from the "update_lv_top_01" row.
     */
    private RelativeLayout mRlTitleBar;
    /**
     * Set from "is_show_tip" in the "btm" response; when true and no audit jump is pending, the
     * bottom button shows the success popup built from TipPopObject.
     */
    private boolean isShowBottomPop = false;
    /**
     * Set from "is_jump_check" in the "btm" response; it takes priority over every other bottom
     * button action and opens the audit screen with CheckMessage.
     */
    private boolean isJumpCheck = false;
    /**
     * This field and the seven below it are filled by the "buy_ren" response and read only by
     * judgeJump once the payment result is known.
     */
    private boolean isJump = false;
    private boolean isPop = false;
    /**
     * The "check_list" text from the "btm" response, passed as the "msg" extra to the audit
     * screen.
     */
    private String CheckMessage;
    /**
     * The "success_list" object from the "btm" response; it feeds the JSON constructor of
     * UpGradeSuccess.
     */
    private JSONObject TipPopObject;
    /**
     * The "check_list" text from the "buy_ren" response, sent to the audit screen by judgeJump
     * after payment.
     */
    private String CheckMessage2;
    private String BgImg;
    private String BtnImg;
    private String text;
    private String textColor;
    /**
     * Read only when neither flag above is set: "0" requests the purchase sheet, "1" and "2" start
     * other activities, and any other value, including null before "btm" has arrived, makes the
     * button do nothing.
     */
    private String jumpType;//0 新会员中心 1 老会员中心 2：新等级页面
    /**
     * The message code the Alipay worker thread posts with, so handleMessage can recognize the
     * payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in initView, on the main thread, so messages posted from the payment thread are
     * handled on the UI thread; pay must not run before initView.
     */
    private Handler mHandler;
    /**
     * Written whenever a grade with package cards is picked in the purchase sheet, and read right
     * away to choose the single-card or multi-card item layout.
     */
    private int mBottomListSize = 3;

    /**
     * Only inflates the layout; the BaseActivity lifecycle is expected to call initView and
     * initData afterwards.
     */
    @Override
    public void createActivity(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_version_upgrade_main);
    }

    @Override
    public void initData() {
        // The two requests run independently and their responses can come back in any order,
        // because each one only touches its own views and fields.
        getViewMessage();
        getBottomBtn();
    }

    /**
     * Unregisters from EventBus so a WeChat payment event sent after the screen closes is not
     * delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the WeChat Pay result on the main thread. It pairs with the "wx" branch of the
     * "buy_ren" response, which only launches the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(WXPayEvent event) {
        // Only a successful response moves on; cancelled or failed WeChat payments are ignored
        // here without a message.
        if (event.getRespCode() == BaseResp.ErrCode.ERR_OK) {
            judgeJump();
        }
    }

    /**
     * Sets up the views, the EventBus registration, the scroll fade and the Alipay result handler;
     * it must run before any payment is started.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        // Makes the status bar transparent and pads rl_top by its height, so the title bar content
        // sits below the system icons.
        StatusBarUtils.setStateBarTransparent(this);
        StatusBarUtils.setViewPaddingStateBarHeight(this, R.id.rl_top);
        // The guard stops a second registration, which EventBus would reject, if this method runs
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRvUpGrade = findViewById(R.id.rv_upgrade_main);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvUpGrade.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty list and is refilled when the "msg" response arrives.
        mUpGradeAdapter = new UpGradeMainAdapter(mUpGradeList, this);
        mRvUpGrade.setAdapter(mUpGradeAdapter);
        mRlTitleBar = findViewById(R.id.rl_top);
        // Fades the title bar in over the first 400 px of scroll. Example: getScrollY() of 200
        // gives 200 / 400 * 255 = 127.5, truncated to 127; a value of 600 would give 382.5, so it
        // is capped at 255.
        mRvUpGrade.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is only recalculated while the head row is still the first visible
                // row; once it scrolls past, the alpha keeps its last value.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    int alpha;
                    if (getScrollY() / 400D * 255D > 255) {
                        alpha = 255;
                    } else {
                        alpha = (int) (getScrollY() / 400D * 255D);
                    }
                    // mutate() gives this view its own copy of the background drawable, so
                    // changing the alpha does not affect other views that share the same drawable.
                    mRlTitleBar.getBackground().mutate().setAlpha(alpha);
                    Logger.wtf("距离2:" + alpha);
                }
            }
        });
        mQuery.id(R.id.ll_bottom).clicked(this);
        mQuery.id(R.id.back).clicked(this);
        mQuery.id(R.id.right).clicked(this);
        // Receives the Alipay result map that the pay() worker thread posts and turns it into
        // either a success flow or an error toast.
        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // Only the status string is used for the decision; "9000" goes to
                        // judgeJump, and every other status shows the failure toast.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            judgeJump();
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            T.showMessage(mActivity, "支付失败!");
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };

    }

    /**
     * Estimates how far the list has scrolled from the first attached child. For example, with
     * position 0 and a child top of -120 px it returns 120, and it returns 0 when no child is
     * attached yet.
     */
    public int getScrollY() {
        int scrollY = 0;
        View view = mRvUpGrade.getChildAt(0);
        if (view == null) {
            return scrollY;
        }
        // Multiplying by the first child's height assumes the rows above it are the same height;
        // the scroll listener only uses the value while position 0 is visible, where this term is
        // zero.
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        return -view.getTop() + firstVisiblePosition * view.getHeight();
    }


    /**
     * Requests the page sections with an empty body; the answer comes back under the "msg" flag.
     */
    private void getViewMessage() {
        HashMap<String, String> params = new HashMap<>();
        mQuery.request().setFlag("msg").showDialog(true).setParams2(params).byPost(Urls.VERSION_UPGRADE_MAIN_MESSAGE, this);
    }

    /**
     * Requests the bottom button look and its action flags; the answer comes back under the "btm"
     * flag.
     */
    private void getBottomBtn() {
        HashMap<String, String> params = new HashMap<>();
        mQuery.request().setFlag("btm").showDialog(true).setParams2(params).byPost(Urls.VERSION_UPGRADE_BOTTOM_MESSAGE, this);
    }

    /**
     * Requests the purchase sheet content; the "pop" response opens MyBottomUpgradePop. It is
     * called from the bottom button and from any nested row whose jump id is "pub_update_column".
     */
    private void getPopMessage() {
        HashMap<String, String> params = new HashMap<>();
        mQuery.request().setFlag("pop").showDialog(true).setParams2(params).byPost(Urls.VERSION_UPGRADE_POP_MESSAGE, this);
    }

    /**
     * Places the upgrade order. The id is either a grade id or a package card id, depending on
     * which branch of the sheet's button called it.
     */
    private void setBuyRenewal(String type, String id, boolean isAuto) {
        Map<String, String> param = new HashMap<>();
        // Empty id or pay type values are left out of the body entirely rather than sent as empty
        // strings, so a free upgrade sends no "pay_type" key.
        if (!TextUtils.isEmpty(id)) {
            param.put("id", id);
        }
        if (!TextUtils.isEmpty(type)) {
            param.put("pay_type", type);
        }
        // The auto-renew switch from the sheet is always sent, as "1" for on and "0" for off.
        if (isAuto) {
            param.put("is_auto", "1");
        } else {
            param.put("is_auto", "0");
        }
        // The response comes back under the "buy_ren" flag and decides whether a payment SDK is
        // started.
        mQuery.request().setFlag("buy_ren").showDialog(true).setParams2(param).byPost(Urls.VERSION_UPGRADE_BUY_RENEWAL, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                startActivity(new Intent(mActivity, RenewalManagementActivity.class));
                break;
            // Checks the server flags in a fixed order: the audit screen first, then the success
            // popup, then the route selected by jumpType.
            case R.id.ll_bottom:
                if (isJumpCheck) {
                    startActivity(new Intent(this, UpgradeAuditActivity.class).putExtra("msg", CheckMessage));
                } else if (isShowBottomPop) {
                    new XPopup.Builder(this).asCustom(new UpGradeSuccess(this, TipPopObject)).show();
                } else {
                    if ("0".equals(jumpType)) {
                        getPopMessage();
                    } else if ("1".equals(jumpType)) {
                        startActivity(new Intent(this, UpgradeMemberActivity.class));
                    } else if ("2".equals(jumpType)) {
                        startActivity(new Intent(this, NewVipLiftLevelActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Single entry point for all four requests; it skips everything unless NetResult.isSuccess
     * accepts the response, and otherwise branches on the flag set when the request was made.
     */
    @Override
    public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
        if (NetResult.isSuccess(this, isSuccess, result, error)) {
            if (flag.equals("msg")) {
                Logger.wtf(result);
                JSONObject jsonObject = JSON.parseObject(result);
                // judgeType sets the item type on every row and configures the title bar from the
                // head row before the adapter gets the data.
                mUpGradeList = judgeType(JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), VersionUpgradeMainBean.class));
                mUpGradeAdapter.setNewData(mUpGradeList);
            }
            // Restyles the bottom button and stores the flags and texts that onClick reads on
            // later taps.
            if (flag.equals("btm")) {
                Logger.wtf(result);
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                ImageUtils.setViewBg(this, data.getString("btn_img"), mQuery.id(R.id.ll_bottom).getView());
                ImageUtils.setImage(this, data.getString("return_img"), (ImageView) mQuery.id(R.id.iv_bottom).getView());
                mQuery.id(R.id.tv_bottom).text(data.getString("str")).textColor(data.getString("str_color"));
                // equals is called on the returned string, so these two flags are expected to
                // always be present in the response.
                isShowBottomPop = data.getString("is_show_tip").equals("1");
                isJumpCheck = data.getString("is_jump_check").equals("1");
                jumpType = data.getString("update_goods_onoff");
                TipPopObject = data.getJSONObject("success_list");
                CheckMessage = data.getString("check_list");
            }
            // Opens the purchase sheet with the whole "data" object; the sheet reads its own keys
            // from it.
            if (flag.equals("pop")) {
                Logger.wtf(result);
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                new XPopup.Builder(this).asCustom(new MyBottomUpgradePop(this, data)).show();
            }
            // Stores the post-payment fields first, so judgeJump already has them whether it runs
            // now, after Alipay, or after the WeChat event.
            if (flag.equals("buy_ren")) {
                Logger.wtf(result);
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                CheckMessage2 = data.getString("check_list");
                isJump = data.getString("is_jump_check").equals("1");
                isPop = data.getString("is_show_tip").equals("1");
                BgImg = data.getString("bjimg");
                BtnImg = data.getString("btnimg");
                text = data.getString("str");
                textColor = data.getString("str_color");
                // With a non-empty "pay_type", "zfb" starts Alipay using "code" as the order
                // string and "wx" starts WeChat Pay; any other value starts nothing. With no pay
                // type the order needs no payment, so the flow goes straight to judgeJump.
                if (data.containsKey("pay_type") && !TextUtils.isEmpty(data.getString("pay_type"))) {
                    String typeStr = data.getString("pay_type");
                    if (typeStr.equals("zfb")) {
                        pay(data.getString("code"));
                    } else if (typeStr.equals("wx")) {
                        // The WeChat API is created with the app id saved in preferences under
                        // "WeChatAppID", while the request itself takes its fields from the server
                        // response.
                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, SPUtils.getPrefString(mActivity, "WeChatAppID", ""));
                        PayReq request = new PayReq(); //调起微信支付的方法
                        request.appId = data.getString("appid");// 微信开放平台审核通过的应用APPID
                        request.partnerId = data.getString("partnerid");
                        request.prepayId = data.getString("prepayid");// 预支付订单
                        request.packageValue = data.getString("package");
                        request.nonceStr = data.getString("noncestr");// 随机字符串
                        request.timeStamp = data.getString("timestamp");
                        request.sign = data.getString("sign");
                        // sendReq only launches WeChat; the outcome comes back later through
                        // onPayResultEvent.
                        api.sendReq(request);
                    }
                } else {
                    judgeJump();
                }
            }
        }
    }

    /**
     * Shared finish step after a successful or free purchase: it opens the audit screen if
     * "is_jump_check" was "1", otherwise the success popup if "is_show_tip" was "1", and does
     * nothing if neither is set.
     */
    private void judgeJump() {
        if (isJump) {
            startActivity(new Intent(this, UpgradeAuditActivity.class).putExtra("msg", CheckMessage2));
        } else if (isPop) {
            new XPopup.Builder(this).asCustom(new UpGradeSuccess(this, BgImg, BtnImg, text, textColor)).show();
        }
    }

    /**
     * Runs the Alipay SDK call on a new thread and hands the result map back to mHandler under
     * SDK_PAY_FLAG.
     */
    public void pay(String oid) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Logger.wtf("支付宝版本：" + alipay.getVersion());
                // payV2 blocks until the payment finishes, which is why it runs on this worker
                // thread instead of the UI thread.
                Map<String, String> result = alipay.payV2(oid, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Message delivery moves the result onto the main thread, where handleMessage can
                // show toasts and start activities.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Converts each row's server "type" into the adapter item type: 1 head, 2 conditions, 3
     * banners, 4 earnings, 5 operations. Types it does not list keep the item type the bean
     * already had. The same list is changed in place and returned.
     */
    private List<VersionUpgradeMainBean> judgeType(List<VersionUpgradeMainBean> upGradeList) {
        for (int i = 0; i < upGradeList.size(); i++) {
            switch (upGradeList.get(i).getType()) {
                case "update_lv_condition_01":
                    upGradeList.get(i).setItemType(2);
                    break;
                // All four banner variants share item type 3; the banner count comes from the
                // row's own list size.
                case "update_lv_one_banner_01":
                case "update_lv_two_banner_01":
                case "update_lv_three_banner_01":
                case "update_lv_four_banner_01":
                    upGradeList.get(i).setItemType(3);
                    break;
                case "update_lv_earn_01":
                    upGradeList.get(i).setItemType(4);
                    break;
                case "update_lv_operation_01":
                    upGradeList.get(i).setItemType(5);
                    break;
                // Besides tagging the head row, this copies its first entry's title, renew link,
                // back icon and background color onto the fixed title bar above the list.
                case "update_lv_top_01":
                    mQuery.id(R.id.tv_title).text(upGradeList.get(i).getList().get(0).getTitle()).textColor(ColorUtils.colorStr2Color(upGradeList.get(i).getList().get(0).getTitle_color()));
                    mQuery.id(R.id.right).text(upGradeList.get(i).getList().get(0).getRenew_str()).textColor(ColorUtils.colorStr2Color(upGradeList.get(i).getList().get(0).getRenew_str_color()));
                    // The renew link is shown only when "is_show_renew" is "1"; any other value
                    // hides it with GONE, so it takes no space.
                    if (upGradeList.get(i).getList().get(0).getIs_show_renew().equals("1")) {
                        mQuery.id(R.id.right).visibility(View.VISIBLE);
                    } else {
                        mQuery.id(R.id.right).visibility(View.GONE);
                    }
                    ImageUtils.setImage(mActivity, upGradeList.get(i).getList().get(0).getReturn_img(), (ImageView) mQuery.id(R.id.back).getView());
                    mRlTitleBar.setBackgroundColor(ColorUtils.colorStr2Color(upGradeList.get(i).getList().get(0).getBjcolor()));
                    upGradeList.get(i).setItemType(1);
                    break;
            }

        }
        return upGradeList;
    }

    /**
     * Fills the operations card from entry i of the condition list; case 5 calls it once with the
     * default selection, and again from each avatar tap, with the same view holder.
     */
    private void setOperateMessage(BaseViewHolder helper, int i, VersionUpgradeMainBean.ListBean listBean, Activity activity) {
        ImageUtils.setImage(activity, listBean.getCondition_list().get(i).getLabel_img(), helper.getView(R.id.iv_btn));
        helper.setText(R.id.tv_title, listBean.getStr())
                .setTextColor(R.id.tv_title, ColorUtils.colorStr2Color(listBean.getStr_color()))
                .setText(R.id.tv_name, listBean.getCondition_list().get(i).getStr1())
                .setTextColor(R.id.tv_name, ColorUtils.colorStr2Color(listBean.getCondition_list().get(i).getStr1_color()))
                .setText(R.id.tv_get_money, listBean.getCondition_list().get(i).getMoney())
                .setText(R.id.tv_tip1, listBean.getCondition_list().get(i).getStr())
                .setTextColor(R.id.tv_tip1, ColorUtils.colorStr2Color(listBean.getCondition_list().get(i).getStr_color()))
                .setText(R.id.tv_tip2, listBean.getCondition_list().get(i).getInfo())
                .setTextColor(R.id.tv_tip2, ColorUtils.colorStr2Color(listBean.getCondition_list().get(i).getInfo_color()));
    }

    /**
     * Binds the five section layouts registered in the constructor; each convert case reads mostly
     * from the first entry of the row's list.
     */
    private class UpGradeMainAdapter extends BaseMultiItemQuickAdapter<VersionUpgradeMainBean, BaseViewHolder> {
        private Activity mActivity;

        public UpGradeMainAdapter(List<VersionUpgradeMainBean> data, Activity mActivity) {
            super(data);
            // The numbers passed to addItemType must match the values judgeType assigns, or rows
            // cannot find their layout.
            addItemType(1, R.layout.item_upgrade_top_head);//头部
            addItemType(2, R.layout.item_upgrade_condition);//升级标准
            addItemType(3, R.layout.item_upgrade_one_adv);//广告
            addItemType(4, R.layout.item_upgrade_icon);//等级收益
            addItemType(5, R.layout.item_upgrade_operate);//运营
            this.mActivity = mActivity;
        }

        @Override
        protected void convert(BaseViewHolder helper, VersionUpgradeMainBean item) {
            // Chooses what to bind by the view type the holder was created for, which comes from
            // the item type judgeType set.
            switch (helper.getItemViewType()) {
                case 1:
                    // The head row repeats the title bar content inside its own rl_top, padded by
                    // the status bar height.
                    helper.getView(R.id.rl_top).setPadding(0, ScreenUtil.getStateHeight(mActivity), 0, 0);
                    ImageUtils.setImage(mActivity, item.getList().get(0).getBj_img(), helper.getView(R.id.iv_bg));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getHead_img(), helper.getView(R.id.civ_header));
                    ImageUtils.setViewBg(mActivity, item.getImg(), helper.getView(R.id.rl_all));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getReturn_img(), helper.getView(R.id.back));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getIco(), helper.getView(R.id.iv_grade_icon));
                    helper
                            .setText(R.id.tv_title, item.getList().get(0).getTitle())
                            .setTextColor(R.id.tv_title, ColorUtils.colorStr2Color(item.getList().get(0).getTitle_color()))
                            .setText(R.id.tv_grade_name, item.getList().get(0).getStr())
                            .setTextColor(R.id.tv_grade_name, ColorUtils.colorStr2Color(item.getList().get(0).getStr_color()))
                            .setText(R.id.grade_now, item.getList().get(0).getLv_str())
                            .setTextColor(R.id.grade_now, ColorUtils.colorStr2Color(item.getList().get(0).getLv_str_color()))
                            .setText(R.id.right, item.getList().get(0).getRenew_str())
                            .setTextColor(R.id.right, ColorUtils.colorStr2Color(item.getList().get(0).getRenew_str_color()));
                    break;
                // Conditions card: header images, a nested list of conditions and an overall
                // progress bar sized from "percent".
                case 2:
                    ImageUtils.setViewBg(mActivity, item.getImg(), helper.getView(R.id.rl_all));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getFont_img(), helper.getView(R.id.iv_title));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getJindu_data().getUp_img(), helper.getView(R.id.iv_complete_jd));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getJindu_data().getIco(), helper.getView(R.id.iv_grade_next));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getJindu_data().getPercent_img(), helper.getView(R.id.iv_jd_icon));
                    // A new layout manager and adapter are set on each bind, so a recycled row
                    // always shows the current item's conditions.
                    RecyclerView rvGradeCondition = helper.getView(R.id.rv_grade_condition);
                    rvGradeCondition.setLayoutManager(new LinearLayoutManager(VersionUpgradeMainActivity.this, RecyclerView.VERTICAL, false));
                    rvGradeCondition.setAdapter(new GradeConditionAdapter(R.layout.item_grade_condition, item.getList().get(0).getCondition_list(), mActivity));
                    helper.setText(R.id.tv_grade_now, item.getList().get(0).getJindu_data().getStr())
                            .setTextColor(R.id.tv_grade_now, ColorUtils.colorStr2Color(item.getList().get(0).getJindu_data().getStr_color()))
                            .setText(R.id.tv_next_grade, item.getList().get(0).getJindu_data().getStr1())
                            .setTextColor(R.id.tv_next_grade, ColorUtils.colorStr2Color(item.getList().get(0).getJindu_data().getStr1_color()))
                            .setText(R.id.tv_complete_jd, item.getList().get(0).getJindu_data().getInfo_str())
                            .setTextColor(R.id.tv_complete_jd, ColorUtils.colorStr2Color(item.getList().get(0).getJindu_data().getInfo_str_color()))
                            .setText(R.id.tv_grade_next_name, item.getList().get(0).getJindu_data().getInfo_str1())
                            .setTextColor(R.id.tv_grade_next_name, ColorUtils.colorStr2Color(item.getList().get(0).getJindu_data().getInfo_str1_color()))
                            .setText(R.id.tv_jd, item.getList().get(0).getJindu_data().getPercent_str())
                            .setTextColor(R.id.tv_jd, ColorUtils.colorStr2Color(item.getList().get(0).getJindu_data().getPercent_str_color()))
                            .setText(R.id.tv_tip, item.getList().get(0).getTip_str());
                    LinearLayout mLlJd = helper.getView(R.id.ll_jd);
                    SuperButton mSpJd = helper.getView(R.id.cb_now_jd);
                    SuperButton mSpJdBg = helper.getView(R.id.cb_bg_jd);
                    // "percent" is read as a 0–100 number and scaled to 0–1; for example "35"
                    // becomes 0.35. A non-numeric string would make parseDouble throw.
                    float jd = (float) (Double.parseDouble(item.getList().get(0).getJindu_data().getPercent()) / 100);
                    // The widths are applied only after the background bar has been measured. For
                    // example, a 600 px track with jd 0.35 gives a fill of 210 px and a 210 px
                    // left padding on ll_jd, so the content after the padding starts where the
                    // fill ends.
                    StatusBarUtils.getViewWidth(mSpJdBg, new StatusBarUtils.OnViewListener() {
                        @Override
                        public void onView(int width, int height) {
                            mSpJd.setWidth((int) (mSpJdBg.getMeasuredWidth() * jd));
                            mLlJd.setPadding((int) (mSpJdBg.getMeasuredWidth() * jd), 0, 0, 0);
                        }
                    });

                    // The fill color is applied through the button's shape, and setUseShape makes
                    // the change take effect.
                    mSpJd.setShapeSolidColor(ColorUtils.colorStr2Color(item.getList().get(0).getJindu_data().getPercent_bj_color())).setUseShape();
                    break;
                // Banner row: every entry in the row's list is one banner in a horizontal list,
                // and the count is passed on so each banner can take an equal share of the width.
                case 3:
                    ImageUtils.setViewBg(mActivity, item.getImg(), helper.getView(R.id.rl_all));
                    RecyclerView rvAdv = helper.getView(R.id.rv_grade_adv);
                    rvAdv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                    rvAdv.setAdapter(new GradeAdvAdapter(R.layout.item_grade_adv, item.getList(), mActivity, item.getList().size()));
                    break;
                // Earnings row: the grid's span count equals the number of entries, so all of them
                // sit in one row.
                case 4:
                    ImageUtils.setViewBg(mActivity, item.getImg(), helper.getView(R.id.rl_all));
                    ImageUtils.setImage(mActivity, item.getList().get(0).getImg(), helper.getView(R.id.iv_title));
                    RecyclerView rvProfit = helper.getView(R.id.rv_profit);
                    rvProfit.setLayoutManager(new GridLayoutManager(mActivity, item.getList().get(0).getCondition_list().size()));
                    rvProfit.setAdapter(new GradeProfitAdapter(R.layout.item_member_message, item.getList().get(0).getCondition_list(), mActivity));
                    break;
                // Operations row: a horizontal strip of overlapping avatars centered on screen,
                // with the card below showing the selected avatar's details.
                case 5:
                    ImageUtils.setViewBg(mActivity, item.getImg(), helper.getView(R.id.rl_all));
                    ImageUtils.setViewBg(mActivity, item.getList().get(0).getBj_img(), helper.getView(R.id.ll_bg));
                    RecyclerView headRv = helper.getView(R.id.rv_head_icon);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headRv.getLayoutParams();
                    // Width of the avatar strip: one 55 dp selected avatar plus 40 dp for each
                    // other avatar. With 3 entries at density 3, that is 165 + 2 * 120 = 405 px.
                    int iconSize = SizeUtils.dp2px(55) + SizeUtils.dp2px(40) * (item.getList().get(0).getCondition_list().size() - 1);
                    int margin = (item.getList().get(0).getCondition_list().size() - 1) * 20;
                    // Centers the strip. Continuing the example on a 1080 px screen, margin = 2 *
                    // 20 = 40 px, so leftMargin = (1080 - 405 + 40) / 2 = 357 px.
                    layoutParams.leftMargin = (ScreenUtil.getScreenWidth(mActivity) - iconSize + margin) / 2;
                    headRv.setLayoutParams(layoutParams);
                    headRv.setLayoutManager(new LinearLayoutManager(VersionUpgradeMainActivity.this, RecyclerView.HORIZONTAL, false));
                    // The middle entry starts selected; with 3 entries select is 1, and with 4 it
                    // is (4 - 1) / 2 = 1.
                    int select = 0;
                    // With a single entry no avatar adapter is set; the card is still filled from
                    // entry 0 below.
                    if (item.getList().get(0).getCondition_list().size() > 1) {
                        select = (item.getList().get(0).getCondition_list().size() - 1) / 2;
                        HeadAdapter headAdapter = new HeadAdapter(R.layout.item_grade_head, item.getList().get(0).getCondition_list());
                        headRv.setAdapter(headAdapter);
                        headAdapter.setmSelect(select);
                        // A tap moves the enlarged avatar and redraws the whole strip, then
                        // rebinds the card in the same holder to the tapped entry.
                        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                headAdapter.setmSelect(position);
                                headAdapter.notifyDataSetChanged();
                                setOperateMessage(helper, position, item.getList().get(0), mActivity);
                            }
                        });
                    }
                    setOperateMessage(helper, select, item.getList().get(0), mActivity);
                    break;
            }

        }
    }

    /**
     * Nested conditions list inside item type 2: one progress row per condition, plus a tap action
     * on the icon.
     */
    private class GradeConditionAdapter extends BaseQuickAdapter<VersionUpgradeMainBean.ListBean.ConditionListBean, BaseViewHolder> {
        private Activity mActivity;

        public GradeConditionAdapter(int layoutResId, @Nullable List<VersionUpgradeMainBean.ListBean.ConditionListBean> data, Activity mActivity) {
            super(layoutResId, data);
            this.mActivity = mActivity;
        }

        @Override
        protected void convert(BaseViewHolder helper, VersionUpgradeMainBean.ListBean.ConditionListBean item) {
            ImageUtils.setImage(mActivity, item.getImg(), helper.getView(R.id.iv_my_member_icon));
            helper.setText(R.id.tv_my_member, item.getStr())
                    .setTextColor(R.id.tv_my_member, ColorUtils.colorStr2Color(item.getStr_color()))
                    .setText(R.id.tv_condition_jd, item.getPercent_str())
                    .setTextColor(R.id.tv_condition_jd, ColorUtils.colorStr2Color(item.getPercent_str_color()))
                    .setText(R.id.tv_condition_jd_all, item.getPercent_str1())
                    .setTextColor(R.id.tv_condition_jd_all, ColorUtils.colorStr2Color(item.getPercent_str1_color()));
            Logger.wtf("进度：" + item.getPercent());
            // Same 0–100 scale as the overall bar; for example "60" gives 0.6.
            double jd = Double.parseDouble(item.getPercent()) / 100;
            ImageView jindu = helper.getView(R.id.iv_sp_condition);
            ImageView jinduBg = helper.getView(R.id.iv_sp_condition_bg);
            ViewGroup.LayoutParams layoutParamsBg = jinduBg.getLayoutParams();
            // The track is half the screen width minus 50 px, and the fill is that width times jd.
            // On a 1080 px screen that is 490 px, and 0.6 gives a 294 px fill.
            layoutParamsBg.width = ScreenUtil.getScreenWidth(mActivity) / 2 - 50;
            jinduBg.setLayoutParams(layoutParamsBg);
            ViewGroup.LayoutParams layoutParams = jindu.getLayoutParams();
            layoutParams.width = (int) ((ScreenUtil.getScreenWidth(mActivity) / 2 - 50) * jd);
            jindu.setLayoutParams(layoutParams);
            Logger.wtf(item.getJindu_bj_img());
            Logger.wtf(item.getCheck_jindu_bj_img());

            // Both bar images get corners rounded with the same radius, so the fill stays inside
            // the track's shape.
            ImageUtils.setRoundConnerImage(mActivity, item.getJindu_bj_img(), jinduBg, 50);
            ImageUtils.setRoundConnerImage(mActivity, item.getCheck_jindu_bj_img(), jindu, 50);
            helper.getView(R.id.iv_my_member_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "pub_update_column" reopens the purchase sheet through the "pop" request;
                    // every other identifier is handed to JumpMethod.jump with the item's
                    // navigation fields.
                    if (item.getSkipUIIdentifier().equals("pub_update_column")) {
                        getPopMessage();
                    } else {
                        JumpMethod.jump(mActivity, item.getView_type(), item.getIs_need_login(), item.getSkipUIIdentifier(), item.getUrl(), item.getName(),
                                item.getGoodslist_img(), item.getGoodslist_str(), item.getShop_type(),
                                item.getFnuo_id(), item.getStart_price(), item.getEnd_price(),
                                item.getCommission(), item.getGoods_sales(), item.getKeyword(),
                                item.getGoods_type_name(), item.getShow_type_str(), null, item.getJsonInfo());
                    }
                }
            });
        }
    }

    /**
     * Banner adapter that gives each banner an equal share of the screen width and routes taps the
     * same way as the condition icons.
     */
    private class GradeAdvAdapter extends BaseQuickAdapter<VersionUpgradeMainBean.ListBean, BaseViewHolder> {
        private Activity mActivity;
        private int size;

        public GradeAdvAdapter(int layoutResId, @Nullable List<VersionUpgradeMainBean.ListBean> data, Activity mActivity, int size) {
            super(layoutResId, data);
            this.mActivity = mActivity;
            this.size = size;
        }

        @Override
        protected void convert(BaseViewHolder helper, VersionUpgradeMainBean.ListBean item) {
            RelativeLayout rl_adv = helper.getView(R.id.rl_adv);
            ViewGroup.LayoutParams layoutParams = rl_adv.getLayoutParams();
            // Each banner takes screen / size - 15 px; with two banners on a 1080 px screen that
            // is 525 px. size is the row's own list size, so it is at least 1 whenever a banner is
            // bound.
            layoutParams.width = ScreenUtil.getScreenWidth(mActivity) / size - 15;
            rl_adv.setLayoutParams(layoutParams);
            ImageUtils.setImage(mActivity, item.getImg(), helper.getView(R.id.iv_grade_adv));
            helper.getView(R.id.iv_grade_adv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same "pub_update_column" check as the condition icons, so a banner can
                    // open the purchase sheet as well.
                    if (item.getSkipUIIdentifier().equals("pub_update_column")) {
                        getPopMessage();
                    } else {
                        JumpMethod.jump(mActivity, item.getView_type(), item.getIs_need_login(), item.getSkipUIIdentifier(), item.getUrl(), item.getName(),
                                item.getGoodslist_img(), item.getGoodslist_str(), item.getShop_type(),
                                item.getFnuo_id(), item.getStart_price(), item.getEnd_price(),
                                item.getCommission(), item.getGoods_sales(), item.getKeyword(),
                                item.getGoods_type_name(), item.getShow_type_str(), null, item.getJsonInfo());
                    }
                }
            });
        }
    }

    /**
     * Earnings grid cells showing a label and a value, each in its server color; the activity
     * argument is accepted but not kept.
     */
    private class GradeProfitAdapter extends BaseQuickAdapter<VersionUpgradeMainBean.ListBean.ConditionListBean, BaseViewHolder> {
        public GradeProfitAdapter(int layoutResId, @Nullable List<VersionUpgradeMainBean.ListBean.ConditionListBean> data, Activity mActivity) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VersionUpgradeMainBean.ListBean.ConditionListBean item) {
            helper
                    .setText(R.id.tv_num_message, item.getStr())
                    .setTextColor(R.id.tv_num_message, ColorUtils.colorStr2Color(item.getStr_color()))
                    .setText(R.id.tv_num, item.getVal())
                    .setTextColor(R.id.tv_num, ColorUtils.colorStr2Color(item.getVal_color()));

        }
    }

    /**
     * Grade choices in the purchase sheet; the selected grade shows its checked background image.
     */
    private class SelectGradeAdapter extends BaseQuickAdapter<BottomPopBean, BaseViewHolder> {
        private List<BottomPopBean> mGradeList;

        public SelectGradeAdapter(int layoutResId, @Nullable List<BottomPopBean> data) {
            super(layoutResId, data);
            mGradeList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, BottomPopBean item) {
            RelativeLayout rlAll = helper.getView(R.id.rl_all);
            ViewGroup.LayoutParams layoutParams = rlAll.getLayoutParams();
            // Exactly two grades split the screen in half; any other count uses thirds, so a
            // single grade takes a third and four or more scroll sideways.
            if (mGradeList.size() == 2) {
                layoutParams.width = ScreenUtil.getScreenWidth(VersionUpgradeMainActivity.this) / 2;
            } else {
                layoutParams.width = ScreenUtil.getScreenWidth(VersionUpgradeMainActivity.this) / 3;
            }
            rlAll.setLayoutParams(layoutParams);
            ImageUtils.setImage(VersionUpgradeMainActivity.this, item.getLv_ico(), helper.getView(R.id.iv_grade_icon));
            if (item.isSelect()) {
                ImageUtils.setViewBg(VersionUpgradeMainActivity.this, item.getLv_check_img(), helper.getView(R.id.ll_bg));
            } else {
                ImageUtils.setViewBg(VersionUpgradeMainActivity.this, item.getLv_img(), helper.getView(R.id.ll_bg));
            }
            helper.setText(R.id.tv_grade_name, item.getLv_str())
                    .setTextColor(R.id.tv_grade_name, ColorUtils.colorStr2Color(item.getLv_str_color()));
        }
    }

    /**
     * Package cards for the selected grade. Selection only swaps the background and border colors.
     */
    private class BuyTypeAdapter extends BaseQuickAdapter<BottomPopBean.LvCardListBean, BaseViewHolder> {
        private List<BottomPopBean.LvCardListBean> mLvList;

        public BuyTypeAdapter(int layoutResId, @Nullable List<BottomPopBean.LvCardListBean> data) {
            super(layoutResId, data);
            mLvList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, BottomPopBean.LvCardListBean item) {
            RelativeLayout rlBorder = helper.getView(R.id.rl_border);
            RelativeLayout rlBg = helper.getView(R.id.rl_bg);
            TextView tvTip = helper.getView(R.id.tv_tip);
            tvTip.setBackgroundColor(ColorUtils.colorStr2Color(item.getLabel_bj_color()));
            tvTip.setText(item.getLabel_str());
            tvTip.setTextColor(ColorUtils.colorStr2Color(item.getLabel_str_color()));

            TextView tvCostPrice = helper.getView(R.id.tv_cost_price);
            // The original price is struck through only when it is present. setFlags replaces all
            // paint flags, which is why anti-aliasing is switched back on afterwards.
            if (!TextUtils.isEmpty(item.getCost_price_str())) {
                tvCostPrice.setText(item.getCost_price_str());
                tvCostPrice.setTextColor(ColorUtils.colorStr2Color(item.getCost_price_str_color()));
                tvCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvCostPrice.getPaint().setAntiAlias(true);
            }


            if (item.isSelect()) {
                rlBg.setBackgroundColor(ColorUtils.colorStr2Color(item.getCheck_bj_color()));
                rlBorder.setBackgroundColor(ColorUtils.colorStr2Color(item.getCheck_border_color()));
            } else {
                rlBorder.setBackgroundColor(ColorUtils.colorStr2Color(item.getBorder_color()));
                rlBg.setBackgroundColor(ColorUtils.colorStr2Color(item.getBj_color()));
            }
            helper.setText(R.id.tv_grade_type, item.getStr())
                    .setTextColor(R.id.tv_grade_type, ColorUtils.colorStr2Color(item.getStr_color()))
                    .setText(R.id.tv_price, item.getPrice_str())
                    .setTextColor(R.id.tv_price, ColorUtils.colorStr2Color(item.getPrice_str_color()))
                    .setText(R.id.tv_unit_price, item.getInfo_str())
                    .setTextColor(R.id.tv_unit_price, ColorUtils.colorStr2Color(item.getInfo_str_color()));
        }
    }

    /**
     * Payment method choices that share the full screen width equally; the selected one shows its
     * checked background image.
     */
    private class PayTypeAdapter extends BaseQuickAdapter<BottomPopBean, BaseViewHolder> {
        private List<BottomPopBean> mPayTypeList;

        public PayTypeAdapter(int layoutResId, @Nullable List<BottomPopBean> data) {
            super(layoutResId, data);
            mPayTypeList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, BottomPopBean item) {
            RelativeLayout rlAll = helper.getView(R.id.rl_all);
            ViewGroup.LayoutParams layoutParams = rlAll.getLayoutParams();
            // Each method gets screen / count px; two methods on a 1080 px screen get 540 px each.
            layoutParams.width = ScreenUtil.getScreenWidth(VersionUpgradeMainActivity.this) / mPayTypeList.size();
            rlAll.setLayoutParams(layoutParams);
            ImageUtils.setImage(VersionUpgradeMainActivity.this, item.getImg(), helper.getView(R.id.iv_pay_icon));
            if (item.isSelect()) {
                ImageUtils.setViewBg(VersionUpgradeMainActivity.this, item.getCheck_bjimg(), helper.getView(R.id.ll_bg));
            } else {
                ImageUtils.setViewBg(VersionUpgradeMainActivity.this, item.getBj_img(), helper.getView(R.id.ll_bg));
            }
            helper.setText(R.id.tv_pay_name, item.getStr());
        }
    }

    /**
     * Avatar strip adapter for the operations row: the selected avatar is full size, and the
     * others are narrower and overlap toward it.
     */
    private class HeadAdapter extends BaseQuickAdapter<VersionUpgradeMainBean.ListBean.ConditionListBean, BaseViewHolder> {
        /**
         * Index of the enlarged avatar; callers must call notifyDataSetChanged after changing it,
         * because setmSelect does not redraw.
         */
        private int mSelect = 0;

        public HeadAdapter(int layoutResId, @Nullable List<VersionUpgradeMainBean.ListBean.ConditionListBean> data) {
            super(layoutResId, data);
        }

        public void setmSelect(int mSelect) {
            this.mSelect = mSelect;
        }

        @Override
        protected void convert(BaseViewHolder helper, VersionUpgradeMainBean.ListBean.ConditionListBean item) {
            CircleImageView view = helper.getView(R.id.civ_header);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            ImageUtils.setImage(mActivity, item.getHead_img(), view);
            // Selected: 55×55 dp with no margins. Avatars before it get a -15 px right margin and
            // avatars after it a -15 px left margin, so their edges tuck under the selected
            // avatar.
            if (helper.getLayoutPosition() == mSelect) {
                layoutParams.width = SizeUtils.dp2px(55);
                layoutParams.height = SizeUtils.dp2px(55);
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
            } else if (helper.getLayoutPosition() < mSelect) {
                layoutParams.width = SizeUtils.dp2px(40);
                layoutParams.height = SizeUtils.dp2px(55);
                layoutParams.rightMargin = -15;
                layoutParams.leftMargin = 0;
            } else if (helper.getLayoutPosition() > mSelect) {
                layoutParams.width = SizeUtils.dp2px(40);
                layoutParams.height = SizeUtils.dp2px(55);
                layoutParams.leftMargin = -15;
                layoutParams.rightMargin = 0;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Bottom sheet for choosing a grade, an optional package card and an optional payment method,
     * then placing the order. The three lists share this class as their item click listener.
     */
    private class MyBottomUpgradePop extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {
        private JSONObject jsonObject;
        private RecyclerView mRvSelectGrade;
        private MQuery mQueryBottomPop;
        private List<BottomPopBean> mSelectGradeList;
        private RecyclerView mRvBuyType;
        private SelectGradeAdapter selectGradeAdapter;
        /**
         * selectGrade, buyType and payType hold positions in their lists, with -1 meaning nothing
         * has been picked yet.
         */
        private int selectGrade = -1;
        private int buyType = -1;
        private int payType = -1;
        private BuyTypeAdapter buyTypeAdapter;
        private List<BottomPopBean.LvCardListBean> mBuyTypeList;
        private List<BottomPopBean> mPayTypeList;
        private RecyclerView mRvPayType;
        private PayTypeAdapter payTypeAdapter;
        /**
         * This is the auto-renew switch. It picks the button text and is passed to setBuyRenewal
         * as isAuto.
         */
        private boolean openRenewal = true;

        /**
         * The JSON is the "data" object of the "pop" response; onCreate reads all of its texts,
         * images and lists.
         */
        public MyBottomUpgradePop(@NonNull Context context, JSONObject jsonObject) {
            super(context);
            this.jsonObject = jsonObject;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_upgrade_bottom;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // A separate MQuery is bound to the popup's content view, so id lookups resolve inside
            // the sheet and not in the activity layout.
            mQueryBottomPop = new MQuery(getPopupContentView());
            ImageUtils.setViewBg(VersionUpgradeMainActivity.this, jsonObject.getString("bjimg"), mQueryBottomPop.id(R.id.rl_all_bg).getView());
            ImageUtils.setViewBg(VersionUpgradeMainActivity.this, jsonObject.getString("btnimg"), mQueryBottomPop.id(R.id.tv_immediate_recharge).getView());
            // "btn_str" is the button text while auto-renew is on and "btn_str1" while it is off,
            // and the toggle below swaps them the same way.
            if (openRenewal) {
                mQueryBottomPop.id(R.id.tv_immediate_recharge).text(jsonObject.getString("btn_str")).textColor(jsonObject.getString("btn_str_color"));
            } else {
                mQueryBottomPop.id(R.id.tv_immediate_recharge).text(jsonObject.getString("btn_str1")).textColor(jsonObject.getString("btn_str_color"));
            }
            mQueryBottomPop.id(R.id.tv_title).text(jsonObject.getString("title")).textColor(jsonObject.getString("title_color"));
            mQueryBottomPop.id(R.id.tv_service_tip).text(jsonObject.getString("label_str")).textColor(jsonObject.getString("label_color"));
            mQueryBottomPop.id(R.id.tv_type_tip).text(jsonObject.getString("label_str1")).textColor(jsonObject.getString("label_color1"));
            mQueryBottomPop.id(R.id.tv_automatic_renewal_tip).text(jsonObject.getString("auto_str")).textColor(jsonObject.getString("auto_color"));
            mQueryBottomPop.id(R.id.iv_automatic_renewal_btn).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the button text and the switch image to the opposite state before
                    // flipping openRenewal, so the UI and the flag stay in step.
                    if(openRenewal){
                        mQueryBottomPop.id(R.id.tv_immediate_recharge).text(jsonObject.getString("btn_str1")).textColor(jsonObject.getString("btn_str_color"));
                        ImageUtils.setImage(VersionUpgradeMainActivity.this,R.drawable.release_close,((ImageView) mQueryBottomPop.id(R.id.iv_automatic_renewal_btn).getView()));
                    }else {
                        mQueryBottomPop.id(R.id.tv_immediate_recharge).text(jsonObject.getString("btn_str")).textColor(jsonObject.getString("btn_str_color"));
                        ImageUtils.setImage(VersionUpgradeMainActivity.this,R.drawable.release_open,((ImageView) mQueryBottomPop.id(R.id.iv_automatic_renewal_btn).getView()));
                    }
                   openRenewal=!openRenewal;
                }
            });
            mRvSelectGrade = findViewById(R.id.tv_select_grade);
            // "buy_list" becomes the grade choices; each grade carries its own package cards and
            // its "is_need_pay" flag.
            mSelectGradeList = JSON.parseArray(jsonObject.getJSONArray("buy_list").toJSONString(), BottomPopBean.class);
            mRvSelectGrade.setLayoutManager(new LinearLayoutManager(VersionUpgradeMainActivity.this, RecyclerView.HORIZONTAL, false));
            selectGradeAdapter = new SelectGradeAdapter(R.layout.item_select_grade, mSelectGradeList);
            mRvSelectGrade.setAdapter(selectGradeAdapter);
            selectGradeAdapter.setOnItemClickListener(this);
            // The package and payment sections stay hidden until a grade is picked; onItemClick
            // shows them as the grade requires.
            mQueryBottomPop.id(R.id.ll_buy_type).visibility(View.GONE);
            mRvBuyType = findViewById(R.id.rv_buy_type);
            mRvBuyType.setLayoutManager(new LinearLayoutManager(VersionUpgradeMainActivity.this, RecyclerView.HORIZONTAL, false));
            mRvPayType = findViewById(R.id.rv_pay_type);
            mRvPayType.setVisibility(View.GONE);
            // Payment methods come from "alipay_type" and are shared by all grades; their
            // selection is cleared each time the grade changes.
            mPayTypeList = JSON.parseArray(jsonObject.getJSONArray("alipay_type").toJSONString(), BottomPopBean.class);
            mRvPayType.setLayoutManager(new LinearLayoutManager(VersionUpgradeMainActivity.this, RecyclerView.HORIZONTAL, false));
            payTypeAdapter = new PayTypeAdapter(R.layout.item_grade_pay_type, mPayTypeList);
            mRvPayType.setAdapter(payTypeAdapter);
            payTypeAdapter.setOnItemClickListener(this);
            // Checks the picks in order and sends one order. A grade with no package cards sends
            // its own id; a grade with cards sends the chosen card's id. The pay type is sent only
            // if one was picked. Example: a free grade with no cards and no pay pick calls
            // setBuyRenewal("", gradeId, openRenewal).
            mQueryBottomPop.id(R.id.tv_immediate_recharge).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No grade picked blocks the order, and so does a grade with cards but no card
                    // picked.
                    if (selectGrade == -1) {
                        T.showMessage(VersionUpgradeMainActivity.this, "请先选择升级等级");
                    } else if (mSelectGradeList.get(selectGrade).getLv_card_list().size() > 0 && buyType == -1) {
                        T.showMessage(VersionUpgradeMainActivity.this, "请先选择升级套餐");
                    } else if (mSelectGradeList.get(selectGrade).getIs_need_pay().equals("1") && payType == -1) {
                        T.showMessage(VersionUpgradeMainActivity.this, "请先选择支付类型");
                    } else if (mSelectGradeList.get(selectGrade).getLv_card_list().size() <= 0 && payType != -1) {
                        //会员卡
                        setBuyRenewal(mPayTypeList.get(payType).getType(), mSelectGradeList.get(selectGrade).getId(),openRenewal);
                    } else if (mSelectGradeList.get(selectGrade).getLv_card_list().size() <= 0 && payType == -1) {
                        //会员卡
                        setBuyRenewal("", mSelectGradeList.get(selectGrade).getId(),openRenewal);
                    } else if (payType == -1 && buyType != -1) {
                        //套餐
                        setBuyRenewal("", mBuyTypeList.get(buyType).getId(),openRenewal);
                    } else if (payType != -1 && buyType != -1) {
                        //套餐
                        setBuyRenewal(mPayTypeList.get(payType).getType(), mBuyTypeList.get(buyType).getId(),openRenewal);
                    }
                }
            });
        }

        /**
         * One handler for all three lists, dispatched on the adapter's class. A second tap on the
         * already selected position changes nothing.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (adapter instanceof SelectGradeAdapter) {
                // Switching grades marks the new grade before clearing the old one, and resets the
                // payment pick because each grade decides whether payment applies.
                if (selectGrade != position) {
                    mSelectGradeList.get(position).setSelect(true);
                    if (selectGrade != -1) {
                        mSelectGradeList.get(selectGrade).setSelect(false);
                    }
                    payType = -1;
                    for (int i = 0; i < mPayTypeList.size(); i++) {
                        mPayTypeList.get(i).setSelect(false);
                        payTypeAdapter.notifyDataSetChanged();
                    }
                    // The payment list is visible only for grades whose "is_need_pay" is "1".
                    if (mSelectGradeList.get(position).getIs_need_pay().equals("1")) {
                        mRvPayType.setVisibility(View.VISIBLE);
                    } else {
                        mRvPayType.setVisibility(View.GONE);
                    }
                    // A grade with package cards clears any earlier card pick and builds a new
                    // card adapter; a grade without cards hides the card section.
                    if (mSelectGradeList.get(position).getLv_card_list().size() > 0) {
                        buyType = -1;
                        mQueryBottomPop.id(R.id.ll_buy_type).visibility(View.VISIBLE);
                        mBuyTypeList = mSelectGradeList.get(position).getLv_card_list();
                        mBottomListSize = mBuyTypeList.size();
                        for (int i = 0; i < mBuyTypeList.size(); i++) {
                            mBuyTypeList.get(i).setSelect(false);
                        }
                        // Exactly one card uses the single-item layout; two or more use the
                        // regular layout.
                        if (mBottomListSize == 1) {
                            buyTypeAdapter = new BuyTypeAdapter(R.layout.item_grade_buy_type_single, mBuyTypeList);
                            mRvBuyType.setAdapter(buyTypeAdapter);
                        } else {
                            buyTypeAdapter = new BuyTypeAdapter(R.layout.item_grade_buy_type, mBuyTypeList);
                            mRvBuyType.setAdapter(buyTypeAdapter);
                        }
                        buyTypeAdapter.setOnItemClickListener(this);
                    } else {
                        mQueryBottomPop.id(R.id.ll_buy_type).visibility(View.GONE);
                    }
                    // selectGrade is updated after the refresh; binding reads the beans' select
                    // flags, not this index.
                    selectGradeAdapter.notifyDataSetChanged();
                    selectGrade = position;
                }
            } else if (adapter instanceof BuyTypeAdapter) {
                // Marks the new card first, then clears the old one, so exactly one card stays
                // marked.
                if (buyType != position) {
                    mBuyTypeList.get(position).setSelect(true);
                    if (buyType != -1) {
                        mBuyTypeList.get(buyType).setSelect(false);
                    }
                    buyTypeAdapter.notifyDataSetChanged();
                    buyType = position;
                }
            } else if (adapter instanceof PayTypeAdapter) {
                // Same single-selection pattern for payment methods.
                if (payType != position) {
                    mPayTypeList.get(position).setSelect(true);
                    if (payType != -1) {
                        mPayTypeList.get(payType).setSelect(false);
                    }
                    payTypeAdapter.notifyDataSetChanged();
                    payType = position;
                }
            }
        }
    }

    /**
     * Centered success popup with two data sources: the "success_list" JSON from the "btm"
     * response, or the separate fields from the "buy_ren" response.
     */
    private class UpGradeSuccess extends CenterPopupView {
        private String BgImg;
        private String BtnImg;
        private JSONObject data;
        private String text;
        private String textColor;

        /**
         * Used by the bottom button; BgImg stays null, so onCreate takes the JSON branch.
         */
        public UpGradeSuccess(@NonNull Context context, JSONObject data) {
            super(context);
            this.data = data;
        }

        /**
         * Used by judgeJump after a purchase; text and color are given directly, and the second
         * tip line is hidden.
         */
        public UpGradeSuccess(@NonNull Context context, String BgImg, String BtnImg, String text, String textColor) {
            super(context);
            this.BgImg = BgImg;
            this.BtnImg = BtnImg;
            this.text = text;
            this.textColor = textColor;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_upgrade_success;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RelativeLayout rlAll = findViewById(R.id.rl_all);
            ImageView ivContinue = findViewById(R.id.iv_continue);
            TextView tvTip1 = findViewById(R.id.tv_tip1);
            TextView tvTip2 = findViewById(R.id.tv_tip2);
            // An empty BgImg selects the JSON source, and a non-empty one selects the field
            // source; in both cases the continue button only dismisses the popup.
            if (TextUtils.isEmpty(BgImg)) {
                ImageUtils.setViewBg(VersionUpgradeMainActivity.this, data.getString("img"), rlAll);
                ImageUtils.setImage(VersionUpgradeMainActivity.this, data.getString("btn_img"), ivContinue);
                tvTip1.setText(data.getString("str"));
                tvTip1.setTextColor(ColorUtils.colorStr2Color(data.getString("str_color")));
                tvTip2.setText(data.getString("info"));
                tvTip2.setTextColor(ColorUtils.colorStr2Color(data.getString("info_color")));
                ivContinue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                ImageUtils.setViewBg(VersionUpgradeMainActivity.this, BgImg, rlAll);
                ImageUtils.setImage(VersionUpgradeMainActivity.this, BtnImg, ivContinue);
                tvTip1.setText(text);
                tvTip1.setTextColor(ColorUtils.colorStr2Color(textColor));
                // INVISIBLE keeps the second line's space, so the layout stays the same height as
                // in the JSON variant.
                tvTip2.setVisibility(View.INVISIBLE);
                ivContinue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

        }
    }

    /**
     * Centered popup that only inflates the failure layout and has no binding or buttons.
     */
    private class UpGradeFail extends CenterPopupView {

        public UpGradeFail(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_upgrade_fail;
        }
    }
}
