/*
 * Maps each named array resource of the app to the int ID that Android resource lookups such as
 * Resources.getStringArray take. Every field is a public static final int, so the compiler copies
 * its value into any class that references it, and that class sees a changed ID only after it is
 * rebuilt. Fields are sorted by name, while the IDs follow entry order: a small block of
 * unsuffixed lists, then province_item, then the *_province_item lists, then the *_city_item
 * lists, and last a few other lists.
 */
package com.seltavio.daboo.landing;

/**
 * Holds nothing but static constants, so callers read a field as R$array.name and never need an
 * instance.
 */
public final class R$array {
    /**
     * Each ID packs three parts into 32 bits: the top byte 0x7F marks the app's own package, the
     * next byte 0x06 is the array type shared by every field in this class, and the low 16 bits
     * are the entry index, so here 0x0127 gives entry 295.
     */
    public static final int abei_city_item = 0x7F060127;
    public static final int akesu_city_item = 0x7F060176;
    public static final int alaer_city_item = 0x7F06017E;
    public static final int alashanmeng_city_item = 0x7F06004E;
    public static final int aleitai_city_item = 0x7F06017C;
    public static final int ali_city_item = 0x7F060148;
    /**
     * allPoi takes entry 0, the lowest array ID. It starts the unsuffixed block, which business,
     * offices, plot and others continue at 0x01 to 0x04 and business_order ends at 0x07.
     */
    public static final int allPoi = 0x7F060000;
    /**
     * The province lists fill entries 0x09 to 0x2A with no gaps. anhui_province_item at 0x14 is
     * the twelfth of them, counted from beijin_province_item at 0x09.
     */
    public static final int anhui_province_item = 0x7F060014;
    /**
     * The anhui_ prefix keeps this name apart from nanjing_suzhou_city_item at 0x78, which has the
     * same ending. Java needs unique field names within one class, and the two IDs point to
     * different entries.
     */
    public static final int anhui_suzhou_city_item = 0x7F060097;
    public static final int ankang_city_item = 0x7F060152;
    public static final int anqing_city_item = 0x7F060093;
    public static final int anshan_city_item = 0x7F060051;
    public static final int anshun_city_item = 0x7F06012D;
    public static final int anyang_city_item = 0x7F0600C6;
    public static final int aomen_city_item = 0x7F060182;
    public static final int aomen_province_item = 0x7F060029;
    public static final int baicheng_city_item = 0x7F060064;
    public static final int baise_city_item = 0x7F06010D;
    public static final int baishan_city_item = 0x7F060062;
    public static final int baiyin_city_item = 0x7F060157;
    public static final int baoding_city_item = 0x7F060032;
    public static final int baoji_city_item = 0x7F06014C;
    public static final int baoshan_city_item = 0x7F060136;
    public static final int baotou_city_item = 0x7F060044;
    public static final int bayannaoer_city_item = 0x7F06004A;
    public static final int bayinguolen_city_item = 0x7F060175;
    public static final int bazhong_city_item = 0x7F060125;
    public static final int beihai_city_item = 0x7F060108;
    /**
     * beijin_city_item at 0x2B is the first city entry and comes right after taiwan_province_item
     * at 0x2A. After it the city IDs run in blocks in the order of the province IDs; for example,
     * shijiazhuang_city_item at 0x2D through hengshui_city_item at 0x37 sit between
     * tianjin_city_item at 0x2C and taiyuan_city_item at 0x38.
     */
    public static final int beijin_city_item = 0x7F06002B;
    public static final int beijin_province_item = 0x7F060009;
    public static final int bengbu_city_item = 0x7F06008E;
    public static final int benxi_city_item = 0x7F060053;
    public static final int biji_city_item = 0x7F060130;
    public static final int boertala_city_item = 0x7F060174;
    /**
     * business (0x01), business_owner (0x05), business_state (0x06) and business_order (0x07)
     * share a name prefix but not consecutive entries, because offices, plot and others take 0x02
     * to 0x04. Treat each one as its own list.
     */
    public static final int business = 0x7F060001;
    public static final int business_order = 0x7F060007;
    public static final int business_owner = 0x7F060005;
    public static final int business_state = 0x7F060006;
    public static final int buyang_city_item = 0x7F0600CA;
    public static final int cangzhou_city_item = 0x7F060035;
    public static final int changchun_city_item = 0x7F06005D;
    public static final int changde_city_item = 0x7F0600E7;
    public static final int changdu_city_item = 0x7F060144;
    public static final int changji_city_item = 0x7F060173;
    /**
     * To read an ID back, mask 0x7F0600E1 with 0xFFFF to get 0xE1, which is entry 225. Shift it
     * right by 16 and mask with 0xFF to get 0x06, the array type.
     */
    public static final int changsha_city_item = 0x7F0600E1;
    public static final int changzhi_city_item = 0x7F06003B;
    public static final int changzhou_city_item = 0x7F060077;
    public static final int chaohu_city_item = 0x7F060098;
    public static final int chaozhou_city_item = 0x7F060101;
    public static final int chengde_city_item = 0x7F060034;
    public static final int chengdu_city_item = 0x7F060115;
    public static final int chifeng_city_item = 0x7F060046;
    public static final int chizhou_city_item = 0x7F06009B;
    /**
     * A province list and the city list with the same name have unrelated IDs.
     * chongqing_province_item is 0x1E but this one is 0x114, so neither can be worked out from the
     * other by arithmetic.
     */
    public static final int chongqing_city_item = 0x7F060114;
    public static final int chongqing_province_item = 0x7F06001E;
    public static final int chuangzuo_city_item = 0x7F060111;
    public static final int chuxiong_city_item = 0x7F06013B;
    public static final int chuzhou_city_item = 0x7F060095;
    public static final int dali_city_item = 0x7F06013F;
    public static final int dalian_city_item = 0x7F060050;
    public static final int dandong_city_item = 0x7F060054;
    public static final int daqing_city_item = 0x7F06006B;
    public static final int datong_city_item = 0x7F060039;
    public static final int daxinganling_city_item = 0x7F060072;
    public static final int dazhou_city_item = 0x7F060123;
    public static final int dehuang_city_item = 0x7F060140;
    public static final int deyang_city_item = 0x7F060119;
    public static final int dezhou_city_item = 0x7F0600BE;
    public static final int dingxi_city_item = 0x7F06015E;
    public static final int diqing_city_item = 0x7F060142;
    /**
     * distance at 0x184 comes after the last city entry, taiwan_city_item at 0x183. Although its
     * name sorts among the city fields, its ID lies outside the city block.
     */
    public static final int distance = 0x7F060184;
    public static final int dongguan_city_item = 0x7F0600FF;
    public static final int dongying_city_item = 0x7F0600B5;
    public static final int eerduosi_city_item = 0x7F060048;
    public static final int enshi_city_item = 0x7F0600DF;
    public static final int erzhou_city_item = 0x7F0600D8;
    public static final int fangchenggang_city_item = 0x7F060109;
    public static final int foshan_city_item = 0x7F0600F4;
    public static final int fujian_province_item = 0x7F060015;
    public static final int fuxin_city_item = 0x7F060057;
    public static final int fuyang_city_item = 0x7F060096;
    public static final int ganmu_city_item = 0x7F060128;
    public static final int gannan_city_item = 0x7F060161;
    public static final int gansu_province_item = 0x7F060024;
    public static final int ganzhou_city_item = 0x7F0600AC;
    public static final int geshen_city_item = 0x7F060178;
    public static final int guangan_city_item = 0x7F060122;
    public static final int guangdong_province_item = 0x7F06001B;
    public static final int guangxi_province_item = 0x7F06001C;
    public static final int guangxi_wuzhou_city_item = 0x7F060107;
    public static final int guangyuan_city_item = 0x7F06011B;
    public static final int guangzhou_city_item = 0x7F0600EF;
    public static final int guigang_city_item = 0x7F06010B;
    public static final int guilin_city_item = 0x7F060106;
    public static final int guiyang_city_item = 0x7F06012A;
    public static final int guizhou_province_item = 0x7F060020;
    public static final int guluo_city_item = 0x7F060167;
    public static final int guyuan_city_item = 0x7F06016D;
    public static final int haerbing_city_item = 0x7F060066;
    public static final int haibai_city_item = 0x7F060164;
    public static final int haidong_city_item = 0x7F060163;
    public static final int haikou_city_item = 0x7F060112;
    public static final int hainan_city_item = 0x7F060166;
    public static final int hainan_province_item = 0x7F06001D;
    public static final int haixi_city_item = 0x7F060169;
    public static final int hami_city_item = 0x7F060172;
    public static final int handan_city_item = 0x7F060030;
    public static final int hangzhou_city_item = 0x7F060081;
    public static final int hanzhong_city_item = 0x7F060150;
    public static final int haozhou_city_item = 0x7F06009A;
    public static final int hebi_city_item = 0x7F0600C7;
    public static final int hechi_city_item = 0x7F06010F;
    public static final int hefei_city_item = 0x7F06008C;
    public static final int hegang_city_item = 0x7F060069;
    /**
     * Code must use each field name exactly as declared. A reference to a name that is not
     * declared here fails at compile time rather than at run time.
     */
    public static final int heibei_province_item = 0x7F06000B;
    public static final int heihe_city_item = 0x7F060070;
    public static final int heilongjiang_province_item = 0x7F060010;
    /**
     * The heilongjiang_ prefix keeps this name apart from jiangxi_yichun_city_item at 0xAE. The
     * two IDs, 0x6C and 0xAE, are different entries.
     */
    public static final int heilongjiang_yichun_city_item = 0x7F06006C;
    public static final int henan_province_item = 0x7F060018;
    public static final int hengshui_city_item = 0x7F060037;
    public static final int hengyang_city_item = 0x7F0600E4;
    public static final int hetian_city_item = 0x7F060179;
    public static final int heyuan_city_item = 0x7F0600FC;
    public static final int heze_city_item = 0x7F0600C1;
    public static final int hezhou_city_item = 0x7F06010E;
    public static final int honghe_city_item = 0x7F06013C;
    /**
     * hongkong_city_item (0x181), aomen_city_item (0x182) and taiwan_city_item (0x183) are the
     * last three city entries. They come in the same order as the last three province entries,
     * hongkong, aomen and taiwan, at 0x28 to 0x2A.
     */
    public static final int hongkong_city_item = 0x7F060181;
    public static final int hongkong_province_item = 0x7F060028;
    public static final int huaian_city_item = 0x7F06007B;
    public static final int huaibei_city_item = 0x7F060091;
    public static final int huaihua_city_item = 0x7F0600EC;
    public static final int huainan_city_item = 0x7F06008F;
    public static final int huanggang_city_item = 0x7F0600DC;
    public static final int huangnan_city_item = 0x7F060165;
    public static final int huangshan_city_item = 0x7F060094;
    public static final int huangshi_city_item = 0x7F0600D4;
    /**
     * The hubei_ prefix separates this name from liaoning_jinzhou_city_item at 0x55. That field
     * has the same ending, but its ID points to another entry.
     */
    public static final int hubei_jinzhou_city_item = 0x7F0600DB;
    public static final int hubei_province_item = 0x7F060019;
    public static final int huhehaote_city_item = 0x7F060043;
    public static final int huizhou_city_item = 0x7F0600F9;
    public static final int huludao_city_item = 0x7F06005C;
    public static final int hulunbeier_city_item = 0x7F060049;
    /**
     * hunan_bingzhou_city_item (0xEA) and shandong_bingzhou_city_item (0xC0) differ only in their
     * prefix. Picking the wrong one still compiles and loads the other list.
     */
    public static final int hunan_bingzhou_city_item = 0x7F0600EA;
    public static final int hunan_province_item = 0x7F06001A;
    public static final int huzhou_city_item = 0x7F06009D;
    public static final int jiamusi_city_item = 0x7F06006D;
    public static final int jian_city_item = 0x7F0600AD;
    public static final int jiangmen_city_item = 0x7F0600F5;
    public static final int jiangsu_province_item = 0x7F060012;
    /**
     * jiangsu_taizhou_city_item at 0x7F and zejiang_taizhou_city_item at 0x8A share the taizhou
     * ending. Only the prefix tells the two entries apart.
     */
    public static final int jiangsu_taizhou_city_item = 0x7F06007F;
    public static final int jiangxi_province_item = 0x7F060016;
    /**
     * jiangxi_wuzhou_city_item at 0xAF and guangxi_wuzhou_city_item at 0x107 differ only in their
     * prefix. Their IDs are far apart in entry order.
     */
    public static final int jiangxi_wuzhou_city_item = 0x7F0600AF;
    public static final int jiangxi_yichun_city_item = 0x7F0600AE;
    public static final int jiaozuo_city_item = 0x7F0600C9;
    public static final int jiaxing_city_item = 0x7F060084;
    public static final int jiayuguan_city_item = 0x7F060155;
    public static final int jilin_city_item = 0x7F06005E;
    public static final int jilin_province_item = 0x7F06000F;
    public static final int jinan_city_item = 0x7F0600B1;
    public static final int jinchang_city_item = 0x7F060156;
    public static final int jincheng_city_item = 0x7F06003C;
    public static final int jingdezhen_city_item = 0x7F0600A7;
    public static final int jinhua_city_item = 0x7F060087;
    public static final int jining_city_item = 0x7F0600B8;
    public static final int jinmen_city_item = 0x7F0600D9;
    public static final int jinzhong_city_item = 0x7F06003E;
    public static final int jiujiang_city_item = 0x7F0600A9;
    public static final int jiuquan_city_item = 0x7F06015C;
    public static final int jixi_city_item = 0x7F060068;
    public static final int jiyang_city_item = 0x7F060102;
    public static final int kaifang_city_item = 0x7F0600C3;
    public static final int kaipingshan_city_item = 0x7F0600C5;
    public static final int kelamayi_city_item = 0x7F060170;
    public static final int kemuleisu_city_item = 0x7F060177;
    public static final int kunming_city_item = 0x7F060133;
    public static final int laibing_city_item = 0x7F060110;
    public static final int laiwu_city_item = 0x7F0600BC;
    public static final int langfang_city_item = 0x7F060036;
    public static final int lanzhou_city_item = 0x7F060154;
    public static final int lasa_city_item = 0x7F060143;
    public static final int leihe_city_item = 0x7F0600CC;
    public static final int leshan_city_item = 0x7F06011E;
    public static final int liangshan_city_item = 0x7F060129;
    public static final int lianyungang_city_item = 0x7F06007A;
    public static final int liaocheng_city_item = 0x7F0600BF;
    public static final int liaoning_jinzhou_city_item = 0x7F060055;
    public static final int liaoning_province_item = 0x7F06000E;
    public static final int liaoyang_city_item = 0x7F060058;
    public static final int liaoyuan_city_item = 0x7F060060;
    public static final int lijiang_city_item = 0x7F060138;
    public static final int linfen_city_item = 0x7F060041;
    public static final int lingcang_city_item = 0x7F06013A;
    public static final int linxi_city_item = 0x7F0600BD;
    public static final int linxia_city_item = 0x7F060160;
    public static final int linxia_province_item = 0x7F060026;
    public static final int linzhi_city_item = 0x7F060149;
    public static final int lishui_city_item = 0x7F06008B;
    public static final int liuzhou_city_item = 0x7F060105;
    public static final int longnan_city_item = 0x7F06015F;
    public static final int longyan_city_item = 0x7F0600A4;
    public static final int loudi_city_item = 0x7F0600ED;
    public static final int luan_city_item = 0x7F060099;
    public static final int luoyang_city_item = 0x7F0600C4;
    public static final int lupanshui_city_item = 0x7F06012B;
    public static final int luzhou_city_item = 0x7F060118;
    public static final int lvliang_city_item = 0x7F060042;
    public static final int maanshan_city_item = 0x7F060090;
    public static final int maoming_city_item = 0x7F0600F7;
    public static final int meishan_city_item = 0x7F060120;
    public static final int meizhou_city_item = 0x7F0600FA;
    public static final int mianyang_city_item = 0x7F06011A;
    public static final int mudanjiang_city_item = 0x7F06006F;
    public static final int nanchang_city_item = 0x7F0600A6;
    public static final int nanchong_city_item = 0x7F06011F;
    public static final int nanjing_city_item = 0x7F060074;
    public static final int nanjing_suzhou_city_item = 0x7F060078;
    public static final int nanning_city_item = 0x7F060104;
    public static final int nanp_city_item = 0x7F0600A3;
    public static final int nantong_city_item = 0x7F060079;
    public static final int nanyang_city_item = 0x7F0600CE;
    public static final int naqu_city_item = 0x7F060147;
    public static final int neijiang_city_item = 0x7F06011D;
    /**
     * neimenggu_province_item is entry 0x0D. The matching stretch of city entries runs from
     * huhehaote_city_item at 0x43 to alashanmeng_city_item at 0x4E and follows the block that ends
     * with lvliang_city_item at 0x42.
     */
    public static final int neimenggu_province_item = 0x7F06000D;
    public static final int ningbo_city_item = 0x7F060082;
    public static final int ningde_city_item = 0x7F0600A5;
    public static final int nujiang_city_item = 0x7F060141;
    public static final int offices = 0x7F060002;
    public static final int others = 0x7F060004;
    public static final int panjin_city_item = 0x7F060059;
    public static final int panzhihua_city_item = 0x7F060117;
    public static final int pingliang_city_item = 0x7F06015B;
    public static final int pingxiang_city_item = 0x7F0600A8;
    public static final int plot = 0x7F060003;
    /**
     * province_item at 0x08 sits just before the first *_province_item entry. It is a separate
     * list from the 34 province-specific arrays at 0x09 to 0x2A.
     */
    public static final int province_item = 0x7F060008;
    public static final int putian_city_item = 0x7F06009F;
    public static final int qingdao_city_item = 0x7F0600B2;
    public static final int qingdongnan_city_item = 0x7F060131;
    public static final int qinghai_province_item = 0x7F060025;
    public static final int qinghuangdao_city_item = 0x7F06002F;
    public static final int qingnan_city_item = 0x7F060132;
    public static final int qingxinan_city_item = 0x7F06012F;
    public static final int qingyang_city_item = 0x7F06015D;
    public static final int qingyuan_city_item = 0x7F0600FE;
    public static final int qinzhou_city_item = 0x7F06010A;
    public static final int qiqihaer_city_item = 0x7F060067;
    public static final int qitaihe_city_item = 0x7F06006E;
    public static final int quanzhou_city_item = 0x7F0600A1;
    public static final int qujing_city_item = 0x7F060134;
    public static final int quzhou_city_item = 0x7F060088;
    public static final int rgeze_city_item = 0x7F060146;
    public static final int rizhao_city_item = 0x7F0600BB;
    public static final int sanmenxia_city_item = 0x7F0600CD;
    public static final int sanming_city_item = 0x7F0600A0;
    public static final int sanya_city_item = 0x7F060113;
    public static final int shandong_bingzhou_city_item = 0x7F0600C0;
    public static final int shandong_province_item = 0x7F060017;
    /**
     * shanghai_city_item (0x73) and shanghai_province_item (0x11) are different resources. Loading
     * one where the other is expected still succeeds, because both are array IDs.
     */
    public static final int shanghai_city_item = 0x7F060073;
    public static final int shanghai_province_item = 0x7F060011;
    public static final int shangluo_city_item = 0x7F060153;
    public static final int shangqiu_city_item = 0x7F0600CF;
    public static final int shangrao_city_item = 0x7F0600B0;
    public static final int shannan_city_item = 0x7F060145;
    public static final int shantou_city_item = 0x7F0600F3;
    public static final int shanwei_city_item = 0x7F0600FB;
    /**
     * shanxi1_province_item (0x0C) and shanxi2_province_item (0x23) differ only by a digit.
     * Swapping them compiles without complaint and selects the other array.
     */
    public static final int shanxi1_province_item = 0x7F06000C;
    public static final int shanxi2_province_item = 0x7F060023;
    public static final int shaoguan_city_item = 0x7F0600F0;
    public static final int shaoxing_city_item = 0x7F060086;
    public static final int shaoyang_city_item = 0x7F0600E5;
    public static final int shenglongjia_city_item = 0x7F0600E0;
    public static final int shenyang_city_item = 0x7F06004F;
    public static final int shenzhen_city_item = 0x7F0600F1;
    public static final int shihezi_city_item = 0x7F06017D;
    public static final int shijiazhuang_city_item = 0x7F06002D;
    public static final int shiyan_city_item = 0x7F0600D5;
    public static final int shizuishan_city_item = 0x7F06016B;
    public static final int shuangyashan_city_item = 0x7F06006A;
    public static final int shuozhou_city_item = 0x7F06003D;
    public static final int sichuan_province_item = 0x7F06001F;
    public static final int simao_city_item = 0x7F060139;
    public static final int siping_city_item = 0x7F06005F;
    public static final int songyuan_city_item = 0x7F060063;
    public static final int suihua_city_item = 0x7F060071;
    public static final int suining_city_item = 0x7F06011C;
    public static final int suizhou_city_item = 0x7F0600DE;
    public static final int suqian_city_item = 0x7F060080;
    public static final int tacheng_city_item = 0x7F06017B;
    public static final int taian_city_item = 0x7F0600B9;
    public static final int taiwan_city_item = 0x7F060183;
    public static final int taiwan_province_item = 0x7F06002A;
    public static final int taiyuan_city_item = 0x7F060038;
    public static final int tangshan_city_item = 0x7F06002E;
    public static final int tianjin_city_item = 0x7F06002C;
    public static final int tianjin_province_item = 0x7F06000A;
    public static final int tianshui_city_item = 0x7F060158;
    public static final int tieling_city_item = 0x7F06005A;
    public static final int tongchuan_city_item = 0x7F06014B;
    public static final int tonghua_city_item = 0x7F060061;
    public static final int tongliao_city_item = 0x7F060047;
    public static final int tongling_city_item = 0x7F060092;
    public static final int tongren_city_item = 0x7F06012E;
    public static final int tulyfan_city_item = 0x7F060171;
    public static final int tumushihe_city_item = 0x7F06017F;
    /**
     * The umeng_fb_ arrays take the last three entries: contact_type at 0x185, contact_key at
     * 0x186 and tabs_title at 0x187. So their IDs do not follow the alphabetical order of their
     * names.
     */
    public static final int umeng_fb_contact_key_array = 0x7F060186;
    public static final int umeng_fb_contact_type_array = 0x7F060185;
    public static final int umeng_fb_tabs_title = 0x7F060187;
    public static final int weifang_city_item = 0x7F0600B7;
    public static final int weihai_city_item = 0x7F0600BA;
    public static final int weinan_city_item = 0x7F06014E;
    public static final int wenshan_city_item = 0x7F06013D;
    public static final int wenzhou_city_item = 0x7F060083;
    public static final int wuhai_city_item = 0x7F060045;
    public static final int wuhan_city_item = 0x7F0600D3;
    public static final int wuhu_city_item = 0x7F06008D;
    public static final int wujiaqu_city_item = 0x7F060180;
    public static final int wulanchabu_city_item = 0x7F06004B;
    public static final int wulumuqi_city_item = 0x7F06016F;
    public static final int wushun_city_item = 0x7F060052;
    public static final int wuwei_city_item = 0x7F060159;
    public static final int wuxi_city_item = 0x7F060075;
    public static final int wuzhong_city_item = 0x7F06016C;
    public static final int xiamen_city_item = 0x7F06009E;
    public static final int xian_city_item = 0x7F06014A;
    public static final int xiangpan_city_item = 0x7F0600D7;
    public static final int xiangtan_city_item = 0x7F0600E3;
    public static final int xiangxi_city_item = 0x7F0600EE;
    public static final int xianning_city_item = 0x7F0600DD;
    public static final int xianyang_city_item = 0x7F06014D;
    public static final int xiaogan_city_item = 0x7F0600DA;
    public static final int xilinguolemeng_city_item = 0x7F06004D;
    public static final int xinganmeng_city_item = 0x7F06004C;
    public static final int xingtai_city_item = 0x7F060031;
    public static final int xining_city_item = 0x7F060162;
    /**
     * xinjiang_province_item is entry 0x27. The city block just before hongkong_city_item runs
     * without gaps from wulumuqi_city_item at 0x16F to wujiaqu_city_item at 0x180, which is 18
     * entries.
     */
    public static final int xinjiang_province_item = 0x7F060027;
    public static final int xinxiang_city_item = 0x7F0600C8;
    public static final int xinyang_city_item = 0x7F0600D0;
    public static final int xinyu_city_item = 0x7F0600AA;
    public static final int xinzhou_city_item = 0x7F060040;
    public static final int xishuangbanna_city_item = 0x7F06013E;
    public static final int xizang_province_item = 0x7F060022;
    public static final int xuancheng_city_item = 0x7F06009C;
    public static final int xuchang_city_item = 0x7F0600CB;
    public static final int xuzhou_city_item = 0x7F060076;
    public static final int yaan_city_item = 0x7F060124;
    public static final int yanan_city_item = 0x7F06014F;
    public static final int yanbian_city_item = 0x7F060065;
    public static final int yancheng_city_item = 0x7F06007C;
    public static final int yangjiang_city_item = 0x7F0600FD;
    public static final int yangquan_city_item = 0x7F06003A;
    public static final int yangzhou_city_item = 0x7F06007D;
    public static final int yantai_city_item = 0x7F0600B6;
    public static final int yibing_city_item = 0x7F060121;
    public static final int yichang_city_item = 0x7F0600D6;
    public static final int yili_city_item = 0x7F06017A;
    public static final int yinchuan_city_item = 0x7F06016A;
    public static final int yingkou_city_item = 0x7F060056;
    public static final int yingtan_city_item = 0x7F0600AB;
    public static final int yiyang_city_item = 0x7F0600E9;
    public static final int yongzhou_city_item = 0x7F0600EB;
    public static final int yuelin_city_item = 0x7F06010C;
    public static final int yuexi_city_item = 0x7F060135;
    public static final int yueyang_city_item = 0x7F0600E6;
    public static final int yulin_city_item = 0x7F060151;
    public static final int yuncheng_city_item = 0x7F06003F;
    public static final int yunfu_city_item = 0x7F060103;
    public static final int yunnan_province_item = 0x7F060021;
    public static final int yushu_city_item = 0x7F060168;
    public static final int zaobo_city_item = 0x7F0600B3;
    public static final int zaozhuang_city_item = 0x7F0600B4;
    /**
     * Only one of this pair carries a prefix. huzhou_city_item at 0x9D and
     * zejiang_huzhou_city_item at 0x85 are different entries, so go by the ID and not by the
     * shared ending.
     */
    public static final int zejiang_huzhou_city_item = 0x7F060085;
    public static final int zejiang_taizhou_city_item = 0x7F06008A;
    public static final int zhangjiajie_city_item = 0x7F0600E8;
    public static final int zhangjiakou_city_item = 0x7F060033;
    public static final int zhangjiang_city_item = 0x7F0600F6;
    public static final int zhangyue_city_item = 0x7F06015A;
    public static final int zhangzhou_city_item = 0x7F0600A2;
    public static final int zhaoqing_city_item = 0x7F0600F8;
    public static final int zhaotong_city_item = 0x7F060137;
    public static final int zhaoyang_city_item = 0x7F06005B;
    public static final int zhejiang_province_item = 0x7F060013;
    public static final int zhenjiang_city_item = 0x7F06007E;
    public static final int zhenshou_city_item = 0x7F0600C2;
    public static final int zhongshan_city_item = 0x7F060100;
    public static final int zhongwei_city_item = 0x7F06016E;
    public static final int zhoukou_city_item = 0x7F0600D1;
    public static final int zhoushan_city_item = 0x7F060089;
    public static final int zhuhai_city_item = 0x7F0600F2;
    public static final int zhumadian_city_item = 0x7F0600D2;
    public static final int zhunyi_city_item = 0x7F06012C;
    public static final int zhuzhou_city_item = 0x7F0600E2;
    public static final int zigong_city_item = 0x7F060116;
    /**
     * ziyang_city_item ends the field list only by name. Its entry 0x126 (294) lies in the middle
     * of the city block, and the highest array entry is umeng_fb_tabs_title at 0x187 (391).
     * Because every ID begins with 0x7F06, each one is a positive, nonzero int.
     */
    public static final int ziyang_city_item = 0x7F060126;

    /**
     * The empty constructor has no state to set up, since nothing in this class reads instance
     * data.
     */
    public R$array() {
    }
}
