/*
 * Models the "msg" answer as a list of sections: each section has a server type string, an image
 * and a list of entries, and rows and a progress block nest inside the entries. Implementing
 * MultiItemEntity lets a multi-type adapter from the same library ask each section for getItemType
 * and choose a layout by it. Everything the server sends is held as text, and absent keys stay
 * null. itemType is the one number, and it is set apart from type.
 */
package com.talvonex.hry.ui.upgrade;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One section of the "msg" answer: its server type, background image and entries. judgeType maps
 * the type to the adapter's item type.
 */
public class VersionUpgradeMainBean implements MultiItemEntity {
    /**
     * The server's own section kind as text. Setting it does not touch itemType, so whoever calls
     * setItemType keeps the two in step.
     */
    private String type;
    private String img;
    /**
     * Null when a section has no list key, so binding its entries needs a null check before
     * iterating.
     */
    private List<ListBean> list;
    /**
     * Starts at 0 and changes only through setItemType. The adapter shows the layout registered
     * for this number, so every value used here needs a registered layout, and a section never
     * given a type is shown with whatever layout 0 maps to.
     */
    private int itemType;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    /**
     * The MultiItemEntity method the adapter calls per position while binding. It reads the field
     * at that moment, so a later setItemType changes the layout only once the adapter binds again.
     */
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }

    /**
     * An entry of a section: the header's title bar, the conditions card, a banner, or the
     * earnings and operations cards.
     */
    public static class ListBean {
        /**
         * One class covers every entry shape, so an entry fills only the keys its section uses and
         * leaves the rest null. Code binding one shape must not count on another shape's fields
         * being present.
         */
        private String img;
        private String title;
        /**
         * Colour strings such as this can go to MQuery.textColor(String), which accepts them with
         * or without a leading "#" through ColorUtils.
         */
        private String title_color;
        private String renew_str;
        private String renew_str_color;
        /**
         * is_show_renew and is_need_login are text, not booleans: readers compare strings, and an
         * absent key gives null.
         */
        private String is_show_renew;
        /**
         * Image strings such as return_img, bj_img, head_img, ico and font_img load nothing
         * through ImageUtils when null or empty, leaving the view as it was.
         */
        private String return_img;
        private String bjcolor;
        private String bj_img;
        private String head_img;
        private String ico;
        private String str;
        private String str_color;
        private String lv_str;
        private String lv_str_color;
        private String font_img;
        private String tip_str;
        /**
         * A single object, not a list, and null when the entry has none.
         */
        private JinduDataBean jindu_data;
        /**
         * Rows nested in the entry, null when absent. Since rows extend ListBean, a row can carry
         * its own condition_list too.
         */
        private List<ConditionListBean> condition_list;
        /**
         * From view_type to jsonInfo, the fields are, in order, the String arguments that
         * JumpMethod.jump takes after the activity, except that jump's HomeData argument comes
         * just before jsonInfo. An entry's link can therefore be forwarded getter by getter. As
         * jump stands, it opens url as a view intent when url is non-empty.
         */
        private String view_type;
        private String is_need_login;
        /**
         * Keeps its capital S; the accessors only add get and set in front without changing the
         * case.
         */
        private String SkipUIIdentifier;
        /**
         * The link value JumpMethod.jump acts on; a null or empty url makes the jump do nothing.
         */
        private String url;
        private String name;
        private String goodslist_img;
        private String goodslist_str;
        private String shop_type;
        private String fnuo_id;
        /**
         * Prices, commission and sales stay text and go to jump as they came; no field here is
         * parsed as a number.
         */
        private String start_price;
        private String end_price;
        private String commission;
        private String goods_sales;
        private String keyword;
        private String goods_type_name;
        private String show_type_str;
        /**
         * A String, not a parsed object; it reaches jump as the last argument.
         */
        private String jsonInfo;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTitle_color() { return title_color; }
        public void setTitle_color(String title_color) { this.title_color = title_color; }
        public String getRenew_str() { return renew_str; }
        public void setRenew_str(String renew_str) { this.renew_str = renew_str; }
        public String getRenew_str_color() { return renew_str_color; }
        public void setRenew_str_color(String renew_str_color) { this.renew_str_color = renew_str_color; }
        public String getIs_show_renew() { return is_show_renew; }
        public void setIs_show_renew(String is_show_renew) { this.is_show_renew = is_show_renew; }
        public String getReturn_img() { return return_img; }
        public void setReturn_img(String return_img) { this.return_img = return_img; }
        public String getBjcolor() { return bjcolor; }
        public void setBjcolor(String bjcolor) { this.bjcolor = bjcolor; }
        public String getBj_img() { return bj_img; }
        public void setBj_img(String bj_img) { this.bj_img = bj_img; }
        public String getHead_img() { return head_img; }
        public void setHead_img(String head_img) { this.head_img = head_img; }
        public String getIco() { return ico; }
        public void setIco(String ico) { this.ico = ico; }
        public String getStr() { return str; }
        public void setStr(String str) { this.str = str; }
        public String getStr_color() { return str_color; }
        public void setStr_color(String str_color) { this.str_color = str_color; }
        public String getLv_str() { return lv_str; }
        public void setLv_str(String lv_str) { this.lv_str = lv_str; }
        public String getLv_str_color() { return lv_str_color; }
        public void setLv_str_color(String lv_str_color) { this.lv_str_color = lv_str_color; }
        public String getFont_img() { return font_img; }
        public void setFont_img(String font_img) { this.font_img = font_img; }
        public String getTip_str() { return tip_str; }
        public void setTip_str(String tip_str) { this.tip_str = tip_str; }
        public JinduDataBean getJindu_data() { return jindu_data; }
        public void setJindu_data(JinduDataBean jindu_data) { this.jindu_data = jindu_data; }
        public List<ConditionListBean> getCondition_list() { return condition_list; }
        public void setCondition_list(List<ConditionListBean> condition_list) { this.condition_list = condition_list; }
        public String getView_type() { return view_type; }
        public void setView_type(String view_type) { this.view_type = view_type; }
        public String getIs_need_login() { return is_need_login; }
        public void setIs_need_login(String is_need_login) { this.is_need_login = is_need_login; }
        public String getSkipUIIdentifier() { return SkipUIIdentifier; }
        public void setSkipUIIdentifier(String SkipUIIdentifier) { this.SkipUIIdentifier = SkipUIIdentifier; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getGoodslist_img() { return goodslist_img; }
        public void setGoodslist_img(String goodslist_img) { this.goodslist_img = goodslist_img; }
        public String getGoodslist_str() { return goodslist_str; }
        public void setGoodslist_str(String goodslist_str) { this.goodslist_str = goodslist_str; }
        public String getShop_type() { return shop_type; }
        public void setShop_type(String shop_type) { this.shop_type = shop_type; }
        public String getFnuo_id() { return fnuo_id; }
        public void setFnuo_id(String fnuo_id) { this.fnuo_id = fnuo_id; }
        public String getStart_price() { return start_price; }
        public void setStart_price(String start_price) { this.start_price = start_price; }
        public String getEnd_price() { return end_price; }
        public void setEnd_price(String end_price) { this.end_price = end_price; }
        public String getCommission() { return commission; }
        public void setCommission(String commission) { this.commission = commission; }
        public String getGoods_sales() { return goods_sales; }
        public void setGoods_sales(String goods_sales) { this.goods_sales = goods_sales; }
        public String getKeyword() { return keyword; }
        public void setKeyword(String keyword) { this.keyword = keyword; }
        public String getGoods_type_name() { return goods_type_name; }
        public void setGoods_type_name(String goods_type_name) { this.goods_type_name = goods_type_name; }
        public String getShow_type_str() { return show_type_str; }
        public void setShow_type_str(String show_type_str) { this.show_type_str = show_type_str; }
        public String getJsonInfo() { return jsonInfo; }
        public void setJsonInfo(String jsonInfo) { this.jsonInfo = jsonInfo; }

        /**
         * A condition, earning or operator row; it carries the same image, text and link fields as
         * an entry.
         */
        public static class ConditionListBean extends ListBean {
            /**
             * Inherits every ListBean field and accessor, so a binder fills a row's entry-style
             * keys too. A row can be forwarded to JumpMethod.jump through the same getters as an
             * entry.
             */
            private String str1;
            private String str1_color;
            /**
             * money and val are display text; nothing converts them, so their formatting stays as
             * the server sent it.
             */
            private String money;
            private String info;
            private String info_color;
            private String label_img;
            private String val;
            private String val_color;
            /**
             * percent is text, so whatever draws progress from it has to parse it and must handle
             * a null or non-numeric value there. percent_str and percent_str1 are separate texts,
             * each with its own colour.
             */
            private String percent;
            private String percent_str;
            private String percent_str_color;
            private String percent_str1;
            private String percent_str1_color;
            /**
             * Two independent image strings; nothing in this class chooses between them.
             */
            private String jindu_bj_img;
            private String check_jindu_bj_img;

            public String getStr1() { return str1; }
            public void setStr1(String str1) { this.str1 = str1; }
            public String getStr1_color() { return str1_color; }
            public void setStr1_color(String str1_color) { this.str1_color = str1_color; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getInfo() { return info; }
            public void setInfo(String info) { this.info = info; }
            public String getInfo_color() { return info_color; }
            public void setInfo_color(String info_color) { this.info_color = info_color; }
            public String getLabel_img() { return label_img; }
            public void setLabel_img(String label_img) { this.label_img = label_img; }
            public String getVal() { return val; }
            public void setVal(String val) { this.val = val; }
            public String getVal_color() { return val_color; }
            public void setVal_color(String val_color) { this.val_color = val_color; }
            public String getPercent() { return percent; }
            public void setPercent(String percent) { this.percent = percent; }
            public String getPercent_str() { return percent_str; }
            public void setPercent_str(String percent_str) { this.percent_str = percent_str; }
            public String getPercent_str_color() { return percent_str_color; }
            public void setPercent_str_color(String percent_str_color) { this.percent_str_color = percent_str_color; }
            public String getPercent_str1() { return percent_str1; }
            public void setPercent_str1(String percent_str1) { this.percent_str1 = percent_str1; }
            public String getPercent_str1_color() { return percent_str1_color; }
            public void setPercent_str1_color(String percent_str1_color) { this.percent_str1_color = percent_str1_color; }
            public String getJindu_bj_img() { return jindu_bj_img; }
            public void setJindu_bj_img(String jindu_bj_img) { this.jindu_bj_img = jindu_bj_img; }
            public String getCheck_jindu_bj_img() { return check_jindu_bj_img; }
            public void setCheck_jindu_bj_img(String check_jindu_bj_img) { this.check_jindu_bj_img = check_jindu_bj_img; }
        }

        /**
         * The progress block an entry can hold in jindu_data. Unlike ConditionListBean, it has no
         * link fields and no list of its own, and all its values are text with null for absent
         * keys.
         */
        public static class JinduDataBean {
            /**
             * up_img, ico and percent_img are image strings; through ImageUtils a null or empty
             * one loads nothing.
             */
            private String up_img;
            private String ico;
            private String percent_img;
            private String str;
            private String str_color;
            private String str1;
            private String str1_color;
            private String info_str;
            private String info_str_color;
            private String info_str1;
            private String info_str1_color;
            /**
             * Text like a row's percent, parsed by whatever draws from it; percent_bj_color is a
             * separate colour string of its own.
             */
            private String percent;
            private String percent_str;
            private String percent_str_color;
            private String percent_bj_color;

            public String getUp_img() { return up_img; }
            public void setUp_img(String up_img) { this.up_img = up_img; }
            public String getIco() { return ico; }
            public void setIco(String ico) { this.ico = ico; }
            public String getPercent_img() { return percent_img; }
            public void setPercent_img(String percent_img) { this.percent_img = percent_img; }
            public String getStr() { return str; }
            public void setStr(String str) { this.str = str; }
            public String getStr_color() { return str_color; }
            public void setStr_color(String str_color) { this.str_color = str_color; }
            public String getStr1() { return str1; }
            public void setStr1(String str1) { this.str1 = str1; }
            public String getStr1_color() { return str1_color; }
            public void setStr1_color(String str1_color) { this.str1_color = str1_color; }
            public String getInfo_str() { return info_str; }
            public void setInfo_str(String info_str) { this.info_str = info_str; }
            public String getInfo_str_color() { return info_str_color; }
            public void setInfo_str_color(String info_str_color) { this.info_str_color = info_str_color; }
            public String getInfo_str1() { return info_str1; }
            public void setInfo_str1(String info_str1) { this.info_str1 = info_str1; }
            public String getInfo_str1_color() { return info_str1_color; }
            public void setInfo_str1_color(String info_str1_color) { this.info_str1_color = info_str1_color; }
            public String getPercent() { return percent; }
            public void setPercent(String percent) { this.percent = percent; }
            public String getPercent_str() { return percent_str; }
            public void setPercent_str(String percent_str) { this.percent_str = percent_str; }
            public String getPercent_str_color() { return percent_str_color; }
            public void setPercent_str_color(String percent_str_color) { this.percent_str_color = percent_str_color; }
            public String getPercent_bj_color() { return percent_bj_color; }
            public void setPercent_bj_color(String percent_bj_color) { this.percent_bj_color = percent_bj_color; }
        }
    }
}
