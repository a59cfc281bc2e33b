package com.zalmevik.hiphone.shopping;

/**
 * Generated resource ID constants.
 */
public final class R {
    public static final class id {
        public static final int add_address_address_detail=0x7f0a0063;
        public static final int add_address_area=0x7f0a0061;
        public static final int add_address_area_click=0x7f0a0062;
        /**
         * 地址姓名
         */
        public static final int add_address_name=0x7f0a005f;
        /**
         * 地址手机
         */
        public static final int add_address_phone=0x7f0a0060;
        /**
         * 地址具体地址
         */
        public static final int address_item_address = 0x7f0a0149;

        /**
         * 地址姓名
         */
        public static final int address_item_name = 0x7f0a0147;

        /**
         * 删除
         */
        public static final int address_item_operation_delete = 0x7f0a014b;

        /**
         * 编辑
         */
        public static final int address_item_operation_edit = 0x7f0a014c;

        /**
         * 设为默认
         */
        public static final int address_item_operation_set_default = 0x7f0a014a;

        /**
         * 手机号码
         */
        public static final int address_item_phone = 0x7f0a0148;
        public static final int appsize = 0x7f0a006f;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_eight = 0x7f0a007b;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_five = 0x7f0a0078;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_four = 0x7f0a0077;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_nine = 0x7f0a007c;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_one = 0x7f0a0074;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_seven = 0x7f0a007a;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_six = 0x7f0a0079;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_ten = 0x7f0a007d;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_three = 0x7f0a0076;

        /**
         * 属性显示
         */
        public static final int attr_list_bts_linear_layout_two = 0x7f0a0075;

        /**
         * 属性显示
         */
        public static final int attr_list_linear_layout = 0x7f0a0073;

        /**
         * 属性名称
         */
        public static final int attr_title = 0x7f0a0072;

        public static final int attr_value_bt = 0x7f0a007f;

        /**
         * 属性显示
         */
        public static final int attribute_value_fl = 0x7f0a007e;
        /**
         * 自动对焦
         */
        public static final int auto_focus=0x7f0a0014;


        /**
         * 生日显示
         */
        public static final int birth=0x7f0a01ca;
        /**
         * 生日硬币
         */
        public static final int birth_coin=0x7f0a01cb;
        /**
         * 生日文本
         */
        public static final int birth_text=0x7f0a01cc;

        /**
         * 底部条
         */
        public static final int bottom_bar=0x7f0a00de;
        /**
         * 底部的遮罩
         */
        public static final int bottom_mask=0x7f0a004c;
        public static final int btn_back=0x7f0a01d4;

        public static final int btn_cancel=0x7f0a0081;
        /**
         * 关闭
         */
        public static final int btn_close=0x7f0a019f;
        public static final int btn_confirm=0x7f0a0082;
        /**
         * 忘记密码按钮
         */
        public static final int btn_forget_password=0x7f0a0135;
        /**
         * 搜索
         */
        public static final int btn_goto_search=0x7f0a00a4;
        /**
         * 登陆按钮
         */
        public static final int btn_login=0x7f0a0134;
        /**
         * 登出按钮
         */
        public static final int btn_logout=0x7f0a01cd;
        /**
         * 注册按钮
         */
        public static final int btn_regist=0x7f0a0136;
        public static final int btn_regist_rule=0x7f0a01aa;
        public static final int btn_register=0x7f0a01ab;
        /**
         * 搜索按钮
         */
        public static final int btn_search=0x7f0a004f;
        public static final int btn_skip=0x7f0a005e;
        /**
         * 预览层容器
         */
        public static final int capture_containter = 0x7f0a0047;
        public static final int capture_crop_layout = 0x7f0a004a;
        public static final int capture_preview = 0x7f0a0048;
        /**
         * 扫描条
         */
        public static final int capture_scan_line = 0x7f0a004b;
        public static final int cb_item_selected = 0x7f0a0083;

