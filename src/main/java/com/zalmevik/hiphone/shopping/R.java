package com.zalmevik.hiphone.shopping;

public final class R {
    public static final class anim {
        public static final int bottom_in_anim = 0x7f040000;
        public static final int loading = 0x7f040001;
        public static final int loading_anim = 0x7f040002;
        public static final int slide_in_left = 0x7f040003;
        public static final int slide_in_right = 0x7f040004;
        public static final int slide_out_left = 0x7f040005;
        public static final int slide_out_right = 0x7f040006;
        public static final int top_out_anim = 0x7f040007;
    }

    public static final class attr {
        public static final int border_color = 0x7f010004;
        public static final int border_overlay = 0x7f010005;
        public static final int border_width = 0x7f010003;
        public static final int layout_auto_baseheight = 0x7f010001;
        public static final int layout_auto_basewidth = 0x7f010000;
        public static final int metro_divider = 0x7f010002;
    }

    public static final class color {
        public static final int color_000000 = 0x7f06001d;
        public static final int color_00995f = 0x7f060011;
        public static final int color_11a163 = 0x7f06000d;
        public static final int color_1888e8 = 0x7f060013;
        public static final int color_21c4cb = 0x7f060033;
        public static final int color_2fa5e9 = 0x7f060030;
        public static final int color_343434 = 0x7f060007;
        public static final int color_47ffffff = 0x7f060009;
        public static final int color_55000000 = 0x7f06001e;
        public static final int color_57000000 = 0x7f06002c;
        public static final int color_6250dc = 0x7f060012;
        public static final int color_80_black = 0x7f060026;
        public static final int color_80ffffff = 0x7f060021;
        public static final int color_84ffffff = 0x7f060008;
        public static final int color_8f8e8e = 0x7f06001a;
        public static final int color_905cca = 0x7f060032;
        public static final int color_DBDBDB = 0x7f060029;
        public static final int color_E0E0E0 = 0x7f060020;
        public static final int color_F05186 = 0x7f060027;
        public static final int color_FF6699 = 0x7f060028;
        public static final int color_FFFFFF = 0x7f06001c;
        public static final int color_a9a9a9 = 0x7f060014;
        public static final int color_bfbdbd = 0x7f06000f;
        public static final int color_c6c6c6 = 0x7f060015;
        public static final int color_cb4d42 = 0x7f06001f;
        public static final int color_cd4b42 = 0x7f060017;
        public static final int color_daffffff = 0x7f06002b;
        public static final int color_dbdbdb = 0x7f060023;
        public static final int color_e6e6e6 = 0x7f060018;
        public static final int color_e6e6e61 = 0x7f06000e;
        public static final int color_e95b4d = 0x7f060031;
        public static final int color_e9e9e9 = 0x7f060019;
        public static final int color_f052be = 0x7f06002e;
        public static final int color_f28900 = 0x7f06002a;
        public static final int color_f3f4f6 = 0x7f06002d;
        public static final int color_f7b12a = 0x7f06002f;
        public static final int color_fafafa = 0x7f060016;
        public static final int color_ff00a9a7 = 0x7f06000c;
        public static final int color_ff6699 = 0x7f060022;
        public static final int color_ffffff = 0x7f06001b;
        public static final int exit_dialog_cover = 0x7f06000b;
        public static final int main_title_bg = 0x7f060010;
        public static final int neteaselist_black = 0x7f060025;
        public static final int neteaselist_gray = 0x7f060024;
        public static final int new_upg_line_grey = 0x7f060002;
        public static final int new_upg_text_color = 0x7f060003;
        public static final int new_upg_text_dark = 0x7f060005;
        public static final int new_upg_text_light = 0x7f060004;
        public static final int new_upg_white = 0x7f060001;
        public static final int transparent = 0x7f06000a;
        public static final int upg_blog_update_red = 0x7f060006;
        public static final int upg_transparent_background = 0x7f060000;
    }

