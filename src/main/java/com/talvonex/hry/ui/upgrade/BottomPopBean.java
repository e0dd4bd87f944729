/*
 * Holds one item of the "pop" answer as plain properties, with a nested list of packages. Every
 * scalar from the server, flags and colours included, is a String, and a key the answer lacks
 * stays null. The item and each of its packages carry separate select flags, so choosing a package
 * does not choose its item, or the reverse.
 */
package com.talvonex.hry.ui.upgrade;

import java.util.List;

/**
 * A grade tile ("buy_list") or a pay type ("alipay_type") of the "pop" answer. select is the
 * purchase sheet's own choice, not sent by the server.
 */
public class BottomPopBean {
    /**
     * Accessors keep each field's underscores, as in getBj_img, so a binder that matches JSON keys
     * to bean properties by name finds them; renaming an accessor cuts its key off.
     */
    private String id;
    private String type;
    private String str;
    /**
     * Passed to ImageUtils, a null or empty image value loads nothing, and the view keeps its
     * current picture.
     */
    private String img;
    private String bj_img;
    private String check_bjimg;
    private String lv_str;
    /**
     * Colour strings such as this can go to MQuery.textColor(String), whose ColorUtils call takes
     * them with or without a leading "#".
     */
    private String lv_str_color;
    private String lv_ico;
    private String lv_img;
    private String lv_check_img;
    /**
     * Text, not a boolean: callers compare strings, and a missing value is null.
     */
    private String is_need_pay;
    /**
     * Null when the item has no such list, so a loop over the packages needs a null check first.
     */
    private List<LvCardListBean> lv_card_list;
    /**
     * Starts false in every new bean, so parsing a fresh answer into new objects drops any earlier
     * choice.
     */
    private boolean select;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStr() { return str; }
    public void setStr(String str) { this.str = str; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getBj_img() { return bj_img; }
    public void setBj_img(String bj_img) { this.bj_img = bj_img; }
    public String getCheck_bjimg() { return check_bjimg; }
    public void setCheck_bjimg(String check_bjimg) { this.check_bjimg = check_bjimg; }
    public String getLv_str() { return lv_str; }
    public void setLv_str(String lv_str) { this.lv_str = lv_str; }
    public String getLv_str_color() { return lv_str_color; }
    public void setLv_str_color(String lv_str_color) { this.lv_str_color = lv_str_color; }
    public String getLv_ico() { return lv_ico; }
    public void setLv_ico(String lv_ico) { this.lv_ico = lv_ico; }
    public String getLv_img() { return lv_img; }
    public void setLv_img(String lv_img) { this.lv_img = lv_img; }
    public String getLv_check_img() { return lv_check_img; }
    public void setLv_check_img(String lv_check_img) { this.lv_check_img = lv_check_img; }
    public String getIs_need_pay() { return is_need_pay; }
    public void setIs_need_pay(String is_need_pay) { this.is_need_pay = is_need_pay; }
    public List<LvCardListBean> getLv_card_list() { return lv_card_list; }
    public void setLv_card_list(List<LvCardListBean> lv_card_list) { this.lv_card_list = lv_card_list; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    /**
     * A package of a grade.
     */
    public static class LvCardListBean {
        /**
         * Same accessor rule as the outer class, as in getPrice_str; prices and costs are display
         * text, so nothing here does arithmetic on them.
         */
        private String id;
        private String str;
        private String str_color;
        private String price_str;
        private String price_str_color;
        private String cost_price_str;
        private String cost_price_str_color;
        private String info_str;
        private String info_str_color;
        private String label_str;
        private String label_str_color;
        private String label_bj_color;
        /**
         * The plain and check_ colours are independent strings, and nothing in this class picks
         * one over the other by select.
         */
        private String bj_color;
        private String check_bj_color;
        private String border_color;
        private String check_border_color;
        /**
         * setSelect changes only this package, so clearing the others when one is chosen is the
         * caller's task; this flag is also separate from the outer select.
         */
        private boolean select;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getStr() { return str; }
        public void setStr(String str) { this.str = str; }
        public String getStr_color() { return str_color; }
        public void setStr_color(String str_color) { this.str_color = str_color; }
        public String getPrice_str() { return price_str; }
        public void setPrice_str(String price_str) { this.price_str = price_str; }
        public String getPrice_str_color() { return price_str_color; }
        public void setPrice_str_color(String price_str_color) { this.price_str_color = price_str_color; }
        public String getCost_price_str() { return cost_price_str; }
        public void setCost_price_str(String cost_price_str) { this.cost_price_str = cost_price_str; }
        public String getCost_price_str_color() { return cost_price_str_color; }
        public void setCost_price_str_color(String cost_price_str_color) { this.cost_price_str_color = cost_price_str_color; }
        public String getInfo_str() { return info_str; }
        public void setInfo_str(String info_str) { this.info_str = info_str; }
        public String getInfo_str_color() { return info_str_color; }
        public void setInfo_str_color(String info_str_color) { this.info_str_color = info_str_color; }
        public String getLabel_str() { return label_str; }
        public void setLabel_str(String label_str) { this.label_str = label_str; }
        public String getLabel_str_color() { return label_str_color; }
        public void setLabel_str_color(String label_str_color) { this.label_str_color = label_str_color; }
        public String getLabel_bj_color() { return label_bj_color; }
        public void setLabel_bj_color(String label_bj_color) { this.label_bj_color = label_bj_color; }
        public String getBj_color() { return bj_color; }
        public void setBj_color(String bj_color) { this.bj_color = bj_color; }
        public String getCheck_bj_color() { return check_bj_color; }
        public void setCheck_bj_color(String check_bj_color) { this.check_bj_color = check_bj_color; }
        public String getBorder_color() { return border_color; }
        public void setBorder_color(String border_color) { this.border_color = border_color; }
        public String getCheck_border_color() { return check_border_color; }
        public void setCheck_border_color(String check_border_color) { this.check_border_color = check_border_color; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