        public static final int center_layout = 0x7f0a00c6;
        /**
         * 复选框
         */
        public static final int checkBox1 = 0x7f0a0068;
        /**
         * 同意注册协议
         */
        public static final int check_regist_rule=0x7f0a01a9;

        public static final int choose_add_to_cart_bt=0x7f0a009b;
        /**
         * 商品描述信息
         */
        public static final int choose_attr_desc=0x7f0a0095;
        /**
         * 图片显示区域容器
         */
        public static final int choose_attr_img_ll = 0x7f0a0092;
        /**
         * 图片显示区域背景颜色
         */
        public static final int choose_attr_img_ll_bg = 0x7f0a0090;
        /**
         * 商品属性列表容器
         */
        public static final int choose_attr_list_view = 0x7f0a0096;
        /**
         * 属性列表容器
         */
        public static final int choose_attr_lv_bg = 0x7f0a0091;
        /**
         * 商品图片显示容器
         */
        public static final int choose_attr_poster_iv = 0x7f0a0093;
        public static final int choose_buy_bt=0x7f0a009c;
        public static final int choose_conform_bt=0x7f0a0099;
        public static final int choose_mode_ll=0x7f0a009a;
        public static final int choose_num_fl=0x7f0a0097;
        public static final int choose_num_tv=0x7f0a0098;
        /**
         * 商品价格显示
         */
        public static final int choose_price=0x7f0a0094;
        public static final int clear_history=0x7f0a01c1;
        public static final int container=0x7f0a009f;
        public static final int continue_ts=0x7f0a006b;
        public static final int contract_scroll=0x7f0a019d;
        public static final int coupon_have_used_list_item_date=0x7f0a00b1;
        public static final int coupon_have_used_list_item_des=0x7f0a00b3;
        public static final int coupon_have_used_list_item_ll_0=0x7f0a00af;
        public static final int coupon_have_used_list_item_money=0x7f0a00b0;
        public static final int coupon_have_used_list_item_name=0x7f0a00b2;
        public static final int coupon_haveused_list=0x7f0a00ae;
        public static final int coupon_not_use_list=0x7f0a00b4;
        public static final int coupon_not_use_list_item_date=0x7f0a00b8;
        public static final int coupon_not_use_list_item_des=0x7f0a00ba;
        public static final int coupon_not_use_list_item_ll_0=0x7f0a00b6;
        public static final int coupon_not_use_list_item_money=0x7f0a00b7;
        public static final int coupon_not_use_list_item_name=0x7f0a00b9;
        public static final int coupon_outof_date_list=0x7f0a00bb;
        public static final int coupon_outof_date_list_item_date=0x7f0a00be;
        public static final int coupon_outof_date_list_item_des=0x7f0a00c0;
        public static final int coupon_outof_date_list_item_ll_0=0x7f0a00bc;
        public static final int coupon_outof_date_list_item_money=0x7f0a00bd;
        public static final int coupon_outof_date_list_item_name=0x7f0a00bf;
        public static final int coupon_tab_have_used_rl=0x7f0a00ab;
        public static final int coupon_tab_have_used_tv=0x7f0a00ac;
        public static final int coupon_tab_not_use_rl=0x7f0a00a7;
        public static final int coupon_tab_not_use_tv=0x7f0a00a8;
        public static final int coupon_tab_outof_date_rl=0x7f0a00a9;
        public static final int coupon_tab_outof_date_tv=0x7f0a00aa;
        public static final int coupon_use_rule_tv=0x7f0a00c1;
        public static final int coupon_view_pager=0x7f0a00ad;
        public static final int coupons_get=0x7f0a00c5;
        public static final int coupont_bt1=0x7f0a00cb;
        public static final int coupont_bt2=0x7f0a00cc;
        public static final int coupont_bt3=0x7f0a00cd;
        public static final int coupont_bt4=0x7f0a00cf;
        public static final int coupont_bt5=0x7f0a00d0;
        public static final int coupont_bt6=0x7f0a00d1;
        public static final int datePicker1=0x7f0a0080;
        /**
         * 解码
         */
        public static final int decode = 0x7f0a0015;
        /**
         * 扫码失败
         */
        public static final int decode_failed = 0x7f0a0016;
        /**
         * 解码成功后的处理
         */
        public static final int decode_succeeded = 0x7f0a0017;