    public static final class dimen {
        public static final int appupg_notice_dialog_button_height = 0x7f07000d;
        public static final int appupg_notice_dialog_button_width_1 = 0x7f07000b;
        public static final int appupg_notice_dialog_button_width_2 = 0x7f07000c;
        public static final int appupg_notice_dialog_checkbox_width = 0x7f07000e;
        public static final int appupg_notice_dialog_interval_1 = 0x7f070006;
        public static final int appupg_notice_dialog_interval_2 = 0x7f070007;
        public static final int appupg_notice_dialog_interval_3 = 0x7f070008;
        public static final int appupg_notice_dialog_padding_bottom = 0x7f07000a;
        public static final int appupg_notice_dialog_padding_left = 0x7f070004;
        public static final int appupg_notice_dialog_scroll_height = 0x7f070009;
        public static final int appupg_notice_dialog_text_left = 0x7f070005;
        public static final int appupg_notice_dialog_textsize_1 = 0x7f070001;
        public static final int appupg_notice_dialog_textsize_2 = 0x7f070002;
        public static final int appupg_notice_dialog_textsize_3 = 0x7f070003;
        public static final int appupg_notice_dialog_title_height = 0x7f070000;
        public static final int dimen_0 = 0x7f07000f;
        public static final int dimen_1 = 0x7f070010;
        public static final int dimen_10 = 0x7f070019;
        public static final int dimen_100 = 0x7f070073;
        public static final int dimen_1000 = 0x7f0703f7;
        public static final int dimen_1001 = 0x7f0703f8;
        public static final int dimen_1002 = 0x7f0703f9;
        public static final int dimen_1003 = 0x7f0703fa;
        public static final int dimen_1004 = 0x7f0703fb;
        public static final int dimen_1005 = 0x7f0703fc;
        public static final int dimen_1006 = 0x7f0703fd;
        public static final int dimen_1007 = 0x7f0703fe;
        public static final int dimen_1008 = 0x7f0703ff;
        public static final int dimen_1009 = 0x7f070400;
        public static final int dimen_101 = 0x7f070074;
        public static final int dimen_1010 = 0x7f070401;
        public static final int dimen_1011 = 0x7f070402;
        public static final int dimen_1012 = 0x7f070403;
        public static final int dimen_1013 = 0x7f070404;
        public static final int dimen_1014 = 0x7f070405;
        public static final int dimen_1015 = 0x7f070406;
        public static final int dimen_1016 = 0x7f070407;
        public static final int dimen_1017 = 0x7f070408;
        public static final int dimen_1018 = 0x7f070409;
        public static final int dimen_1019 = 0x7f07040a;
        public static final int dimen_102 = 0x7f070075;
        public static final int dimen_1020 = 0x7f07040b;
        public static final int dimen_1021 = 0x7f07040c;
        public static final int dimen_1022 = 0x7f07040d;
        public static final int dimen_1023 = 0x7f07040e;
        public static final int dimen_1024 = 0x7f07040f;
        public static final int dimen_1025 = 0x7f070410;
        public static final int dimen_1026 = 0x7f070411;
        public static final int dimen_1027 = 0x7f070412;
        public static final int dimen_1028 = 0x7f070413;
        public static final int dimen_1029 = 0x7f070414;
        public static final int dimen_103 = 0x7f070076;
        public static final int dimen_1030 = 0x7f070415;
        public static final int dimen_1031 = 0x7f070416;
        public static final int dimen_1032 = 0x7f070417;
        public static final int dimen_1033 = 0x7f070418;
        public static final int dimen_1034 = 0x7f070419;
        public static final int dimen_1035 = 0x7f07041a;
        public static final int dimen_1036 = 0x7f07041b;
        public static final int dimen_1037 = 0x7f07041c;
        public static final int dimen_1038 = 0x7f07041d;
        public static final int dimen_1039 = 0x7f07041e;
        public static final int dimen_104 = 0x7f070077;
        public static final int dimen_1040 = 0x7f07041f;
        public static final int dimen_1041 = 0x7f070420;
        public static final int dimen_1042 = 0x7f070421;
        public static final int dimen_1043 = 0x7f070422;
        public static final int dimen_1044 = 0x7f070423;
        public static final int dimen_1045 = 0x7f070424;
        public static final int dimen_1046 = 0x7f070425;
        public static final int dimen_1047 = 0x7f070426;
        public static final int dimen_1048 = 0x7f070427;
        public static final int dimen_1049 = 0x7f070428;
        public static final int dimen_105 = 0x7f070078;
        public static final int dimen_1050 = 0x7f070429;
        public static final int dimen_1051 = 0x7f07042a;
        public static final int dimen_1052 = 0x7f07042b;
        public static final int dimen_1053 = 0x7f07042c;
        public static final int dimen_1054 = 0x7f07042d;
        public static final int dimen_1055 = 0x7f07042e;
        public static final int dimen_1056 = 0x7f07042f;
        public static final int dimen_1057 = 0x7f070430;
        public static final int dimen_1058 = 0x7f070431;
        public static final int dimen_1059 = 0x7f070432;
        public static final int dimen_106 = 0x7f070079;
        public static final int dimen_1060 = 0x7f070433;
        public static final int dimen_1061 = 0x7f070434;
        public static final int dimen_1062 = 0x7f070435;
        public static final int dimen_1063 = 0x7f070436;
        public static final int dimen_1064 = 0x7f070437;
        public static final int dimen_1065 = 0x7f070438;
        public static final int dimen_1066 = 0x7f070439;
        public static final int dimen_1067 = 0x7f07043a;
        public static final int dimen_1068 = 0x7f07043b;
        public static final int dimen_1069 = 0x7f07043c;
        public static final int dimen_107 = 0x7f07007a;
        public static final int dimen_1070 = 0x7f07043d;
        public static final int dimen_1071 = 0x7f07043e;
        public static final int dimen_1072 = 0x7f07043f;
        public static final int dimen_1073 = 0x7f070440;
        public static final int dimen_1074 = 0x7f070441;
        public static final int dimen_1075 = 0x7f070442;
        public static final int dimen_1076 = 0x7f070443;
        public static final int dimen_1077 = 0x7f070444;
        public static final int dimen_1078 = 0x7f070445;
        public static final int dimen_1079 = 0x7f070446;
        public static final int dimen_108 = 0x7f07007b;
        public static final int dimen_1080 = 0x7f070447;
        public static final int dimen_1081 = 0x7f070448;
        public static final int dimen_1082 = 0x7f070449;
        public static final int dimen_1083 = 0x7f07044a;
        public static final int dimen_1084 = 0x7f07044b;
        public static final int dimen_1085 = 0x7f07044c;
        public static final int dimen_1086 = 0x7f07044d;
        public static final int dimen_1087 = 0x7f07044e;
        public static final int dimen_1088 = 0x7f07044f;
        public static final int dimen_1089 = 0x7f070450;
        public static final int dimen_109 = 0x7f07007c;
        public static final int dimen_1090 = 0x7f070451;
        public static final int dimen_1091 = 0x7f070452;
        public static final int dimen_1092 = 0x7f070453;
        public static final int dimen_1093 = 0x7f070454;
        public static final int dimen_1094 = 0x7f070455;
        public static final int dimen_1095 = 0x7f070456;
        public static final int dimen_1096 = 0x7f070457;
        public static final int dimen_1097 = 0x7f070458;
        public static final int dimen_1098 = 0x7f070459;
        public static final int dimen_1099 = 0x7f07045a;
        public static final int dimen_11 = 0x7f07001a;
        public static final int dimen_110 = 0x7f07007d;
        public static final int dimen_1100 = 0x7f07045b;
        public static final int dimen_1101 = 0x7f07045c;
        public static final int dimen_1102 = 0x7f07045d;
        public static final int dimen_1103 = 0x7f07045e;
        public static final int dimen_1104 = 0x7f07045f;
        public static final int dimen_1105 = 0x7f070460;
        public static final int dimen_1106 = 0x7f070461;
        public static final int dimen_1107 = 0x7f070462;
        public static final int dimen_1108 = 0x7f070463;
        public static final int dimen_1109 = 0x7f070464;
        public static final int dimen_111 = 0x7f07007e;
        public static final int dimen_1110 = 0x7f070465;
        public static final int dimen_1111 = 0x7f070466;
        public static final int dimen_1112 = 0x7f070467;
        public static final int dimen_1113 = 0x7f070468;
        public static final int dimen_1114 = 0x7f070469;
        public static final int dimen_1115 = 0x7f07046a;
        public static final int dimen_1116 = 0x7f07046b;
        public static final int dimen_1117 = 0x7f07046c;
        public static final int dimen_1118 = 0x7f07046d;
        public static final int dimen_1119 = 0x7f07046e;
        public static final int dimen_112 = 0x7f07007f;
        public static final int dimen_1120 = 0x7f07046f;
        public static final int dimen_1121 = 0x7f070470;
        public static final int dimen_1122 = 0x7f070471;
        public static final int dimen_1123 = 0x7f070472;
        public static final int dimen_1124 = 0x7f070473;
        public static final int dimen_1125 = 0x7f070474;
        public static final int dimen_1126 = 0x7f070475;
        public static final int dimen_1127 = 0x7f070476;
        public static final int dimen_1128 = 0x7f070477;
        public static final int dimen_1129 = 0x7f070478;
        public static final int dimen_113 = 0x7f070080;
        public static final int dimen_1130 = 0x7f070479;
        public static final int dimen_1131 = 0x7f07047a;
        public static final int dimen_1132 = 0x7f07047b;
        public static final int dimen_1133 = 0x7f07047c;
        public static final int dimen_1134 = 0x7f07047d;
        public static final int dimen_1135 = 0x7f07047e;
        public static final int dimen_1136 = 0x7f07047f;
        public static final int dimen_1137 = 0x7f070480;
        public static final int dimen_1138 = 0x7f070481;
        public static final int dimen_1139 = 0x7f070482;
        public static final int dimen_114 = 0x7f070081;
        public static final int dimen_1140 = 0x7f070483;
        public static final int dimen_1141 = 0x7f070484;
        public static final int dimen_1142 = 0x7f070485;
        public static final int dimen_1143 = 0x7f070486;
        public static final int dimen_1144 = 0x7f070487;
        public static final int dimen_1145 = 0x7f070488;
        public static final int dimen_1146 = 0x7f070489;
        public static final int dimen_1147 = 0x7f07048a;
        public static final int dimen_1148 = 0x7f07048b;
        public static final int dimen_1149 = 0x7f07048c;
        public static final int dimen_115 = 0x7f070082;
        public static final int dimen_1150 = 0x7f07048d;
        public static final int dimen_1151 = 0x7f07048e;
        public static final int dimen_1152 = 0x7f07048f;
        public static final int dimen_1153 = 0x7f070490;
        public static final int dimen_1154 = 0x7f070491;
        public static final int dimen_1155 = 0x7f070492;
        public static final int dimen_1156 = 0x7f070493;
        public static final int dimen_1157 = 0x7f070494;
        public static final int dimen_1158 = 0x7f070495;
        public static final int dimen_1159 = 0x7f070496;
        public static final int dimen_116 = 0x7f070083;
        public static final int dimen_1160 = 0x7f070497;
        public static final int dimen_1161 = 0x7f070498;
        public static final int dimen_1162 = 0x7f070499;
        public static final int dimen_1163 = 0x7f07049a;
        public static final int dimen_1164 = 0x7f07049b;
        public static final int dimen_1165 = 0x7f07049c;
        public static final int dimen_1166 = 0x7f07049d;
        public static final int dimen_1167 = 0x7f07049e;
        public static final int dimen_1168 = 0x7f07049f;
        public static final int dimen_1169 = 0x7f0704a0;
        public static final int dimen_117 = 0x7f070084;
        public static final int dimen_1170 = 0x7f0704a1;
        public static final int dimen_1171 = 0x7f0704a2;
        public static final int dimen_1172 = 0x7f0704a3;
        public static final int dimen_1173 = 0x7f0704a4;
        public static final int dimen_1174 = 0x7f0704a5;
        public static final int dimen_1175 = 0x7f0704a6;
        public static final int dimen_1176 = 0x7f0704a7;
        public static final int dimen_1177 = 0x7f0704a8;
        public static final int dimen_1178 = 0x7f0704a9;
        public static final int dimen_1179 = 0x7f0704aa;
        public static final int dimen_118 = 0x7f070085;
        public static final int dimen_1180 = 0x7f0704ab;
        public static final int dimen_1181 = 0x7f0704ac;
        public static final int dimen_1182 = 0x7f0704ad;
        public static final int dimen_1183 = 0x7f0704ae;
        public static final int dimen_1184 = 0x7f0704af;
        public static final int dimen_1185 = 0x7f0704b0;
        public static final int dimen_1186 = 0x7f0704b1;
        public static final int dimen_1187 = 0x7f0704b2;
        public static final int dimen_1188 = 0x7f0704b3;
        public static final int dimen_1189 = 0x7f0704b4;
        public static final int dimen_119 = 0x7f070086;
        public static final int dimen_1190 = 0x7f0704b5;
        public static final int dimen_1191 = 0x7f0704b6;
        public static final int dimen_1192 = 0x7f0704b7;
        public static final int dimen_1193 = 0x7f0704b8;
        public static final int dimen_1194 = 0x7f0704b9;
        public static final int dimen_1195 = 0x7f0704ba;
        public static final int dimen_1196 = 0x7f0704bb;
        public static final int dimen_1197 = 0x7f0704bc;
        public static final int dimen_1198 = 0x7f0704bd;
        public static final int dimen_1199 = 0x7f0704be;
        public static final int dimen_12 = 0x7f07001b;
        public static final int dimen_120 = 0x7f070087;
        public static final int dimen_1200 = 0x7f0704bf;
        public static final int dimen_1201 = 0x7f0704c0;
        public static final int dimen_1202 = 0x7f0704c1;
        public static final int dimen_1203 = 0x7f0704c2;
        public static final int dimen_1204 = 0x7f0704c3;
        public static final int dimen_1205 = 0x7f0704c4;
        public static final int dimen_1206 = 0x7f0704c5;
        public static final int dimen_1207 = 0x7f0704c6;
        public static final int dimen_1208 = 0x7f0704c7;
        public static final int dimen_1209 = 0x7f0704c8;
        public static final int dimen_121 = 0x7f070088;
        public static final int dimen_1210 = 0x7f0704c9;
        public static final int dimen_1211 = 0x7f0704ca;
        public static final int dimen_1212 = 0x7f0704cb;
        public static final int dimen_1213 = 0x7f0704cc;
        public static final int dimen_1214 = 0x7f0704cd;
        public static final int dimen_1215 = 0x7f0704ce;
        public static final int dimen_1216 = 0x7f0704cf;
        public static final int dimen_1217 = 0x7f0704d0;
        public static final int dimen_1218 = 0x7f0704d1;
        public static final int dimen_1219 = 0x7f0704d2;
        public static final int dimen_122 = 0x7f070089;
        public static final int dimen_1220 = 0x7f0704d3;
        public static final int dimen_1221 = 0x7f0704d4;
        public static final int dimen_1222 = 0x7f0704d5;
        public static final int dimen_1223 = 0x7f0704d6;
        public static final int dimen_1224 = 0x7f0704d7;
        public static final int dimen_1225 = 0x7f0704d8;
        public static final int dimen_1226 = 0x7f0704d9;
        public static final int dimen_1227 = 0x7f0704da;
        public static final int dimen_1228 = 0x7f0704db;
        public static final int dimen_1229 = 0x7f0704dc;
        public static final int dimen_123 = 0x7f07008a;
        public static final int dimen_1230 = 0x7f0704dd;
        public static final int dimen_1231 = 0x7f0704de;
        public static final int dimen_1232 = 0x7f0704df;
        public static final int dimen_1233 = 0x7f0704e0;
        public static final int dimen_1234 = 0x7f0704e1;
        public static final int dimen_1235 = 0x7f0704e2;
        public static final int dimen_1236 = 0x7f0704e3;
        public static final int dimen_1237 = 0x7f0704e4;
        public static final int dimen_1238 = 0x7f0704e5;
        public static final int dimen_1239 = 0x7f0704e6;
        public static final int dimen_124 = 0x7f07008b;
        public static final int dimen_1240 = 0x7f0704e7;
        public static final int dimen_1241 = 0x7f0704e8;
        public static final int dimen_1242 = 0x7f0704e9;
        public static final int dimen_1243 = 0x7f0704ea;
        public static final int dimen_1244 = 0x7f0704eb;
        public static final int dimen_1245 = 0x7f0704ec;
        public static final int dimen_1246 = 0x7f0704ed;
        public static final int dimen_1247 = 0x7f0704ee;
        public static final int dimen_1248 = 0x7f0704ef;
        public static final int dimen_1249 = 0x7f0704f0;
        public static final int dimen_125 = 0x7f07008c;
        public static final int dimen_1250 = 0x7f0704f1;
        public static final int dimen_1251 = 0x7f0704f2;
        public static final int dimen_1252 = 0x7f0704f3;
        public static final int dimen_1253 = 0x7f0704f4;
        public static final int dimen_1254 = 0x7f0704f5;
        public static final int dimen_1255 = 0x7f0704f6;
        public static final int dimen_1256 = 0x7f0704f7;
        public static final int dimen_1257 = 0x7f0704f8;
        public static final int dimen_1258 = 0x7f0704f9;
        public static final int dimen_1259 = 0x7f0704fa;
        public static final int dimen_126 = 0x7f07008d;
        public static final int dimen_1260 = 0x7f0704fb;
        public static final int dimen_1261 = 0x7f0704fc;
        public static final int dimen_1262 = 0x7f0704fd;
        public static final int dimen_1263 = 0x7f0704fe;
        public static final int dimen_1264 = 0x7f0704ff;
        public static final int dimen_1265 = 0x7f070500;
        public static final int dimen_1266 = 0x7f070501;
        public static final int dimen_1267 = 0x7f070502;
        public static final int dimen_1268 = 0x7f070503;
        public static final int dimen_1269 = 0x7f070504;
        public static final int dimen_127 = 0x7f07008e;
        public static final int dimen_1270 = 0x7f070505;
        public static final int dimen_1271 = 0x7f070506;
        public static final int dimen_1272 = 0x7f070507;
        public static final int dimen_1273 = 0x7f070508;
        public static final int dimen_1274 = 0x7f070509;
        public static final int dimen_1275 = 0x7f07050a;
        public static final int dimen_1276 = 0x7f07050b;
        public static final int dimen_1277 = 0x7f07050c;
        public static final int dimen_1278 = 0x7f07050d;
        public static final int dimen_1279 = 0x7f07050e;
        public static final int dimen_128 = 0x7f07008f;
        public static final int dimen_1280 = 0x7f07050f;
        public static final int dimen_1281 = 0x7f070510;
        public static final int dimen_1282 = 0x7f070511;
        public static final int dimen_1283 = 0x7f070512;
        public static final int dimen_1284 = 0x7f070513;
        public static final int dimen_1285 = 0x7f070514;
        public static final int dimen_1286 = 0x7f070515;
        public static final int dimen_1287 = 0x7f070516;
        public static final int dimen_1288 = 0x7f070517;
        public static final int dimen_1289 = 0x7f070518;
        public static final int dimen_129 = 0x7f070090;
        public static final int dimen_1290 = 0x7f070519;
        public static final int dimen_1291 = 0x7f07051a;
        public static final int dimen_1292 = 0x7f07051b;
        public static final int dimen_1293 = 0x7f07051c;
        public static final int dimen_1294 = 0x7f07051d;
        public static final int dimen_1295 = 0x7f07051e;
        public static final int dimen_1296 = 0x7f07051f;
        public static final int dimen_1297 = 0x7f070520;
        public static final int dimen_1298 = 0x7f070521;
        public static final int dimen_1299 = 0x7f070522;
        public static final int dimen_13 = 0x7f07001c;
        public static final int dimen_130 = 0x7f070091;
        public static final int dimen_1300 = 0x7f070523;
        public static final int dimen_1301 = 0x7f070524;
        public static final int dimen_1302 = 0x7f070525;
        public static final int dimen_1303 = 0x7f070526;
        public static final int dimen_1304 = 0x7f070527;
        public static final int dimen_1305 = 0x7f070528;
        public static final int dimen_1306 = 0x7f070529;
        public static final int dimen_1307 = 0x7f07052a;
        public static final int dimen_1308 = 0x7f07052b;
        public static final int dimen_1309 = 0x7f07052c;
        public static final int dimen_131 = 0x7f070092;
        public static final int dimen_1310 = 0x7f07052d;
        public static final int dimen_1311 = 0x7f07052e;
        public static final int dimen_1312 = 0x7f07052f;
        public static final int dimen_1313 = 0x7f070530;
        public static final int dimen_1314 = 0x7f070531;
        public static final int dimen_1315 = 0x7f070532;
        public static final int dimen_1316 = 0x7f070533;
        public static final int dimen_1317 = 0x7f070534;
        public static final int dimen_1318 = 0x7f070535;
        public static final int dimen_1319 = 0x7f070536;
        public static final int dimen_132 = 0x7f070093;
        public static final int dimen_1320 = 0x7f070537;
        public static final int dimen_1321 = 0x7f070538;
        public static final int dimen_1322 = 0x7f070539;
        public static final int dimen_1323 = 0x7f07053a;
        public static final int dimen_1324 = 0x7f07053b;
        public static final int dimen_1325 = 0x7f07053c;
        public static final int dimen_1326 = 0x7f07053d;
        public static final int dimen_1327 = 0x7f07053e;
        public static final int dimen_1328 = 0x7f07053f;
        public static final int dimen_1329 = 0x7f070540;
        public static final int dimen_133 = 0x7f070094;
        public static final int dimen_1330 = 0x7f070541;
        public static final int dimen_1331 = 0x7f070542;
        public static final int dimen_1332 = 0x7f070543;
        public static final int dimen_1333 = 0x7f070544;
        public static final int dimen_1334 = 0x7f070545;
        public static final int dimen_5=0x7f070014;
        public static final int dimen_6=0x7f070015;
        public static final int dimen_7=0x7f070016;
        public static final int dimen_8=0x7f070017;
        public static final int dimen_46=0x7f07003d;
        public static final int dimen_47=0x7f07003e;
        public static final int dimen_48=0x7f07003f;
        public static final int dimen_49=0x7f070040;
        public static final int dimen_50=0x7f070041;
        public static final int dimen_51=0x7f070042;
        public static final int dimen_52=0x7f070043;
        public static final int dimen_53=0x7f070044;
        public static final int dimen_54=0x7f070045;
        public static final int dimen_55=0x7f070046;
        public static final int dimen_56=0x7f070047;
        public static final int dimen_57=0x7f070048;
        public static final int dimen_58=0x7f070049;
        public static final int dimen_59=0x7f07004a;
        public static final int dimen_60=0x7f07004b;
        public static final int dimen_61=0x7f07004c;
        public static final int dimen_62=0x7f07004d;
        public static final int dimen_63=0x7f07004e;
        public static final int dimen_64=0x7f07004f;
        public static final int dimen_65=0x7f070050;
        public static final int dimen_66=0x7f070051;
        public static final int dimen_67=0x7f070052;
        public static final int dimen_68=0x7f070053;
        public static final int dimen_69=0x7f070054;
        public static final int dimen_70=0x7f070055;
        public static final int dimen_71=0x7f070056;
        public static final int dimen_72=0x7f070057;
        public static final int dimen_73=0x7f070058;
        public static final int dimen_74=0x7f070059;
        public static final int dimen_75=0x7f07005a;
        public static final int dimen_76=0x7f07005b;
        public static final int dimen_77=0x7f07005c;
        public static final int dimen_78=0x7f07005d;
        public static final int dimen_79=0x7f07005e;
        public static final int dimen_80=0x7f07005f;
        public static final int dimen_81=0x7f070060;
        public static final int dimen_82=0x7f070061;
        public static final int dimen_83=0x7f070062;
        public static final int dimen_84=0x7f070063;
        public static final int dimen_85=0x7f070064;
        public static final int dimen_86=0x7f070065;
        public static final int dimen_87=0x7f070066;
        public static final int dimen_88=0x7f070067;
        public static final int dimen_89=0x7f070068;
        public static final int dimen_456=0x7f0701d7;
        public static final int dimen_457=0x7f0701d8;
        public static final int dimen_458=0x7f0701d9;
        public static final int dimen_459=0x7f0701da;
        public static final int dimen_460=0x7f0701db;
        public static final int dimen_461=0x7f0701dc;
        public static final int dimen_462=0x7f0701dd;
        public static final int dimen_463=0x7f0701de;
        public static final int dimen_464=0x7f0701df;
        public static final int dimen_465=0x7f0701e0;
        public static final int dimen_466=0x7f0701e1;
        public static final int dimen_467=0x7f0701e2;
        public static final int dimen_468=0x7f0701e3;
        public static final int dimen_469=0x7f0701e4;
        public static final int dimen_470=0x7f0701e5;
        public static final int dimen_471=0x7f0701e6;
        public static final int dimen_472=0x7f0701e7;
        public static final int dimen_473=0x7f0701e8;
        public static final int dimen_474=0x7f0701e9;
        public static final int dimen_475=0x7f0701ea;
        public static final int dimen_476=0x7f0701eb;
        public static final int dimen_477=0x7f0701ec;
        public static final int dimen_478=0x7f0701ed;
        public static final int dimen_479=0x7f0701ee;
        public static final int dimen_480=0x7f0701ef;
        public static final int dimen_481=0x7f0701f0;
        public static final int dimen_482=0x7f0701f1;
        public static final int dimen_483=0x7f0701f2;
        public static final int dimen_484=0x7f0701f3;
        public static final int dimen_485=0x7f0701f4;
        public static final int dimen_486=0x7f0701f5;
        public static final int dimen_487=0x7f0701f6;
        public static final int dimen_488=0x7f0701f7;
        public static final int dimen_489=0x7f0701f8;
        public static final int dimen_490=0x7f0701f9;
        public static final int dimen_491=0x7f0701fa;
        public static final int dimen_492=0x7f0701fb;
        public static final int dimen_493=0x7f0701fc;
        public static final int dimen_494=0x7f0701fd;
        public static final int dimen_495=0x7f0701fe;
        public static final int dimen_496=0x7f0701ff;
        public static final int dimen_497=0x7f070200;
        public static final int dimen_498=0x7f070201;
        public static final int dimen_499=0x7f070202;
        public static final int dimen_500=0x7f070203;
        public static final int dimen_501=0x7f070204;
        public static final int dimen_502=0x7f070205;
        public static final int dimen_503=0x7f070206;
        public static final int dimen_504=0x7f070207;
        public static final int dimen_505=0x7f070208;
        public static final int dimen_506=0x7f070209;
        public static final int dimen_507=0x7f07020a;
        public static final int dimen_508=0x7f07020b;
        public static final int dimen_509=0x7f07020c;
        public static final int dimen_510=0x7f07020d;
        public static final int dimen_511=0x7f07020e;
        public static final int dimen_512=0x7f07020f;
        public static final int dimen_513=0x7f070210;
        public static final int dimen_514=0x7f070211;
        public static final int dimen_515=0x7f070212;
        public static final int dimen_516=0x7f070213;
        public static final int dimen_517=0x7f070214;
        public static final int dimen_518=0x7f070215;
        public static final int dimen_519=0x7f070216;
        public static final int dimen_520=0x7f070217;
        public static final int dimen_521=0x7f070218;
        public static final int dimen_522=0x7f070219;
        public static final int dimen_523=0x7f07021a;
        public static final int dimen_524=0x7f07021b;
        public static final int dimen_525=0x7f07021c;
        public static final int dimen_526=0x7f07021d;
        public static final int dimen_527=0x7f07021e;
        public static final int dimen_528=0x7f07021f;
        public static final int dimen_529=0x7f070220;
        public static final int dimen_530=0x7f070221;
        public static final int dimen_531=0x7f070222;
        public static final int dimen_532=0x7f070223;
        public static final int dimen_533=0x7f070224;
        public static final int dimen_534=0x7f070225;
        public static final int dimen_535=0x7f070226;
        public static final int dimen_536=0x7f070227;
        public static final int dimen_537=0x7f070228;
        public static final int dimen_538=0x7f070229;
        public static final int dimen_539=0x7f07022a;
        public static final int dimen_540=0x7f07022b;
        public static final int dimen_541=0x7f07022c;
        public static final int dimen_542=0x7f07022d;
        public static final int dimen_543=0x7f07022e;
        public static final int dimen_544=0x7f07022f;
        public static final int dimen_545=0x7f070230;
        public static final int dimen_546=0x7f070231;
        public static final int dimen_547=0x7f070232;
        public static final int dimen_548=0x7f070233;
        public static final int dimen_549=0x7f070234;
        public static final int dimen_550=0x7f070235;
        public static final int dimen_551=0x7f070236;
        public static final int dimen_552=0x7f070237;
        public static final int dimen_553=0x7f070238;
        public static final int dimen_554=0x7f070239;
        public static final int dimen_555=0x7f07023a;
        public static final int dimen_556=0x7f07023b;
        public static final int dimen_557=0x7f07023c;
        public static final int dimen_558=0x7f07023d;
        public static final int dimen_559=0x7f07023e;
        public static final int dimen_560=0x7f07023f;
        public static final int dimen_561=0x7f070240;
        public static final int dimen_562=0x7f070241;
        public static final int dimen_563=0x7f070242;
        public static final int dimen_564=0x7f070243;
        public static final int dimen_565=0x7f070244;
        public static final int dimen_566=0x7f070245;
        public static final int dimen_567=0x7f070246;
        public static final int dimen_568=0x7f070247;
        public static final int dimen_569=0x7f070248;
        public static final int dimen_570=0x7f070249;
        public static final int dimen_571=0x7f07024a;
        public static final int dimen_572=0x7f07024b;
        public static final int dimen_573=0x7f07024c;
        public static final int dimen_574=0x7f07024d;
        public static final int dimen_575=0x7f07024e;
        public static final int dimen_576=0x7f07024f;
        public static final int dimen_577=0x7f070250;
        public static final int dimen_578=0x7f070251;
        public static final int dimen_579=0x7f070252;
        public static final int dimen_580=0x7f070253;
        public static final int dimen_581=0x7f070254;
        public static final int dimen_582=0x7f070255;
        public static final int dimen_583=0x7f070256;
        public static final int dimen_584=0x7f070257;
        public static final int dimen_585=0x7f070258;
        public static final int dimen_586=0x7f070259;
        public static final int dimen_587=0x7f07025a;
        public static final int dimen_588=0x7f07025b;
        public static final int dimen_589=0x7f07025c;
        public static final int dimen_590=0x7f07025d;
        public static final int dimen_591=0x7f07025e;
        public static final int dimen_592=0x7f07025f;
        public static final int dimen_593=0x7f070260;
        public static final int dimen_594=0x7f070261;
        public static final int dimen_595=0x7f070262;
        public static final int dimen_596=0x7f070263;
        public static final int dimen_597=0x7f070264;
        public static final int dimen_598=0x7f070265;
        public static final int dimen_599=0x7f070266;
        public static final int dimen_600=0x7f070267;
        public static final int dimen_601=0x7f070268;
        public static final int dimen_602=0x7f070269;
        public static final int dimen_603=0x7f07026a;
        public static final int dimen_604=0x7f07026b;
        public static final int dimen_605=0x7f07026c;
        public static final int dimen_606=0x7f07026d;
        public static final int dimen_607=0x7f07026e;
        public static final int dimen_608=0x7f07026f;
        public static final int dimen_609=0x7f070270;
        public static final int dimen_610=0x7f070271;
        public static final int dimen_611=0x7f070272;
        public static final int dimen_612=0x7f070273;
        public static final int dimen_613=0x7f070274;
        public static final int dimen_614=0x7f070275;
        public static final int dimen_615=0x7f070276;
        public static final int dimen_616=0x7f070277;
        public static final int dimen_617=0x7f070278;
        public static final int dimen_618=0x7f070279;
        public static final int dimen_619=0x7f07027a;
        public static final int dimen_620=0x7f07027b;
        public static final int dimen_621=0x7f07027c;
        public static final int dimen_622=0x7f07027d;
        public static final int dimen_623=0x7f07027e;
        public static final int dimen_624=0x7f07027f;
        public static final int dimen_625=0x7f070280;
        public static final int dimen_626=0x7f070281;
        public static final int dimen_627=0x7f070282;
        public static final int dimen_628=0x7f070283;
        public static final int dimen_629=0x7f070284;
        public static final int dimen_630=0x7f070285;
        public static final int dimen_631=0x7f070286;
        public static final int dimen_632=0x7f070287;
        public static final int dimen_633=0x7f070288;
        public static final int dimen_634=0x7f070289;
        public static final int dimen_635=0x7f07028a;
        public static final int dimen_636=0x7f07028b;
        public static final int dimen_637=0x7f07028c;
        public static final int dimen_638=0x7f07028d;
        public static final int dimen_639=0x7f07028e;
        public static final int dimen_640=0x7f07028f;
        public static final int dimen_641=0x7f070290;
        public static final int dimen_642=0x7f070291;
        public static final int dimen_643=0x7f070292;
        public static final int dimen_644=0x7f070293;
        public static final int dimen_645=0x7f070294;
        public static final int dimen_646=0x7f070295;
        public static final int dimen_647=0x7f070296;
        public static final int dimen_648=0x7f070297;
        public static final int dimen_649=0x7f070298;
        public static final int dimen_650=0x7f070299;
        public static final int dimen_651=0x7f07029a;
        public static final int dimen_652=0x7f07029b;
        public static final int dimen_653=0x7f07029c;
        public static final int dimen_654=0x7f07029d;
        public static final int dimen_655=0x7f07029e;
        public static final int dimen_656=0x7f07029f;
        public static final int dimen_657=0x7f0702a0;
        public static final int dimen_658=0x7f0702a1;
        public static final int dimen_659=0x7f0702a2;
        public static final int dimen_660=0x7f0702a3;
        public static final int dimen_661=0x7f0702a4;
        public static final int dimen_662=0x7f0702a5;
        public static final int dimen_663=0x7f0702a6;
        public static final int dimen_664=0x7f0702a7;
        public static final int dimen_665=0x7f0702a8;
        public static final int dimen_666=0x7f0702a9;
        public static final int dimen_667=0x7f0702aa;
        public static final int dimen_668=0x7f0702ab;
        public static final int dimen_669=0x7f0702ac;
        public static final int dimen_670=0x7f0702ad;
        public static final int dimen_671=0x7f0702ae;
        public static final int dimen_672=0x7f0702af;
        public static final int dimen_673=0x7f0702b0;
        public static final int dimen_674=0x7f0702b1;
        public static final int dimen_675=0x7f0702b2;
        public static final int dimen_676=0x7f0702b3;
        public static final int dimen_677=0x7f0702b4;
        public static final int dimen_678=0x7f0702b5;
        public static final int dimen_679=0x7f0702b6;
        public static final int dimen_680=0x7f0702b7;
        public static final int dimen_681=0x7f0702b8;
        public static final int dimen_682=0x7f0702b9;
        public static final int dimen_683=0x7f0702ba;
        public static final int dimen_684=0x7f0702bb;
        public static final int dimen_685=0x7f0702bc;
        public static final int dimen_686=0x7f0702bd;
        public static final int dimen_687=0x7f0702be;
        public static final int dimen_688=0x7f0702bf;
        public static final int dimen_689=0x7f0702c0;
        public static final int dimen_690=0x7f0702c1;
        public static final int dimen_691=0x7f0702c2;
        public static final int dimen_692=0x7f0702c3;
        public static final int dimen_693=0x7f0702c4;
        public static final int dimen_694=0x7f0702c5;
        public static final int dimen_695=0x7f0702c6;
        public static final int dimen_696=0x7f0702c7;
        public static final int dimen_697=0x7f0702c8;
        public static final int dimen_698=0x7f0702c9;
        public static final int dimen_699=0x7f0702ca;
        public static final int dimen_700=0x7f0702cb;
        public static final int dimen_701=0x7f0702cc;
        public static final int dimen_702=0x7f0702cd;
        public static final int dimen_703=0x7f0702ce;
        public static final int dimen_704=0x7f0702cf;
        public static final int dimen_705=0x7f0702d0;
        public static final int dimen_706=0x7f0702d1;
        public static final int dimen_707=0x7f0702d2;
        public static final int dimen_708=0x7f0702d3;
        public static final int dimen_709=0x7f0702d4;
        public static final int dimen_710=0x7f0702d5;
        public static final int dimen_711=0x7f0702d6;
        public static final int dimen_712=0x7f0702d7;
        public static final int dimen_713=0x7f0702d8;
        public static final int dimen_714=0x7f0702d9;
        public static final int dimen_715=0x7f0702da;
        public static final int dimen_716=0x7f0702db;
        public static final int dimen_717=0x7f0702dc;
        public static final int dimen_718=0x7f0702dd;
        public static final int dimen_719=0x7f0702de;
        public static final int dimen_720=0x7f0702df;
        public static final int dimen_721=0x7f0702e0;
        public static final int dimen_722=0x7f0702e1;
        public static final int dimen_723=0x7f0702e2;
        public static final int dimen_724=0x7f0702e3;
        public static final int dimen_725=0x7f0702e4;
        public static final int dimen_726=0x7f0702e5;
        public static final int dimen_727=0x7f0702e6;
        public static final int dimen_728=0x7f0702e7;
        public static final int dimen_729=0x7f0702e8;
        public static final int dimen_730=0x7f0702e9;
        public static final int dimen_731=0x7f0702ea;
        public static final int dimen_732=0x7f0702eb;
        public static final int dimen_733=0x7f0702ec;
        public static final int dimen_734=0x7f0702ed;
        public static final int dimen_735=0x7f0702ee;
        public static final int dimen_736=0x7f0702ef;
        public static final int dimen_737=0x7f0702f0;
        public static final int dimen_738=0x7f0702f1;
        public static final int dimen_739=0x7f0702f2;
        public static final int dimen_740=0x7f0702f3;
        public static final int dimen_741=0x7f0702f4;
        public static final int dimen_742=0x7f0702f5;
        public static final int dimen_743=0x7f0702f6;
        public static final int dimen_744=0x7f0702f7;
        public static final int dimen_745=0x7f0702f8;
        public static final int dimen_746=0x7f0702f9;
        public static final int dimen_747=0x7f0702fa;
        public static final int dimen_748=0x7f0702fb;
        public static final int dimen_749=0x7f0702fc;
        public static final int dimen_750=0x7f0702fd;
        public static final int dimen_751=0x7f0702fe;
        public static final int dimen_752=0x7f0702ff;
        public static final int dimen_753=0x7f070300;
        public static final int dimen_754=0x7f070301;
        public static final int dimen_755=0x7f070302;
        public static final int dimen_756=0x7f070303;
        public static final int dimen_757=0x7f070304;
        public static final int dimen_758=0x7f070305;
        public static final int dimen_759=0x7f070306;
        public static final int dimen_760=0x7f070307;
        public static final int dimen_761=0x7f070308;
        public static final int dimen_762=0x7f070309;
        public static final int dimen_763=0x7f07030a;
        public static final int dimen_764=0x7f07030b;
        public static final int dimen_765=0x7f07030c;
        public static final int dimen_766=0x7f07030d;
        public static final int dimen_767=0x7f07030e;
        public static final int dimen_768=0x7f07030f;
        public static final int dimen_769=0x7f070310;
        public static final int dimen_770=0x7f070311;
        public static final int dimen_771=0x7f070312;
        public static final int dimen_772=0x7f070313;
        public static final int dimen_773=0x7f070314;
        public static final int dimen_774=0x7f070315;
        public static final int dimen_775=0x7f070316;
        public static final int dimen_776=0x7f070317;
        public static final int dimen_777=0x7f070318;
        public static final int dimen_778=0x7f070319;
        public static final int dimen_779=0x7f07031a;
        public static final int dimen_780=0x7f07031b;
        public static final int dimen_781=0x7f07031c;
        public static final int dimen_782=0x7f07031d;
        public static final int dimen_783=0x7f07031e;
        public static final int dimen_784=0x7f07031f;
        public static final int dimen_785=0x7f070320;
        public static final int dimen_786=0x7f070321;
        public static final int dimen_787=0x7f070322;
        public static final int dimen_788=0x7f070323;
        public static final int dimen_789=0x7f070324;
        public static final int dimen_790=0x7f070325;
        public static final int dimen_791=0x7f070326;
        public static final int dimen_792=0x7f070327;
        public static final int dimen_793=0x7f070328;
        public static final int dimen_794=0x7f070329;
        public static final int dimen_795=0x7f07032a;
        public static final int dimen_796=0x7f07032b;
        public static final int dimen_797=0x7f07032c;
        public static final int dimen_798=0x7f07032d;
        public static final int dimen_799=0x7f07032e;
        public static final int dimen_800=0x7f07032f;
        public static final int dimen_801=0x7f070330;
        public static final int dimen_802=0x7f070331;
        public static final int dimen_803=0x7f070332;
        public static final int dimen_804=0x7f070333;
        public static final int dimen_805=0x7f070334;
        public static final int dimen_806=0x7f070335;
        public static final int dimen_807=0x7f070336;
        public static final int dimen_808=0x7f070337;
        public static final int dimen_809=0x7f070338;
        public static final int dimen_810=0x7f070339;
        public static final int dimen_811=0x7f07033a;
        public static final int dimen_812=0x7f07033b;
        public static final int dimen_813=0x7f07033c;
        public static final int dimen_814=0x7f07033d;
        public static final int dimen_815=0x7f07033e;
        public static final int dimen_816=0x7f07033f;
        public static final int dimen_817=0x7f070340;
        public static final int dimen_818=0x7f070341;
        public static final int dimen_819=0x7f070342;
        public static final int dimen_820=0x7f070343;
        public static final int dimen_821=0x7f070344;
        public static final int dimen_822=0x7f070345;
        public static final int dimen_823=0x7f070346;
        public static final int dimen_824=0x7f070347;
        public static final int dimen_825=0x7f070348;
        public static final int dimen_826=0x7f070349;
        public static final int dimen_827=0x7f07034a;
        public static final int dimen_828=0x7f07034b;
        public static final int dimen_829=0x7f07034c;
        public static final int dimen_830=0x7f07034d;
        public static final int dimen_831=0x7f07034e;
        public static final int dimen_832=0x7f07034f;
        public static final int dimen_833=0x7f070350;
        public static final int dimen_834=0x7f070351;
        public static final int dimen_835=0x7f070352;
        public static final int dimen_836=0x7f070353;
        public static final int dimen_837=0x7f070354;
        public static final int dimen_838=0x7f070355;
        public static final int dimen_839=0x7f070356;
        public static final int dimen_840=0x7f070357;
        public static final int dimen_841=0x7f070358;
        public static final int dimen_842=0x7f070359;
        public static final int dimen_843=0x7f07035a;
        public static final int dimen_844=0x7f07035b;
        public static final int dimen_845=0x7f07035c;
        public static final int dimen_846=0x7f07035d;
        public static final int dimen_847=0x7f07035e;
        public static final int dimen_848=0x7f07035f;
        public static final int dimen_849=0x7f070360;
        public static final int dimen_850=0x7f070361;
        public static final int dimen_851=0x7f070362;
        public static final int dimen_852=0x7f070363;
        public static final int dimen_853=0x7f070364;
        public static final int dimen_854=0x7f070365;
        public static final int dimen_855=0x7f070366;
        public static final int dimen_856=0x7f070367;
        public static final int dimen_857=0x7f070368;
        public static final int dimen_858=0x7f070369;
        public static final int dimen_859=0x7f07036a;
        public static final int dimen_860=0x7f07036b;
        public static final int dimen_861=0x7f07036c;
        public static final int dimen_862=0x7f07036d;
        public static final int dimen_863=0x7f07036e;
        public static final int dimen_864=0x7f07036f;
        public static final int dimen_865=0x7f070370;
        public static final int dimen_866=0x7f070371;
        public static final int dimen_867=0x7f070372;
        public static final int dimen_868=0x7f070373;
        public static final int dimen_869=0x7f070374;
        public static final int dimen_870=0x7f070375;
        public static final int dimen_871=0x7f070376;
        public static final int dimen_872=0x7f070377;
        public static final int dimen_873=0x7f070378;
        public static final int dimen_874=0x7f070379;
        public static final int dimen_875=0x7f07037a;
        public static final int dimen_876=0x7f07037b;
        public static final int dimen_877=0x7f07037c;
        public static final int dimen_878=0x7f07037d;
        public static final int dimen_879=0x7f07037e;
        public static final int dimen_880=0x7f07037f;
        public static final int dimen_881=0x7f070380;
        public static final int dimen_882=0x7f070381;
        public static final int dimen_883=0x7f070382;
        public static final int dimen_884=0x7f070383;
        public static final int dimen_885=0x7f070384;
        public static final int dimen_886=0x7f070385;
        public static final int dimen_887=0x7f070386;
        public static final int dimen_888=0x7f070387;
        public static final int dimen_889=0x7f070388;
        public static final int dimen_890=0x7f070389;
        public static final int dimen_891=0x7f07038a;
        public static final int dimen_892=0x7f07038b;
        public static final int dimen_893=0x7f07038c;
        public static final int dimen_894=0x7f07038d;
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