        public static final int desc = 0x7f0a00c8;
        public static final int detail_add_cart_tv=0x7f0a003e;
        /**
         * 详情页返回退出页面
         */
        public static final int  detail_back_img=0x7f0a0040;
        public static final int detail_buy_tv=0x7f0a003f;
        /**
         * 商品属性选择显示效果
         */
        public static final int detail_choose_attr_fl=0x7f0a0035;
        /**
         * 商品已选择属性显示到详情页的图片
         */
        public static final int detail_choose_attr_img=0x7f0a0037;
        /**
         * 商品已选择属性显示到详情页的文字
         */
        public static final int detail_choose_attr_tv=0x7f0a0036;
        /**
         * 商品客户服务显示
         */
        public static final int detail_contact_us_tv=0x7f0a003d;
        /**
         * 第四个点击领取
         */
        public static final int detail_coupont_ll_four=0x7f0a002e;
        /**
         * 第一个点击领取
         */
        public static final int detail_coupont_ll_one=0x7f0a002b;
        /**
         * 第三个点击领取
         */
        public static final int detail_coupont_ll_three=0x7f0a002d;
        /**
         * 第二个点击领取
         */
        public static final int detail_coupont_ll_two=0x7f0a002c;
        /**
         * 商品描述信息
         */
        public static final int detail_goods_desc_tv=0x7f0a0026;
        /**
         * 商品名称
         */
        public static final int detail_goods_name_tv=0x7f0a0025;
        public static final int detail_home_img=0x7f0a0042;
        public static final int detail_loading_prompt_progressbar=0x7f0a003b;
        /**
         * 进度条
         */
        public static final int detail_loading_prompt_progressbar_ll=0x7f0a003a;
        public static final int detail_loading_prompt_tv=0x7f0a003c;
        /**
         * 物流信息显示
         */
        public static final int detail_logist_tv=0x7f0a0031;
        /**
         * 商品详情展示区域长图，长列表
         */
        public static final int detail_pic_listview=0x7f0a00d2;
        /**
         * 商品图片点显示
         */
        public static final int detail_pic_switcher_dots_ll=0x7f0a0024;
        public static final int detail_pics_preview_tips_ll=0x7f0a0038;
        public static final int detail_picture_flipper_is=0x7f0a0023;
        public static final int detail_picture_switcher_is=0x7f0a00ca;
        public static final int detail_picture_switcher_is1=0x7f0a00d3;
        public static final int detail_picture_switcher_is2=0x7f0a00d4;

        /**
         * 商品详情促销ListView
         */
        public static final int detail_promote_listview=0x7f0a0030;
        /**
         * 促销LinearLayout
         */
        public static final int detail_promote_ll=0x7f0a002f;
        public static final int detail_promote_price_tv=0x7f0a0027;
        /**
         * 供应商名称
         */
        public static final int detail_provider_name_tv=0x7f0a0032;
        /**
         * 送货地区显示
         */
        public static final int detail_provider_service_diliver_view=0x7f0a0034;
        /**
         * 售后服务说明
         */
        public static final int detail_provider_service_info_tv=0x7f0a0033;
        public static final int detail_receive_coupont_all=0x7f0a002a;


    }

    public static final class dimen {
        public static final int dimen_895=0x7f07038e;
        public static final int dimen_896=0x7f07038f;
        public static final int dimen_897=0x7f070390;
        public static final int dimen_898=0x7f070391;
        public static final int dimen_899=0x7f070392;
        public static final int dimen_9=0x7f070018;
        public static final int dimen_90=0x7f070069;
        public static final int dimen_900=0x7f070393;
        public static final int dimen_901=0x7f070394;
        public static final int dimen_902=0x7f070395;
        public static final int dimen_903=0x7f070396;
        public static final int dimen_904=0x7f070397;
        public static final int dimen_905=0x7f070398;
        public static final int dimen_906=0x7f070399;
        public static final int dimen_907=0x7f07039a;
        public static final int dimen_908=0x7f07039b;
        public static final int dimen_909=0x7f07039c;
        public static final int dimen_91=0x7f07006a;
        public static final int dimen_910=0x7f07039d;
        public static final int dimen_911=0x7f07039e;
        public static final int dimen_912=0x7f07039f;
        public static final int dimen_913=0x7f0703a0;
        public static final int dimen_914=0x7f0703a1;
        public static final int dimen_915=0x7f0703a2;
        public static final int dimen_916=0x7f0703a3;
        public static final int dimen_917=0x7f0703a4;
        public static final int dimen_918=0x7f0703a5;
        public static final int dimen_919=0x7f0703a6;
        public static final int dimen_92=0x7f07006b;
        public static final int dimen_920=0x7f0703a7;
        public static final int dimen_921=0x7f0703a8;
        public static final int dimen_922=0x7f0703a9;
        public static final int dimen_923=0x7f0703aa;
        public static final int dimen_924=0x7f0703ab;
        public static final int dimen_925=0x7f0703ac;
        public static final int dimen_926=0x7f0703ad;
        public static final int dimen_927=0x7f0703ae;
        public static final int dimen_928=0x7f0703af;
        public static final int dimen_929=0x7f0703b0;
        public static final int dimen_93=0x7f07006c;
        public static final int dimen_930=0x7f0703b1;
        public static final int dimen_931=0x7f0703b2;
        public static final int dimen_932=0x7f0703b3;
        public static final int dimen_933=0x7f0703b4;
        public static final int dimen_934=0x7f0703b5;
        public static final int dimen_935=0x7f0703b6;
        public static final int dimen_936=0x7f0703b7;
        public static final int dimen_937=0x7f0703b8;
        public static final int dimen_938=0x7f0703b9;
        public static final int dimen_939=0x7f0703ba;
        public static final int dimen_94=0x7f07006d;
        public static final int dimen_940=0x7f0703bb;
        public static final int dimen_941=0x7f0703bc;
        public static final int dimen_942=0x7f0703bd;
        public static final int dimen_943=0x7f0703be;
        public static final int dimen_944=0x7f0703bf;
        public static final int dimen_945=0x7f0703c0;
        public static final int dimen_946=0x7f0703c1;
        public static final int dimen_947=0x7f0703c2;
        public static final int dimen_948=0x7f0703c3;
        public static final int dimen_949=0x7f0703c4;
        public static final int dimen_95=0x7f07006e;
        public static final int dimen_950=0x7f0703c5;
        public static final int dimen_951=0x7f0703c6;
        public static final int dimen_952=0x7f0703c7;
        public static final int dimen_953=0x7f0703c8;
        public static final int dimen_954=0x7f0703c9;
        public static final int dimen_955=0x7f0703ca;
        public static final int dimen_956=0x7f0703cb;
        public static final int dimen_957=0x7f0703cc;
        public static final int dimen_958=0x7f0703cd;
        public static final int dimen_959=0x7f0703ce;
        public static final int dimen_96=0x7f07006f;
        public static final int dimen_960=0x7f0703cf;
        public static final int dimen_961=0x7f0703d0;
        public static final int dimen_962=0x7f0703d1;
        public static final int dimen_963=0x7f0703d2;
        public static final int dimen_964=0x7f0703d3;
        public static final int dimen_965=0x7f0703d4;
        public static final int dimen_966=0x7f0703d5;
        public static final int dimen_967=0x7f0703d6;
        public static final int dimen_968=0x7f0703d7;
        public static final int dimen_969=0x7f0703d8;
        public static final int dimen_97=0x7f070070;
        public static final int dimen_970=0x7f0703d9;
        public static final int dimen_971=0x7f0703da;
        public static final int dimen_972=0x7f0703db;
        public static final int dimen_973=0x7f0703dc;
        public static final int dimen_974=0x7f0703dd;
        public static final int dimen_975=0x7f0703de;
        public static final int dimen_976=0x7f0703df;
        public static final int dimen_977=0x7f0703e0;
        public static final int dimen_978=0x7f0703e1;
        public static final int dimen_979=0x7f0703e2;
        public static final int dimen_98=0x7f070071;
        public static final int dimen_980=0x7f0703e3;
        public static final int dimen_981=0x7f0703e4;
        public static final int dimen_982=0x7f0703e5;
        public static final int dimen_983=0x7f0703e6;
        public static final int dimen_984=0x7f0703e7;
        public static final int dimen_985=0x7f0703e8;
        public static final int dimen_986=0x7f0703e9;
        public static final int dimen_987=0x7f0703ea;
        public static final int dimen_988=0x7f0703eb;
        public static final int dimen_989=0x7f0703ec;
        public static final int dimen_99=0x7f070072;
        public static final int dimen_990=0x7f0703ed;
        public static final int dimen_991=0x7f0703ee;
        public static final int dimen_992=0x7f0703ef;
        public static final int dimen_993=0x7f0703f0;
        public static final int dimen_994=0x7f0703f1;
        public static final int dimen_995=0x7f0703f2;
        public static final int dimen_996=0x7f0703f3;
        public static final int dimen_997=0x7f0703f4;
        public static final int dimen_998=0x7f0703f5;
        public static final int dimen_999=0x7f0703f6;
        public static final int title_height=0x7f070790;



    }

        public static final class drawable {
            public static final int account_btn_default_focused=0x7f020000;
            public static final int account_btn_default_normal=0x7f020001;
            public static final int account_btn_default_pressed=0x7f020002;
            /**
             * 账号图标
             */
            public static final int account_icon_def=0x7f020003;
            /**
             * 账号图标焦点
             */
            public static final int account_icon_focus=0x7f020004;

            public static final int add=0x7f020005;
            /**
             * 地址图标
             */
            public static final int address_icon=0x7f020006;

            /**
             * 箭头向右
             */
            public static final int arrow_right_normal=0x7f020007;
            public static final int bg=0x7f020008;
            /**
             *选择框
             */
            public static final int btn_check_buttonless_off=0x7f020009;
            /**
             *选择框
             */
            public static final int btn_check_buttonless_on=0x7f02000a;
            public static final int btn_check_on_holo=0x7f02000b;
            public static final int btn_check_selector=0x7f02000c;

            public static final int btn_default_normal_holo=0x7f02000d;
            public static final int btn_default_pressed_holo=0x7f02000e;

            public static final int btn_left_default_normal=0x7f02000f;
            public static final int btn_left_default_press=0x7f020010;
            public static final int btn_middle_default_normal=0x7f020011;
            public static final int btn_middle_default_normal_1=0x7f020012;
            public static final int btn_middle_default_press=0x7f020013;
            public static final int btn_radio_on_holo_light=0x7f020014;
            public static final int btn_right_default_normal=0x7f020015;
            public static final int btn_right_default_press=0x7f020016;
            public static final int capture=0x7f020017;
            /**
             * 购物车――------选中
             */
            public static final int cart_checkbox_bg=0x7f020018;
            /**
             *   购物车――------选择商品个数
             */
            public static final int cart_count_edit_bg=0x7f020019;
            public static final int checkbox_nomal=0x7f02001a;
            public static final int checkbox_pressed=0x7f02001b;
            public static final int checkbox_select=0x7f02001c;
            public static final int checkbox_selector=0x7f02001d;
            public static final int color_cursor=0x7f02001e;
            public static final int common_account_btn_selector=0x7f02001f;
            public static final int common_image_bg=0x7f020020;
            /**
             * 加载进度条
             */
            public static final int common_progressbar_indeterminate=0x7f020021;
            public static final int content_back=0x7f020022;
            public static final int content_back_fouces=0x7f020023;
            public static final int coupon_flag_money_icon=0x7f020024;
            public static final int coupon_tab_button_textcolor_selector=0x7f020025;
            /**
             * 没有图片显示
             */
            public static final int default_pic=0x7f020026;
            /**
             * 加载首页时背景图
             */
            public static final int default_startup_bg=0x7f020027;
            /**
             * 商品详情选择属性
             */
            public static final int detail_attr_value_selector=0x7f020028;
            public static final int detail_back=0x7f020029;
            public static final int detail_button_normal=0x7f02002a;
            public static final int detail_button_pressed=0x7f02002b;
            public static final int detail_colose=0x7f02002c;
            /**
             * 商品详情――点击领取不可用
             */
            public static final int detail_coupont__unable_bg=0x7f02002d;
            public static final int detail_coupont_bg=0x7f02002e;
            public static final int detail_coupont_bg_get=0x7f02002f;
            public static final int detail_home=0x7f020030;
            public static final int detail_left_arraw=0x7f020031;
            public static final int detail_reduce_add=0x7f020032;
            /**
             * 商品详情页面――进入购物车按钮
             */
            public static final int detail_shop_cart=0x7f020033;
            public static final int emai_send_icon=0x7f020034;
            public static final int expander_close=0x7f020035;
            public static final int expander_open=0x7f020036;
            public static final int failed=0x7f020037;
            public static final int head_fouces=0x7f020038;
            public static final int head_fouces_selector=0x7f020039;
            public static final int head_pressed=0x7f02003a;
            public static final int ic_ab_back_holo_light=0x7f02003b;
            public static final int ic_back_holo=0x7f02003c;
            public static final int ic_delete=0x7f02003d;
            public static final int ic_display=0x7f02003e;
            public static final int ic_display_on=0x7f02003f;
            public static final int ic_launcher=0x7f020040;
            public static final int ic_launcher_shopping=0x7f020041;
            public static final int ic_photo=0x7f020042;
            public static final int ic_right=0x7f020043;
            public static final int icon_cancel=0x7f020044;
            /**
             * 联系我们图标
             */
            public static final int icon_contact_us=0x7f020045;
            /**
             * 默认图标
             */
            public static final int icon_default=0x7f020046;
            /**
             * 下拉选择框
             */
            public static final int icon_down_focused=0x7f020047;
            public static final int icon_email=0x7f020048;
            public static final int icon_email_find=0x7f020049;
            public static final int icon_email_fouces=0x7f02004a;
            public static final int icon_input_password=0x7f02004b;
            public static final int icon_input_password_fouces=0x7f02004c;
            public static final int icon_invoice=0x7f02004d;
            public static final int icon_load_the_refresh=0x7f02004e;
            /**
             * 昵称图标
             */
            public static final int icon_nickname=0x7f02004f;
            public static final int icon_nickname_fouces=0x7f020050;
            public static final int icon_phone=0x7f020051;
            public static final int icon_phone_find=0x7f020052;
            public static final int icon_phone_fouces=0x7f020053;
            public static final int icon_pull_down=0x7f020054;
            public static final int icon_red_circle=0x7f020055;
            public static final int icon_scan_qrcode=0x7f020056;
            public static final int icon_searh=0x7f020057;
            /**
             * 重新设置密码图标
             */
            public static final int icon_setpassword=0x7f020058;
            /**
             * 重新设置密码图标焦点
             */
            public static final int icon_setpassword_fouces=0x7f020059;
            public static final int icon_sure=0x7f02005a;
            public static final int icon_top_right=0x7f02005b;
            public static final int icon_up_focused=0x7f02005c;
            public static final int icon_verifycode=0x7f02005d;
            public static final int icon_verifycode_fouces=0x7f02005e;
            /**
             * 二维码扫描条
             */
            public static final int kakalib_scan_ray=0x7f02005f;
            public static final int key_deal_selector=0x7f020060;
            public static final int key_del=0x7f020061;
            public static final int key_del_fouces=0x7f020062;
            /**
             * 左侧目录背景色
             */
            public static final int left_menu_bg_selector=0x7f020063;
            /**
             * 左侧目录字体颜色配置
             */
            public static final int left_menu_text_selector=0x7f020064;
            /**
             * 左侧目录阴影
             */
            public static final int left_shadow=0x7f020065;
            public static final int line=0x7f020066;
            public static final int loading=0x7f020067;
            /**
             * 我的――登出按钮样式选择
             */
            public static final int logout_btn_selector=0x7f020068;
            public static final int main_coin_changeaccount=0x7f020069;
            public static final int main_coin_logout=0x7f02006a;
            public static final int main_coin_resetpassword=0x7f02006b;
            public static final int main_coin_selfinfo=0x7f02006c;
            /**
             * 首番列表兰色
             */
            public static final int main_item_blue=0x7f02006d;
            /**
             * 首番列表兰色焦点
             */
            public static final int main_item_blue_fouces=0x7f02006e;
            /**
             * 首番列表绿色
             */
            public static final int main_item_green=0x7f02006f;
            /**
             * 首番列表绿色焦点
             */
            public static final int main_item_green_fouces=0x7f020070;
            /**
             * 首番列表云绿色
             */
            public static final int main_item_higreen=0x7f020071;
            /**
             * 首番列表云绿色焦点
             */
            public static final int main_item_higreen_fouces=0x7f020072;
            /**
             * 首番列表的紫色
             */
            public static final int main_item_purple=0x7f020073;
            /**
             * 首番列表的紫色焦点
             */
            public static final int main_item_purple_fouces=0x7f020074;
            /**
             * 顶部顶部搜索框显示背景
             */
            public static final int main_search_box=0x7f020075;
            /**
             * 底部导航栏――购物车――没选择状态
             */
            public static final int main_tab_cart_normal=0x7f020076;
            /**
             * 底部导航栏――购物车――选中状态
             */
            public static final int main_tab_cart_selected=0x7f020077;
            public static final int main_tab_category_normal=0x7f020078;
            public static final int main_tab_category_selected=0x7f020079;
            public static final int main_tab_home_normal=0x7f02007a;
            public static final int main_tab_home_selected=0x7f02007b;
            public static final int main_tab_my_normal=0x7f02007c;
            public static final int main_tab_my_selected=0x7f02007d;
            public static final int my_orders_tab_button_left_selector=0x7f02007e;
            public static final int my_orders_tab_button_middle_1_selector=0x7f02007f;
            public static final int my_orders_tab_button_middle_selector=0x7f020080;
            public static final int my_orders_tab_button_right_selector=0x7f020081;
            public static final int my_orders_tab_button_textcolor_selector=0x7f020082;
            public static final int no_signon_icon=0x7f020083;
            public static final int order_detail_icon=0x7f020084;
            public static final int order_detail_selector=0x7f020085;
            /**
             * 轮播控件点
             */
            public static final int page_indicator=0x7f020086;
            /**
             *轮播控件点选中时
             */
            public static final int page_indicator_select=0x7f020087;
            /**
             * 个人中心――收获中心
             */
            public static final int personal_address=0x7f020088;
            /**
             * 个人中心――个人全部订单
             */
            public static final int personal_all_orders=0x7f020089;
            /**
             * 个人中心――我的收藏
             */
            public static final int personal_collection=0x7f02008a;
            public static final int personal_coupon=0x7f02008b;
            /**
             * 个人中心――客服电话
             */
            public static final int personal_customer_service=0x7f02008c;
            /**
             * 个人中心――待付款
             */
            public static final int personal_nopayment=0x7f02008d;
            /**
             * 个人中心――待收货
             */
            public static final int personal_noreceiving=0x7f02008e;
            /**
             * 个人中心――设置
             */
            public static final int personal_settings=0x7f02008f;
            public static final int point_gray=0x7f020090;
            public static final int point_red=0x7f020091;
            public static final int progressbar_refresh_cicle=0x7f020092;
            /**
             * QQ
             */
            public static final int qq=0x7f020093;
            public static final int qq_no=0x7f020094;
            /**
             *RMB
             */
            public static final int rmb_icon=0x7f020095;
            /**
             *扫描条
             */

            public static final int scan_line=0x7f020096;
            /**
             * 扫描背景
             */

            public static final int scan_mask=0x7f020097;
            /**
             * 搜索框背景
             */
            public static final int search_box=0x7f020098;
            public static final int seekbar_background=0x7f020099;
            public static final int seekbar_center=0x7f02009a;
            public static final int seekbar_thumb=0x7f02009b;
            public static final int shape_bg_et=0x7f02009c;
            public static final int shape_coupon_bg_21c4cb=0x7f02009d;
            public static final int shape_coupon_bg_2fa5e9=0x7f02009e;
            public static final int shape_coupon_bg_905cca=0x7f02009f;
            public static final int shape_coupon_bg_e95b4d=0x7f0200a0;
            public static final int shape_coupon_bg_f052be=0x7f0200a1;
            public static final int shape_coupon_bg_f7b12a=0x7f0200a2;
            public static final int shape_coupon_bg_gray=0x7f0200a3;
            /**
             *登出按钮图片
             */
            public static final int sign_out=0x7f0200a4;
            public static final int sort_mode_icon=0x7f0200a5;
            public static final int sort_mode_list=0x7f0200a6;
            public static final int success=0x7f0200a7;
            public static final int title_bar_back=0x7f0200a8;
            public static final int toast_frame=0x7f0200a9;
            public static final int upg_error=0x7f0200aa;
            /**
             *升级等待步骤――0
             */
            public static final int upg_loading001=0x7f0200ab;
            /**
             *升级等待步骤――1
             */
            public static final int upg_loading002=0x7f0200ac;
            /**
             *升级等待步骤――2
             */
            public static final int upg_loading003=0x7f0200ad;
            /**
             *升级等待步骤――3
             */
            public static final int upg_loading004=0x7f0200ae;
            /**
             *升级等待步骤――4
             */
            public static final int upg_loading005=0x7f0200af;
            /**
             *升级等待步骤――5
             */
            public static final int upg_loading006=0x7f0200b0;
            /**
             *升级等待步骤――6
             */
            public static final int upg_loading007=0x7f0200b1;
            /**
             *升级等待步骤――7
             */
            public static final int upg_loading008=0x7f0200b2;
            public static final int wechat=0x7f0200b3;
            public static final int wechat_no=0x7f0200b4;
            public static final int wechat_phone=0x7f0200b5;
            public static final int weixin_icon_def=0x7f0200b6;
            public static final int weixin_icon_focus=0x7f0200b7;
            public static final int weobo=0x7f0200b8;
            public static final int weobo_no=0x7f0200b9;
            public static final int wheel_bg=0x7f0200ba;
            public static final int wheel_val=0x7f0200bb;
            /**
             * 支付宝图标显示
             */
            public static final int zhifubao=0x7f0200bc;
            /**
             * 支付宝关闭图标显示
             */
            public static final int zhifubao_no=0x7f0200bd;
             }
}
